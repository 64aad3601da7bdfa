/*
 * Static fields hold these settings for the whole process; each keeps its value until the next
 * assignment, and DesktopLauncher replaces levelDir from a system property.
 */
package com.LorvoLin.config;

import com.LorvoLin.common.Platform;
import com.LorvoLin.common.StoreType;

/**
 * Runtime settings shared by the whole game. The launcher sets platform and storeVendor before
 * the game starts; GameApp sets the viewport scale against the 720 by 480 base.
 */
public final class AppConfig {

	/** platform the game runs on, set by the launcher */
	public static Platform platform;

	/** store the build is sold through */
	public static StoreType storeVendor = StoreType.GOOGLE;

	/** view scale against the 3:2 base ratio */
	public static float scaleX = 1.0f;
	/**
	 * 1.0 leaves the base height unscaled until it is reassigned.
	 */
	public static float scaleY = 1.0f;

	/** folder the desktop reads and saves level files in, ending with a separator */
	public static String levelDir = "leveldata/";

	private AppConfig() {
	}
}
