/*
 * Creates an orthographic camera sized to the given width and height.
 */
package com.LorvoLin.core;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Builds the game's orthographic camera with y pointing up and (0,0) at the bottom left.
 */
public class CameraFactory {

	public static OrthographicCamera createCamera(float width, float height) {
		OrthographicCamera camera = new OrthographicCamera(width, height);
		// setToOrtho moves the camera to (width/2, height/2), so the view spans 0 to width and 0
		// to height.
		camera.setToOrtho(false, width, height);
		return camera;
	}
}
