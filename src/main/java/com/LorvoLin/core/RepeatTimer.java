package com.LorvoLin.core;

import com.LorvoLin.interfaces.SoundPlayer;

/**
 * Plays sound id on sounds every interval, up to maxRepeats times. A maxRepeats of 0 or less
 * repeats without end.
 */
public class RepeatTimer {

	Timer timer;
	int id;
	
	int count;
	int maxRepeats; 
    float interval;
    boolean running;
    boolean finished;    

    SoundPlayer sounds;

    float speed;
    
    
	public RepeatTimer(int id, SoundPlayer sounds, int repeats, float interval){
		super();
		 
		this.id = id; 
		this.sounds = sounds;	
		this.maxRepeats = repeats;
		this.interval = interval;
		
		this.timer = new Timer(this.interval, true);
		
		this.speed = 1;
		// Runs from construction, with no separate start call.
		restart();
		
	}
	
	
	public void restart(){
		this.running = true;
        this.finished = false;
        // count is not cleared, so repeats already used still count; call resetCount for a full
        // run.
        this.timer.reset();
	}
	
	/**
	 * Stops the RepeatTimer and clears the finished attribute.  Can check finished flag to see if 
	 * the timer expired naturally or was stopped artificially.
	 */
	public void stop(){
		this.running = false;
        this.finished = false;
        this.count = 0;
	}
	
	
	
	public void resetCount(){
		this.count = 0;
	}
	
	public void restartAndTrigger(){
		restart();
		trigger();
	}

	public void update(float elapsed){
		if (this.running){
			this.timer.update(elapsed);
			if (this.timer.finished){				
				//call back	
				if (this.maxRepeats  > 0 && this.count >= this.maxRepeats){
					this.finished = true;
					this.running = false;
				} else {
					this.trigger();
				}
				this.timer.reset();
			}		
		}
	}
	
	public void trigger(){			
		this.count++;
		this.sounds.playSound(this.id);
	}
	
	public void stopSound(){		
		// Releases only while running.
		if (this.running) this.sounds.stopSound(this.id);
	}
	
	public boolean isFinished() {
		return this.finished;
	}
 
	public boolean isRunning() {
		return this.running;
	}
	
}
