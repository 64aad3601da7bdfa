/*
 * Contract only: an implementation keeps the two on/off states that the toggles flip and the
 * queries return, and playTrack picks music by index.
 */
package com.LorvoLin.interfaces;

/**
 * Plays and stops sounds by id and the music; the toggles switch sound or music on and off.
 */
public interface SoundPlayer {
	
	void stopActiveSound();
	void playSound(int soundId);
	void stopAllSounds();
	void stopSound(int soundId);
	void playMusic();
	void playTrack(int index);
	void stopMusic();
	void toggleMusic();
	void toggleSound();
	
	boolean isSoundOn();
	boolean isMusicOn();
}
