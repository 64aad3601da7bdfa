package com.LorvoLin.callbacks;

/**
 * Sound and music are separate flags, each with its own setter.
 */
public interface Toggleable {
	void setSoundOn(boolean on);

	void setMusicOn(boolean on);
	
	boolean isMusicOn();
	
	boolean isSoundOn();
}
