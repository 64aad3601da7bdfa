/*
 * Robolectric shadow that answers one libGDX capability check so the Android game view can be
 * created in tests.
 */
package com.LorvoLin.RapidCarRush;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of libGDX's AndroidGraphics: before it makes the game view it asks EGL whether an
 * OpenGL ES 2.0 config exists, and Robolectric has no EGL. Here the answer is yes. No surface is
 * ever made under Robolectric, so the view's GL thread waits and never asks EGL for more.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Always true, whatever the host can do, since the answer only gates creating the view.
        return true;
    }
}
