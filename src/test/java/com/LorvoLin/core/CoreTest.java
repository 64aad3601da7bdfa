/*
 * Checks the core helpers one at a time, with dynamic proxies where an interface is needed and no
 * libGDX application running. CameraScroller is given a still target and must move off it after a
 * shake. EventQueue, SoundSequence and TouchTracker are driven through a few timed steps.
 * Geometry, SlotBank, SortedIntList and ScoreList are checked on small hand-made inputs.
 */
package com.LorvoLin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.interfaces.SoundPlayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * The engine's small helpers: camera shake, the event queue, the sound sequence, touch timing,
 * grid rounding, slots, the sorted list and the score list.
 */
public class CoreTest {

	@Test
	public void aShakeMovesTheCamera() {
		// This class has no HeadlessGame rule, so libGDX's native libraries are loaded by hand
		// before the camera is built.
		GdxNativesLoader.load();
		Vector2 at = new Vector2(360, 240);
		// Only getPosition answers, with a fixed point; every other Display method returns null.
		Display car = (Display) Proxy.newProxyInstance(Display.class.getClassLoader(), new Class<?>[] {Display.class},
				(proxy, method, args) -> method.getName().equals("getPosition") ? at : null);
		// The target sits at the centre of the 720 by 480 view, so without a shake the camera
		// would stay at x 360.
		CameraScroller scroller = new CameraScroller(CameraFactory.createCamera(720, 480), ScrollEdge.BOTH, 100, 280, 1.0f);
		scroller.setTarget(car);
		// Seeding libGDX's shared random makes the shake offset the same on every run.
		MathUtils.random.setSeed(1);
		scroller.shake();
		scroller.update(1 / 60f);
		// One 1/60 s frame after the shake, x is off 360 by more than 0.01.
		assertNotEquals(360f, scroller.getCamera().position.x, 0.01f);
	}

	@Test
	public void eventsFireInDueOrderUpToTheQueuesCapacity() {
		EventQueue queue = new EventQueue(3);
		queue.schedule(3, "c");
		queue.schedule(1, "a");
		queue.schedule(2, "b");
		queue.schedule(0.5f, "z");
		// With capacity 3, the four schedules leave three events; "c", the latest due, is the one
		// left out.
		assertEquals(3, queue.getCount());
		List<Object> fired = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// Each advance of 1.01 yields one event in due order: "z" (0.5) first, then "a" and
			// "b", even when more than one is already due.
			queue.advance(1.01f);
			fired.add(queue.getCurrent());
		}
		assertEquals(Arrays.asList("z", "a", "b"), fired);
	}

	@Test
	public void aNewStartStopsTheSoundThatWasPlaying() {
		List<Integer> stopped = new ArrayList<>();
		SoundPlayer sounds = (SoundPlayer) Proxy.newProxyInstance(SoundPlayer.class.getClassLoader(), new Class<?>[] {SoundPlayer.class},
				(proxy, method, args) -> {
					if (method.getName().equals("stopSound")) stopped.add((Integer) args[0]);
					// Any boolean query gets false and everything else null; stopSound calls are
					// recorded with their sound id.
					return method.getReturnType() == boolean.class ? false : null;
				});
		SoundSequence sequence = new SoundSequence(sounds);
		sequence.logging = false;
		sequence.setStartSound(1, 1, 0.5f);
		sequence.setEndSound(2, 1, 0.5f);
		sequence.start();
		sequence.finish();
		// finish stops only start sound 1; end sound 2 is never stopped.
		assertEquals(Arrays.asList(1), stopped);
	}

	@Test
	public void aHeldTouchFinishesAtItsTimeout() {
		// 0.5 s is how long a held touch lasts before it counts as finished.
		TouchTracker tracker = new TouchTracker(0.5f);
		tracker.update(10, 10, true, 0.1f);
		assertFalse(tracker.isFinished());
		// 0.1 plus 0.5 makes 0.6 s held at the same point, past the 0.5 s timeout.
		tracker.update(10, 10, true, 0.5f);
		assertTrue(tracker.isFinished());
	}

	@Test
	public void valuesRoundToTheNearestGridStep() {
		// 12 is nearer 10 than 15, so it rounds down to 10.
		assertEquals(10, Geometry.nearestMultiple(12, 5));
		// 10 is already a multiple of 5, so rounding up leaves it.
		assertEquals(10, Geometry.ceilToMultiple(10, 5));
		// -2.7 rounds to -3, the nearest integer, not to -2 as plain truncation would.
		assertEquals(-3, Geometry.roundToInt(-2.7f));
	}

	@Test
	public void releaseAllFreesEverySlot() {
		// An empty anonymous subclass is enough, since only SlotBank's own methods are called.
		SlotBank bank = new SlotBank(2, 4) { };
		bank.acquire(1);
		bank.acquire(1);
		bank.releaseAll();
		// After releaseAll, the first slot is free again, so acquire returns index 0.
		assertEquals(0, bank.acquire(1));
	}

	@Test
	public void insertsKeepTheListInOrderUpToItsCapacity() {
		SortedIntList list = new SortedIntList(3);
		list.insert(5);
		list.insert(-1);
		list.insert(3);
		list.insert(4);
		// At capacity 3, inserting 4 pushes out the largest value, 5, so the array stays sorted.
		assertArrayEquals(new int[] {-1, 3, 4}, list.values);
	}

	@Test
	public void aScoreInRangeFindsItsPlaceOnShortLists() {
		ScoreList scores = new ScoreList();
		// Each load replaces the list; false is passed as the second argument throughout.
		scores.load(new ArrayList<>(Arrays.asList(500L)), false);
		scores.seekIndex(500);
		assertEquals(2, scores.getCount());
		scores.load(new ArrayList<>(Arrays.asList(500L, 100L)), false);
		scores.seekIndex(300);
		assertEquals(2, scores.getCount());
		scores.load(new ArrayList<>(Arrays.asList(500L, 300L, 100L)), false);
		scores.seekIndex(100);
		// Three entries and a seek to 100 give a count of 4, where one or two entries gave 2.
		assertEquals(4, scores.getCount());
	}
}
