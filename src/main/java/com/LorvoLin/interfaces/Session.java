package com.LorvoLin.interfaces;

import com.LorvoLin.common.Platform;
import com.LorvoLin.core.PreferencesStore;

/**
 * The platform side of the game: loading progress (setProgress comes from Counter), the screens
 * the platform shows, and the store buttons it offers.
 */
public interface Session extends Counter {

	void startLoading();
	void finishLoading();
	void resetState();
	void endSession();
	void openGames();
	void openRating();
	void openMenu();
	
	boolean isMenuAvailable();
	boolean isReplayAvailable();
	
	void restartLevel();
	

	
}
