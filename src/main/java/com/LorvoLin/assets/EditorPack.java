/*
 * Loads the editor atlas once and keeps its toolbar icons as plain regions, along with a selection
 * sprite, an fps backdrop and ten digit sprites. load creates the atlas before initLayers reads
 * from it. release disposes the atlas and resets the flag so the next load rebuilds all of the
 * fields.
 */
package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Regions and sprites of the level editor pack.
 */
public class EditorPack {
	/**
	 * These fields hold what atlas.findRegion returns directly, with no Sprite around it.
	 */
	public static TextureRegion gridOn, gridOff, editOn, editOff, moveOn, addOn, addOff,
			deleteOn, deleteOff, texIcon, objIcon, posIcon, moveIcon;
	public static TextureRegion objectIcon;
	public static Node editorSelection;
	public static Node fpsBack;
	/**
	 * Indexed by digit value, so digits[7] is the sprite for 7.
	 */
	public static Sprite digits[];
	static TextureAtlas atlas;
	static boolean loaded;

	public static void load() {
		if (!loaded) {
			String s = "images/editorpack";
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

	private static void initLayers() {
		gridOn = atlas.findRegion("editor-grid-on");
		gridOff = atlas.findRegion("editor-grid-off");
		addOn = atlas.findRegion("editor-add-on");
		addOff = atlas.findRegion("editor-add-off");
		deleteOn = atlas.findRegion("editor-del-on");
		deleteOff = atlas.findRegion("editor-del-off");
		moveOn = atlas.findRegion("editor-move-on");
		// Move has an on state and a plain icon but no off region, unlike grid, add, delete and
		// edit.
		moveIcon = atlas.findRegion("editor-move");
		editOn = atlas.findRegion("editor-edit-on");
		editOff = atlas.findRegion("editor-edit-off");

		texIcon = atlas.findRegion("editor-tex");
		objIcon = atlas.findRegion("editor-obj");
		posIcon = atlas.findRegion("editor-pos");

		objectIcon = atlas.findRegion("editor-object");

		editorSelection = new Sprite(atlas.findRegion("editorselection"), 32, 32);
		fpsBack = new Sprite(atlas.findRegion("fpsback"), 32, 32);
		// Each region name joins a prefix and the digit, so digits[4] reads the region num34.
		digits = new Sprite[10];
		// The int casts truncate the float sizes: 19.2f becomes 19, 16.8f becomes 16 and 12.8f
		// becomes 12, so every digit is 19 high.
		digits[0] = new Sprite(atlas.findRegion("num3" + "0"), 16, (int) 19.2f);
		digits[1] = new Sprite(atlas.findRegion("num3" + "1"), (int) 15.2f, (int) 19.2f);
		digits[2] = new Sprite(atlas.findRegion("num3" + "2"), (int) 16.8f, (int) 19.2f);
		digits[3] = new Sprite(atlas.findRegion("num3" + "3"), (int) 16.8f, (int) 19.2f);
		digits[4] = new Sprite(atlas.findRegion("num3" + "4"), (int) 14.4f, (int) 19.2f);
		digits[5] = new Sprite(atlas.findRegion("num3" + "5"), (int) 16.8f, (int) 19.2f);
		digits[6] = new Sprite(atlas.findRegion("num3" + "6"), (int) 12.8f, (int) 19.2f);
		digits[7] = new Sprite(atlas.findRegion("num3" + "7"), (int) 17.6f, (int) 19.2f);
		digits[8] = new Sprite(atlas.findRegion("num3" + "8"), (int) 15.2f, (int) 19.2f);
		digits[9] = new Sprite(atlas.findRegion("num3" + "9"), (int) 12.8f, (int) 19.2f);
	}
}
