package com.LorvoLin.RapidCarRush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.gameplay.MenuScreen;
import com.LorvoLin.gameplay.PauseScreen;
import com.LorvoLin.testing.HeadlessGame;
import com.LorvoLin.testing.HeadlessGame.Finger;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The game as the desktop start runs it: GameApp with the desktop platform, created and rendered
 * frame by frame as libGDX does, with touches and key releases reaching the splash through it.
 */
public class GameAppTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    Finger finger;
    GameApp game;
    boolean exitCalled;

    @Before
    public void setUp() throws Exception {
        HeadlessGame.screen();
        finger = HeadlessGame.finger();
        // the backend as the game sees it, noting the call that ends the program
        Application app = Gdx.app;
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class}, (proxy, method, args) -> {
                    exitCalled |= method.getName().equals("exit");
                    return method.invoke(app, args);
                });
        game = new GameApp(new DesktopLauncher.DesktopPlatform(), null);
        game.create();
    }

    @After
    public void tearDown() {
        // what the backend does once the program ends
        game.dispose();
    }

    void runFor(float seconds) {
        for (float t = 0; t < seconds; t += HeadlessGame.FRAME) {
            game.render();
        }
    }

    // press and release at a point of the 720 by 480 screen
    void tap(float x, float y) {
        finger.press(x, y);
        game.render();
        finger.down = false;
        runFor(0.1f);
    }

    @Test
    public void theSplashComesFirstAndPlayLeadsToTheMenu() {
        assertTrue(game.currentScreen instanceof PauseScreen);
        // the play bubble shows after the short loading image
        runFor(0.3f);
        tap(520, 240);
        assertTrue(game.currentScreen instanceof MenuScreen);
        assertFalse(exitCalled);
    }

    @Test
    public void theSplashExitAsksAndYesQuits() {
        runFor(0.3f);
        tap(600, 80);
        assertFalse(game.finished);
        // the dialog's tick stands 60 left of and 40 below its middle
        tap(300, 200);
        assertTrue(game.finished);
        assertTrue(exitCalled);
    }

    @Test
    public void backOnTheSplashQuits() {
        runFor(0.3f);
        game.keyUp(Input.Keys.BACK);
        game.render();
        assertTrue(game.finished);
        assertTrue(exitCalled);
    }
}
