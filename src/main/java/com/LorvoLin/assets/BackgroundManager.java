/*
 * Holds one themed background pack at a time in static state. setTheme frees the current atlas,
 * records the new theme, rebuilds the two tint colours and, through loadTheme, loads that theme's
 * atlas and fills layers with its sprites. The loaded flag and the atlas field are shared by
 * release and setTheme, so release only disposes when a pack has been marked loaded.
 */
package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class BackgroundManager {
	/**
	 * Replaced by a new array on every pack load, and its length depends on the pack: 12 for dark,
	 * 13 for brown and 11 for lightsky.
	 */
	public static Node[] layers;
	public static Color shadowColor;
	public static Color highlightColor;
	/**
	 * Starts at DEFAULT, but the first setTheme call still takes the reload path because loaded is
	 * false.
	 */
	static Theme theme = Theme.DEFAULT;
	static boolean loaded;
	static TextureAtlas atlas;

	/**
	 * Clearing loaded before disposing keeps a second call from disposing the same atlas again.
	 */
	public static void release() {
		if (loaded) {
			loaded = false;
			BackgroundManager.atlas.dispose();
		}
	}

	public static void setTheme(Theme id) {
		// Reloads when nothing is loaded or the theme changes, so calling setTheme(DARK) twice in
		// a row loads the dark pack once and the second call does nothing.
		if ((!BackgroundManager.loaded) || (BackgroundManager.theme != id)) {
			// The old atlas has to be disposed before loadTheme overwrites the atlas field, or its
			// textures could no longer be reached for disposal.
			BackgroundManager.release();
			BackgroundManager.theme = id;
			// Builds new Color objects on each reload, so references taken after an earlier call
			// still point at the old instances.
			initColors();
			BackgroundManager.loadTheme(theme);
			BackgroundManager.loaded = true;
		}
	}

	private static void loadDarkPack() {
		String s = "images/darkpack";
		// The first handle is the pack file that lists the regions, and the second is the folder
		// its page images are read from.
		atlas = new TextureAtlas(Gdx.files.internal(s),
				Gdx.files.internal("images/"));
		layers = new Node[12];
		layers[0] = new Sprite(atlas.findRegion("dark-back-mount"), 400, 42, true);
		layers[1] = new Sprite(atlas.findRegion("dark-back-mount-bottom"), 800, 320,
				false);
		layers[2] = new Sprite(atlas.findRegion("dark-cars1"), 226, 100, true);
		layers[3] = new Sprite(atlas.findRegion("dark-crate1"), 200, 120, true);
		layers[4] = new Sprite(atlas.findRegion("dark-light1"), 67, 70, true);
		layers[5] = new Sprite(atlas.findRegion("dark-light2"), 47, 70, true);
		layers[6] = new Sprite(atlas.findRegion("dark-truck1"), 178, 80, true);
		layers[7] = new Sprite(atlas.findRegion("dark-truck2"), 186, 100, true);
		layers[8] = new Sprite(atlas.findRegion("dark-item-bottom"), 800, 300, false);
		layers[9] = new Sprite(atlas.findRegion("dark-item-top"), 400, 80, true);
		layers[10] = new Sprite(atlas.findRegion("brown-wave"), 329, 80, true);
		layers[11] = new Sprite(atlas.findRegion("brown-spike"), 240, 48, true);

	}

	private static void loadTheme(Theme id) {
		// DEFAULT and any unlisted value create no atlas and leave layers as it was, yet setTheme
		// still marks the state loaded.
		switch (id) {
		case DEFAULT:

			break;

		case LIGHTSKY:
			loadLightskyPack();
			break;
		case BROWN:
			loadBrownPack();
			break;
		case DARK:
			loadDarkPack();
			break;
		default:
			break;

		}
	}

	private static void loadBrownPack() {
		String s = "images/brownbackpack";
		atlas = new TextureAtlas(Gdx.files.internal(s),
				Gdx.files.internal("images/"));
		// Thirteen slots; the last two use the same wave and spike region names as the dark pack,
		// looked up here in the brown atlas.
		layers = new Node[13];
		layers[0] = new Sprite(atlas.findRegion("brown-back-mount-top"), 400, 42, true);
		layers[1] = new Sprite(atlas.findRegion("brown-back-flatcolor"), 400, 320, false);
		layers[2] = new Sprite(atlas.findRegion("brown-bush1"), 47, 37, true);
		layers[3] = new Sprite(atlas.findRegion("brown-hut1"), 74, 60, true);
		layers[4] = new Sprite(atlas.findRegion("brown-hut2"), 117, 60, true);
		layers[5] = new Sprite(atlas.findRegion("brown-hut3"), 68, 60, true);
		layers[6] = new Sprite(atlas.findRegion("brown-hut4"), 170, 120, true);
		layers[8] = new Sprite(atlas.findRegion("brown-tree1"), 155, 201, true);
		layers[9] = new Sprite(atlas.findRegion("brown-tree2"), 146, 206, true);
		layers[10] = new Sprite(atlas.findRegion("brown-block"), 400, 300, false);
		layers[11] = new Sprite(atlas.findRegion("brown-wave"), 329, 80, true);
		layers[12] = new Sprite(atlas.findRegion("brown-spike"), 240, 48, true);
	}

	private static void loadLightskyPack() {
		String s = "images/lightskypack";
		atlas = new TextureAtlas(Gdx.files.internal(s),
				Gdx.files.internal("images/"));
		// Lightsky keeps the same two closing slots, wave and spike, under its own region names at
		// indices 9 and 10.
		layers = new Node[11];
		layers[0] = new Sprite(atlas.findRegion("lightsky-back-mount-top"), 400, 42,
				true);
		layers[1] = new Sprite(atlas.findRegion("lightsky-back-flatcolor"), 400, 320,
				false);
		layers[2] = new Sprite(atlas.findRegion("lightsky-tree1"), 120, 200, true);
		layers[3] = new Sprite(atlas.findRegion("lightsky-tree2"), 79, 160, true);
		layers[4] = new Sprite(atlas.findRegion("lightsky-tree3"), 175, 180, true);
		layers[5] = new Sprite(atlas.findRegion("lightsky-tree4"), 87, 120, true);
		layers[6] = new Sprite(atlas.findRegion("lightsky-bush1"), 104, 100, true);
		layers[7] = new Sprite(atlas.findRegion("lightsky-grass"), 194, 60, true);
		layers[8] = new Sprite(atlas.findRegion("lightsky-bottom-square"), 400, 300,
				false);
		layers[9] = new Sprite(atlas.findRegion("lightsky-wave"), 329, 80, true);
		layers[10] = new Sprite(atlas.findRegion("lightsky-spike"), 240, 48, true);

	}

	/**
	 * Both colours are fixed greys and are the same for every theme.
	 */
	private static void initColors() {

		BackgroundManager.shadowColor = new Color(0.2f, 0.2f, 0.2f, 1f);
		BackgroundManager.highlightColor = new Color(0.8f, 0.8f, 0.8f, 1f);
	}

}
