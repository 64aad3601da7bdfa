package com.LorvoLin.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import com.LorvoLin.core.AngleLimiter;
import com.LorvoLin.core.ControlGroup;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.core.UpdatableList;
import com.LorvoLin.interfaces.Touch;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Touch phases as the HUD buttons use them, and the sprite pool of the scenery carousels.
 */
public class TouchAndPoolTest {

	// a texture is made without a screen
	@ClassRule
	public static final HeadlessGame gdx = new HeadlessGame();

	static Sprite frame;

	@BeforeClass
	public static void startGdx() {
		frame = new Sprite(new TextureRegion(new Texture(32, 32, Pixmap.Format.RGBA8888)), 32, 32);
	}

	static SpriteActor button(float x, float y) {
		SpriteActor actor = new SpriteActor(frame, new Vector2(x, y));
		actor.setEnabled(true);
		return actor;
	}

	@Test
	public void aButtonAnswersOnlyTheTouchPhasesItListensTo() {
		SpriteActor actor = button(100, 100);
		actor.addPointer(TouchPhase.TOUCH_END.GetValue());

		assertFalse(actor.hitTestAt(100, 100, TouchPhase.TOUCH_START.GetValue()));
		assertTrue(actor.hitTestAt(100, 100, TouchPhase.TOUCH_END.GetValue()));
		assertFalse(actor.hitTestAt(300, 300, TouchPhase.TOUCH_END.GetValue()));
	}

	@Test
	public void aPageGroupTurnsItsPageOnlyWhenATouchEndsOnIt() {
		PageGroup group = new PageGroup(200, 200);
		group.addPage(frame, 0);
		group.addPage(frame, 1);
		// as HudLayout sets up its pause and sound buttons
		group.setHidden(true);
		group.setEnabled(true);
		group.addPointer(TouchPhase.TOUCH_END.GetValue());

		assertFalse(group.hitTestAt(200, 200, TouchPhase.TOUCH_START.GetValue()));
		assertEquals(0, group.getCurrentIndex());
		assertTrue(group.hitTestAt(200, 200, TouchPhase.TOUCH_END.GetValue()));
		assertTrue(group.wasHit());
		assertEquals(1, group.getCurrentIndex());
	}

	@Test
	public void theControlGroupReportsTheIdsOfTheControlsHit() {
		DualSprite jump = new DualSprite(frame, frame, 640f, 80f);
		jump.setId(7);
		jump.setHidden(true);
		jump.setEnabled(true);
		jump.addPointer(TouchPhase.TOUCH_START.GetValue());
		ControlGroup<Touch> controls = new ControlGroup<Touch>();
		controls.add(jump);
		controls.add(button(100, 100));
		controls.setTouchable(true);

		controls.onTouch(640, 80, TouchPhase.TOUCH_START);
		assertTrue(controls.isActive(7));
		assertEquals(Integer.valueOf(7), controls.iterator().next());
		assertSame(jump, controls.findById(7));

		controls.reset();
		controls.onTouch(10, 10, TouchPhase.TOUCH_START);
		assertFalse(controls.iterator().hasNext());
		assertNull(controls.findById(8));
	}

	@Test
	public void thePoolHandsOutAFreeSpriteAtTheEndItIsAskedFor() {
		UpdatableList<SpriteActor> pool = new UpdatableList<SpriteActor>();
		SpriteActor a = button(0, 0), b = button(50, 0), c = button(100, 0);
		pool.addLast(a);
		pool.addLast(b);
		pool.addLast(c);
		b.setActive(false);
		assertEquals(1, pool.freeCount());

		assertSame(b, pool.obtain(true));
		assertSame(b, pool.get(0));
		assertTrue(b.isActive());
		assertEquals(0, pool.freeCount());
		assertNull(pool.obtain(false));

		a.setActive(false);
		assertSame(a, pool.obtain(false));
		assertSame(a, pool.get(2));
	}

	@Test
	public void theSteeringAngleEasesTowardsItsTargetWithinItsLimits() {
		AngleLimiter steering = new AngleLimiter(-1.5707964f, 1.5707964f);
		steering.set(0f, 0f);
		steering.setTarget(3f);
		steering.update(0.05f);
		assertTrue(steering.getAngle() > 0f && steering.getAngle() < 1.5707964f);
		for (int i = 0; i < 100; i++) steering.update(0.05f);
		assertEquals(1.5707964f, steering.getAngle(), 1e-4f);
	}
}
