package com.LorvoLin.gameplay;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts libGDX without a window for the menu tests: preferences in a fresh temporary folder,
 * pictures read from the shipped atlases on the class path, and a GL that answers every call with
 * zero, so textures can be made without a screen.
 */
final class HeadlessGame {

    private HeadlessGame() {
    }

    static HeadlessApplication start() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // preferences live under the home folder; point them at a new temporary folder instead
        Path prefs = Files.createTempDirectory("menu-prefs");
        // removed when the tests end: the store ProfileStore opens, then the folder
        prefs.toFile().deleteOnExit();
        prefs.resolve("sixth").toFile().deleteOnExit();
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() { }, config);
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> zero(method.getReturnType()));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        return app;
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
