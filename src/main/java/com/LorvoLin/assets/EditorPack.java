package com.LorvoLin.assets;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.motion.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.x;

/**
 * Regions and sprites of the level editor pack.
 */
public class EditorPack {
	/**
	 * These fields hold what atlas.a returns directly, with no Sprite around it.
	 */
	public static x gridOn, gridOff, editOn, editOff, moveOn, addOn, addOff,
			deleteOn, deleteOff, texIcon, objIcon, posIcon, moveIcon;
	public static x objectIcon;
	public static Node editorSelection;
	public static Node fpsBack;
	public static Sprite digits[];
	static TextureAtlas atlas;
	static boolean loaded;

	/**
	 * Runs only once until release. The atlas is created before initLayers reads its regions.
	 */
	public static void load() {
		if (!loaded) {
			String s = "images/editorpack";
			atlas = new TextureAtlas(Gdx.e.b(s),
					Gdx.e.b("images/"));
			loaded = true;
			initLayers();
		}
	}

	public static void release() {
		if (loaded) {
			loaded = false;
			atlas.h();
		}
	}

	private static void initLayers() {
		gridOn = atlas.a("editor-grid-on");
		gridOff = atlas.a("editor-grid-off");
		addOn = atlas.a("editor-add-on");
		addOff = atlas.a("editor-add-off");
		deleteOn = atlas.a("editor-del-on");
		deleteOff = atlas.a("editor-del-off");
		moveOn = atlas.a("editor-move-on");
		moveIcon = atlas.a("editor-move");
		editOn = atlas.a("editor-edit-on");
		editOff = atlas.a("editor-edit-off");

		texIcon = atlas.a("editor-tex");
		objIcon = atlas.a("editor-obj");
		posIcon = atlas.a("editor-pos");

		objectIcon = atlas.a("editor-object");

		editorSelection = new Sprite(atlas.a("editorselection"), 32, 32);
		fpsBack = new Sprite(atlas.a("fpsback"), 32, 32);
		// The index equals the digit: regions "num30" to "num39".
		digits = new Sprite[10];
		// The (int) casts drop the fraction rather than round: 19.2f becomes 19, 16.8f becomes 16
		// and 12.8f becomes 12.
		digits[0] = new Sprite(atlas.a("num3" + "0"), (int) 16f, (int) 19.2f);
		digits[1] = new Sprite(atlas.a("num3" + "1"), (int) 15.2f, (int) 19.2f);
		digits[2] = new Sprite(atlas.a("num3" + "2"), (int) 16.8f, (int) 19.2f);
		digits[3] = new Sprite(atlas.a("num3" + "3"), (int) 16.8f, (int) 19.2f);
		digits[4] = new Sprite(atlas.a("num3" + "4"), (int) 14.4f, (int) 19.2f);
		digits[5] = new Sprite(atlas.a("num3" + "5"), (int) 16.8f, (int) 19.2f);
		digits[6] = new Sprite(atlas.a("num3" + "6"), (int) 12.8f, (int) 19.2f);
		digits[7] = new Sprite(atlas.a("num3" + "7"), (int) 17.6f, (int) 19.2f);
		digits[8] = new Sprite(atlas.a("num3" + "8"), (int) 15.2f, (int) 19.2f);
		digits[9] = new Sprite(atlas.a("num3" + "9"), (int) 12.8f, (int) 19.2f);
	}
}
