/*
 * Plays a start sound, then loops through a list of middle sounds, and plays an end sound once
 * finish is called. update must be called each frame to move between them. All timers are built
 * stopped and only run through restartAndTrigger.
 */
package com.LorvoLin.core;

import java.util.ArrayList;
import java.util.List;

import com.LorvoLin.interfaces.SoundPlayer;
import com.LorvoLin.common.Stage;
import com.badlogic.gdx.Gdx;

public class SoundSequence {
	RepeatTimer startSound;
	
	RepeatTimer endSound;
	
	List<RepeatTimer> middleSounds;
	
	int middleIndex;

	
	Stage state;
	
	RepeatTimer currentSound;
	
	boolean logging;
	
	SoundPlayer sounds;

	public SoundSequence(SoundPlayer sounds) {
		middleSounds = new ArrayList<RepeatTimer>();
		
		state = Stage.NONE;
		
		currentSound=null;
		
		logging=true;
		
		this.sounds=sounds;
	}

	public Stage getState() {
		return state;
	}
	
	public void update(float delta) {
		if(currentSound==null) return;
		
		currentSound.update(delta);
		
		// Each time the current timer finishes, the next sound is chosen by state. START switches
		// to MIDDLE and plays the first middle sound, so at least one middle sound must have been
		// added.
		if(currentSound.isFinished()) {
			currentSound.stop();
			
			if(state==Stage.START) {
				state=Stage.MIDDLE;
				
				currentSound = middleSounds.get(middleIndex);
				
				currentSound.restartAndTrigger();
				
				middleIndex++;
				if(middleIndex<middleSounds.size()) return;
				
				middleIndex = 0;
			} else if(state==Stage.MIDDLE) {				
				currentSound = middleSounds.get(middleIndex);
				
				currentSound.restartAndTrigger();
				
				middleIndex++;
				if(middleIndex<middleSounds.size()) return;
				
				// After the last middle sound the index wraps to size minus 2. With 3 sounds it
				// becomes 1, so later passes repeat only the last two sounds; with 1 or 2 sounds
				// it becomes 0.
				middleIndex = (middleSounds.size()-2) % middleSounds.size();
			} else if(state==Stage.END){
				currentSound=null;
			}
		}
	}

	public void setStartSound(int idx, int count, float delay) {
		startSound = new RepeatTimer(idx, sounds, count, delay);
		
		startSound.stop();
	}

	/**
	 * setEndSound must have been called first, since the end timer is restarted directly.
	 */
	public void finish() {
		stopCurrent();
		
		state = Stage.END;
		currentSound = endSound;
		
		currentSound.restartAndTrigger();
		
		middleIndex=0;
	}

	public void setEndSound(int idx, int count, float delay) {
		endSound = new RepeatTimer(idx, sounds, count, delay);
		endSound.stop();
	}

	public void stopCurrent() {
		if(currentSound!=null) {
			currentSound.stopSound();
			currentSound.stop();
		}
	}

	public void addMiddleSound(int idx, int maxRepeats, float delay) {
		RepeatTimer timer = new RepeatTimer(idx, sounds, maxRepeats, delay);
		
		timer.stop();
		
		middleSounds.add(timer);
	}

	/**
	 * The log reports the state before it changes; setStartSound must have been called first.
	 */
	public void start() {		
		if(logging)Gdx.app.log("Sequence Sound: StartSounds()", "="+state.name());
		
		state = Stage.START;
		stopCurrent();
		
		currentSound = startSound;
		
		currentSound.restartAndTrigger();
		
		middleIndex=0;
	}
}
