/*
 * Holds one static switch, false until AndroidLauncher sets it at start.
 */
package com.LorvoLin.config;

/**
 * Switch for submitting scores to the online leaderboard.
 */
public final class HighScoreFlags {

	/** when set, ProfileStore hands scores and progress to the leaderboard store */
	public static boolean highScoreEnabled;

	private HighScoreFlags() {
	}
}
