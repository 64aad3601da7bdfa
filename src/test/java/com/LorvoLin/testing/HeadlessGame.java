/*
 * Wraps each test in a headless libGDX application as a JUnit rule. before() makes the preferences
 * folder, starts the application with an empty listener, and then replaces Gdx.gl and Gdx.gl20
 * with the proxy from gl(); after() exits the application. The static helpers screen() and
 * finger() likewise replace Gdx.graphics and Gdx.input with proxies. They belong after before(),
 * since building a HeadlessApplication sets those globals itself. Every proxy falls back on zero()
 * for any call it does not answer.
 */
package com.LorvoLin.testing;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.rules.ExternalResource;

/**
 * Starts libGDX without a window around each test (a JUnit rule) and stops it after: preferences
 * in a fresh temporary folder, pictures read from the shipped atlases on the class path, and a GL
 * that answers every call with zero, except that shaders are made and report compiled and linked,
 * so textures, SpriteBatches and the Box2D debug renderer can be made without a screen.
 */
public final class HeadlessGame extends ExternalResource {

    /** One frame of the game at 60 frames a second. */
    public static final float FRAME = 1 / 60f;

    /**
     * Kept so that after() can stop the application before() started.
     */
    HeadlessApplication app;

    @Override
    protected void before() throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // preferences live under the home folder; point them at a new temporary folder instead
        Path prefs = Files.createTempDirectory("prefs");
        // removed when the tests end: the store ProfileStore opens, then the folder
        prefs.toFile().deleteOnExit();
        // Registered after the folder because deleteOnExit deletes in reverse order of
        // registration, and a folder is only removed once it is empty.
        prefs.resolve("sixth").toFile().deleteOnExit();
        // Relativize gives the path from home to the folder; for example, home /home/u and folder
        // /tmp/prefs1 give ../../tmp/prefs1.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
        // The listener is empty, so the application runs no game code of its own.
        app = new HeadlessApplication(new ApplicationAdapter() { }, config);
        GL20 gl = gl();
        // Set after the application is built, so this proxy is the GL that later code finds.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }

    /** A GL that answers every call with zero, except that shaders are made, compiled and linked. */
    public static GL20 gl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    // A handle of 0 means creation failed, so answering 1 lets shader and program
                    // setup go on.
                    if (method.getName().equals("glCreateShader") || method.getName().equals("glCreateProgram")) {
                        return 1;
                    }
                    // args[1] is the queried parameter and args[2] the result buffer. Writing 1 at
                    // index 0 reports compiled or linked, while other queries leave the buffer as
                    // it was.
                    if ((method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    // The status queries fall through to here as well; they return void, so they
                    // give null.
                    return zero(method.getReturnType());
                });
    }

    @Override
    protected void after() {
        app.exit();
    }

    /** A 720 by 480 view, so pointers unproject one to one, where each frame lasts FRAME. */
    public static void screen() {
        // Size and frame time are fixed, so every frame reads 1/60 ≈ 0.0167 s.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getWidth": return 720;
                    case "getHeight": return 480;
                    case "getDeltaTime": return FRAME;
                    default: return zero(method.getReturnType());
                    }
                });
    }

    /** One finger as Gdx.input reports it: pointer 0, moved by the test. */
    public static Finger finger() {
        Finger finger = new Finger();
        // The proxy reads the Finger's fields on every call, so moving or pressing the returned
        // finger shows up at once.
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    // Matched by name only, so getX() and getX(pointer) give the same x for every
                    // pointer.
                    case "getX": return finger.x;
                    case "getY": return finger.y;
                    // isTouched() without arguments and isTouched(0) report the finger; any other
                    // pointer is never down.
                    case "isTouched": return finger.down && (args == null || (Integer) args[0] == 0);
                    default: return zero(method.getReturnType());
                    }
                });
        return finger;
    }

    /**
     * The fields are public, so tests may also set them directly, and down stays true once pressed
     * because nothing here clears it.
     */
    public static final class Finger {
        public int x, y;
        public boolean down;

        /** Puts the finger down at a point of the 720 by 480 screen, y up as the screens are laid out. */
        public void press(float atX, float atY) {
            // y is flipped because Gdx.input counts y down from the top, so press(100, 80) stores
            // x 100 and y 400. The casts drop fractions, turning 10.7 into 10.
            x = (int) atX;
            y = (int) (480 - atY);
            down = true;
        }
    }

    /**
     * The default answer for every proxy here: void calls and methods returning objects other than
     * String get null.
     */
    public static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
