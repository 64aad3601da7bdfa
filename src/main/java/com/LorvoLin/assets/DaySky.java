/*
 * Loads the day-sky atlas once and exposes its regions as static sprites, along with a fixed
 * palette of Colors for sky, weather and light effects. load creates the atlas first, then the
 * sprites that read regions from it, then the colours. release disposes the atlas and clears the
 * flag so that a later load rebuilds everything. Callers read the public fields directly after
 * load.
 */
package com.LorvoLin.assets;

import com.LorvoLin.config.AppConfig;
import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class DaySky {
	static TextureAtlas atlas;
	static boolean loaded;
	public static Node backLayer;
	public static Node snowOverlay;
	public static Node snowLayer;
	public static Node sunLayer;
	public static Node sunGlow;
	public static Node sunOverlay;
	public static Node moonLayer;
	public static Node moonGlow;
	public static Node starLayer;
	public static Node nightOverlay;
	public static Node rainLayer;
	public static Node petalLayer;
	public static Node cloudLayer;
	/**
	 * Several of these share their RGB and differ only in alpha, such as nearBlack at full
	 * opacity, nearBlackFaded at 0.6 and nearBlackClear at 0.
	 */
	public static Color warmSky,
			mintSky,
			peachSky,
			slateBlue,
			navy,
			steelGray,
			paleGray,
			snowWhite,
			silverGray,
			ashGray,
			darkGray,
			dimGray,
			nearBlack,
			nearBlackClear,
			nearBlackFaded,
			silverClear,
			silverFaded,
			whiteHalf,
			whiteSoft,
			whiteClear,
			whiteStrong,
			white,
			whiteFaint;
	public static Color lightGray;
	public static Color black;
	// the cloudy light timeline's day base: steelGray's brightness without its blue
	public static Color smokeGray;
	public static Color shadowColor;

	public static void load() {
		// Guarded so that repeated calls reuse the atlas and the objects already built.
		if (!loaded) {
			String s = "images/daypack";
			atlas = new TextureAtlas(Gdx.files.internal(s),
					Gdx.files.internal("images/"));
			loaded = true;
			// Has to follow the atlas creation, because every sprite is built from a region of
			// that atlas.
			initLayers();
			initColors();
		}

	}

	/**
	 * Only the atlas is disposed; the sprite and colour fields keep their references until the
	 * next load replaces them.
	 */
	public static void release() {
		if (loaded) {
			loaded = false;
			atlas.dispose();
		}
	}

	private static void initColors() {
		// Each channel is a byte divided by 255f to fit the 0..1 range; 0xfc is 252, which gives
		// about 0.988.
		DaySky.warmSky = new Color(0xfc / 255f, 0xf4 / 255f, 0xc2 / 255f, 1);
		DaySky.mintSky = new Color(0xcc / 255f, 0xf2 / 255f, 0xea / 255f, 1);
		DaySky.peachSky = new Color(0xee / 255f, 0xdc / 255f, 0xd0 / 255f, 1);
		DaySky.slateBlue = new Color(0x67 / 255f, 0x91 / 255f, 0xa5 / 255f, 1);
		DaySky.navy = new Color(0x14 / 255f, 0x24 / 255f, 0x5a / 255f, 1);
		DaySky.steelGray = new Color(0x62 / 255f, 0x78 / 255f, 0x88 / 255f, 1);
		DaySky.paleGray = new Color(0xe1 / 255f, 0xe0 / 255f, 0xdb / 255f, 1);
		DaySky.snowWhite = new Color(0xf9 / 255f, 0xfb / 255f, 0xfb / 255f, 1);

		DaySky.silverGray = new Color(0xa6 / 255f, 0xaa / 255f, 0xaa / 255f, 1);
		DaySky.ashGray = new Color(0x8c / 255f, 0x93 / 255f, 0x93 / 255f, 1);
		DaySky.darkGray = new Color(0x57 / 255f, 0x57 / 255f, 0x57 / 255f, 1);
		DaySky.dimGray = new Color(0x6d / 255f, 0x74 / 255f, 0x74 / 255f, 1);

		DaySky.nearBlack = new Color(0x20 / 255f, 0x20 / 255f, 0x20 / 255f, 1);
		// Alpha 0 makes this fully transparent while its RGB still matches nearBlack.
		DaySky.nearBlackClear = new Color(0x20 / 255f, 0x20 / 255f, 0x20 / 255f,
				0);
		DaySky.nearBlackFaded = new Color(0x20 / 255f, 0x20 / 255f, 0x20 / 255f,
				0.6f);
		DaySky.silverClear = new Color(0xa6 / 255f, 0xaa / 255f, 0xaa / 255f, 0);
		DaySky.silverFaded = new Color(0xa6 / 255f, 0xaa / 255f, 0xaa / 255f,
				0.6f);

		DaySky.whiteHalf = new Color(1, 1, 1, 0.5f);
		DaySky.whiteSoft = new Color(1, 1, 1, 0.6f);
		DaySky.whiteClear = new Color(1, 1, 1, 0);
		DaySky.whiteStrong = new Color(1, 1, 1, 0.8f);
		DaySky.white = new Color(1, 1, 1, 1);
		DaySky.whiteFaint = new Color(1, 1, 1, 0.1f);

		DaySky.black = new Color(0, 0, 0, 1f);

		// Uses the same 0.2 grey as BackgroundManager's shadowColor, and lightGray below matches
		// its highlightColor.
		DaySky.shadowColor = new Color(0.2f, 0.2f, 0.2f, 1f);

		DaySky.lightGray = new Color(0.8f, 0.8f, 0.8f, 1f);

		// All three channels are 118/255, about 0.46, so the colour carries no tint.
		DaySky.smokeGray = new Color(0x76 / 255f, 0x76 / 255f, 0x76 / 255f, 1);

	}

	private static void initLayers() {
		// The back, sun and night overlays all use the same fixed 900 by 2000 size.
		DaySky.backLayer = new Sprite(atlas.findRegion("back"), 900, 2000);
		DaySky.sunLayer = new Sprite(atlas.findRegion("sun"), 32, 31);
		DaySky.sunGlow = new Sprite(atlas.findRegion("sunshine"), 128, 128);
		DaySky.sunOverlay = new Sprite(atlas.findRegion("sunoverlay"), 900, 2000);
		DaySky.moonLayer = new Sprite(atlas.findRegion("moon"), 32, 31);
		DaySky.moonGlow = new Sprite(atlas.findRegion("moonlight"), 128, 127);
		DaySky.nightOverlay = new Sprite(atlas.findRegion("nightoverlay"), 900, 2000);
		// Sized from the screen scale rather than fixed numbers, and the cast truncates, so a
		// scale of 1.5 on both axes gives 1080 by 720.
		DaySky.snowOverlay = new Sprite(atlas.findRegion("snowoverlay"),
				(int) (AppConfig.scaleX * 720),
				(int) (AppConfig.scaleY * 480));
		DaySky.rainLayer = new Sprite(atlas.findRegion("rain"), 30, 4);
		// Only rain, snow and cloud get a scale range after construction; the other sprites keep
		// what the constructor sets.
		DaySky.rainLayer.setScaleRange(0.5f, 0.8f);
		DaySky.starLayer = new Sprite(atlas.findRegion("skystar"), 18, 19);
		petalLayer = new Sprite(atlas.findRegion("petal"), 16, 8);
		snowLayer = new Sprite(atlas.findRegion("snow"), 20, 20);
		snowLayer.setScaleRange(0.3f, 0.6f);
		cloudLayer = new Sprite(atlas.findRegion("cloud"), 159, 87);
		cloudLayer.setScaleRange(0.5f, 1.5f);
	}

}
