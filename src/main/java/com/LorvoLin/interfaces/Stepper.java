package com.LorvoLin.interfaces;

/**
 * stepForward and stepBack each have a form with no argument and one that takes an int level.
 */
public interface Stepper {
	
	void stepForward();
	void stepForward(int level);
	void stepBack();
	void stepBack(int level);
	void reset();
	void seek(int dir);
	void start();
	void stop();
	void pause();
	
	boolean isAtEnd();
	boolean isRunning();
}
