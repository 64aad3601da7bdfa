/*
 * Loads the dialog atlas once and exposes its backdrop, confirm button and the normal and pressed
 * states of the exit and tick icons as static sprites. release disposes the atlas and lets a later
 * load rebuild them.
 */
package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class DialogPack {
	public static Node dialogBack;
	public static Node tickPress;
	public static Node tickNormal;
	public static Node exitPress;
	public static Node exitNormal;
	public static Node sureButton;
	static boolean loaded;
	static TextureAtlas atlas;

	public static void load() {
		if (!loaded) {
			String s = "images/dialogpack";
			atlas = new TextureAtlas(Gdx.files.internal(s),
					Gdx.files.internal("images/"));
			loaded = true;
			initLayers();
		}
	}

	public static void release() {
		if (loaded) {
			loaded = false;
			atlas.dispose();
		}
	}

	/**
	 * Needs the atlas made by load. Each icon comes as a normal and a pressed sprite of equal
	 * size: 45 by 43 for exit and 46 by 45 for tick.
	 */
	private static void initLayers() {
		// <------------------- DIALOG ------------------------->
		dialogBack = new Sprite(atlas.findRegion("dialog-back"), 250, 152);
		exitNormal = new Sprite(atlas.findRegion("exiticon-normal"), 45, 43);
		exitPress = new Sprite(atlas.findRegion("exiticon-press"), 45, 43);
		sureButton = new Sprite(atlas.findRegion("dialog-msg-sure"), 153, 80);
		tickNormal = new Sprite(atlas.findRegion("tick-normal"), 46, 45);
		tickPress = new Sprite(atlas.findRegion("tick-press"), 46, 45);
	}
}
