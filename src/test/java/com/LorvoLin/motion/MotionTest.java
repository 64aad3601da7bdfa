/*
 * Exercises the motion classes on sprites built over blank Pixmap textures, stepping them in
 * HeadlessGame.FRAME ticks. It covers an Animator and a Tweener seeking back into a finished pass,
 * bounded movers turning back, drag bringing a velocity to rest, vertical flips, a slide bar, and
 * a copied number display. run drives any FluentBuilder for a number of frames.
 */
package com.LorvoLin.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.LorvoLin.interfaces.Node;
import com.LorvoLin.testing.HeadlessGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import org.junit.Rule;
import org.junit.Test;

public class MotionTest {

    @Rule
    public final HeadlessGame gdx = new HeadlessGame();

    static Node node(int w, int h) {
        // Makes a Sprite of w by h over an RGBA8888 pixmap texture, which needs the headless GL of
        // the rule.
        return new Sprite(new TextureRegion(new Texture(new Pixmap(w, h, Pixmap.Format.RGBA8888))), w, h);
    }

    static void run(com.LorvoLin.interfaces.FluentBuilder motion, float seconds) {
        // The frame count is seconds / FRAME rounded to a whole number, so the time run is always
        // a whole number of frames.
        for (int i = 0; i < Math.round(seconds / HeadlessGame.FRAME); i++) {
            motion.update(HeadlessGame.FRAME);
        }
    }

    @Test
    public void seekStartsThePassAgainAndTheTintMovesTowardTheEndColour() {
        MovingSprite sprite = new MovingSprite(node(16, 16), new Vector2(300, 200));
        Animator scaler = new Animator(sprite);
        scaler.setStart(1, 1);
        scaler.setEnd(2, 2);
        scaler.setDuration(1);
        scaler.start();
        // The scale goes from 1 to 2 over 1 s and is run past its end; seek(0.5) must then give 1
        // + (2 - 1) * 0.5 = 1.5 in both axes, read through getDirection, while the position stays
        // at 300.
        run(scaler, 1.5f);
        scaler.seek(0.5f);
        assertEquals(1.5f, sprite.getDirection().x, 0.01f);
        assertEquals(1.5f, sprite.getDirection().y, 0.01f);
        assertEquals(300, sprite.getPosition().x, 0.01f);

        Tweener fade = new Tweener(sprite);
        fade.setStartColor(Color.WHITE).setEndColor(1, 1, 1, 0.4f).setDuration(1).start();
        fade.update(0.5f);
        // Alpha goes from 1 to 0.4 over 1 s, so at 0.5 s it is 1 - 0.6 * 0.5 = 0.7.
        assertEquals(0.7f, sprite.getTint().a, 0.01f);
        run(fade, 1f);
        fade.seek(0.25f);
        // Seeking to 0.25 after the end gives 1 - 0.6 * 0.25 = 0.85.
        assertEquals(0.85f, sprite.getTint().a, 0.01f);
    }

    @Test
    public void movesTurnBackInsideTheirBoundsAndDragStopsAtRest() {
        BoundedMover mover = new BoundedMover(node(8, 8), node(8, 8), node(8, 8), 0, 0, 0);
        WobbleActor wobble = new WobbleActor(node(8, 8), new Vector2());
        wobble.setBounds(-10, 10, -10, 10);
        wobble.initMotion(10, 25);
        wobble.setRotationRange(10, 25);
        wobble.setAngleLimits(-30, 30);
        for (int i = 0; i < 50; i++) {
            // Each round starts both movers at the origin moving outward at 100, 100; one 0.2 s
            // step must turn both speed components back, and the wobble's spin must turn too from
            // a rotation of 40, past its 30 limit.
            mover.displacement.set(0, 0);
            mover.velocity.set(100, 100);
            mover.move(0.2f);
            assertTrue(mover.velocity.x < 0 && mover.velocity.y < 0);
            wobble.displacement.set(0, 0);
            wobble.offsetSpeed.set(100, 100);
            wobble.rotation = 40;
            wobble.advance(0.2f);
            assertTrue(wobble.offsetSpeed.x < 0 && wobble.offsetSpeed.y < 0 && wobble.getSpin() < 0);
        }

        MovingSprite car = new MovingSprite(node(8, 8), new Vector2());
        car.setVelocity(100, -100);
        car.setDrag(50, 50);
        for (int i = 0; i < 180; i++) {
            car.update(HeadlessGame.FRAME);
        }
        // Drag of 50 on a speed of 100 must bring both components to rest within 180 frames and
        // hold them at 0 rather than swinging past it.
        assertEquals(0, car.getVelocity().x, 0.001f);
        assertEquals(0, car.getVelocity().y, 0.001f);
    }

    @Test
    public void verticalFlipsAndHeightsFollowTheVerticalDirection() {
        SpriteActor actor = new SpriteActor(node(16, 8), new Vector2());
        actor.setDirectionFlip(false, true);
        actor.setDirectionFlip(false, false);
        // Flipping vertically and back must return the vertical direction to 1.
        assertEquals(1, actor.getDirection().y, 0);

        SpriteAnimator animator = new SpriteAnimator(1, new Vector2());
        animator.setPart(0, node(16, 8));
        animator.setDirectionXY(1, 2);
        animator.setFlip(false, true);
        // The vertical flip negates the part's direction, so 1, 2 becomes y -2.
        assertEquals(-2, animator.parts[0].getDirection().y, 0);
        animator.setFlip(true, false);
        assertEquals(new Vector2(-1, -2), animator.parts[0].getDirection());

        MovingSprite mirrored = new MovingSprite(node(16, 8), new Vector2());
        mirrored.setDirectionXY(-1, 1);
        // A direction of -1 in x must still leave the widget the node's full 8 px height.
        assertEquals(8, new DecoratedWidget(mirrored).getHeight(), 0);
    }

    @Test
    public void slideBarKeepsItsPlaceAndCopiedDisplayTakesValues() {
        SlideBar bar = new SlideBar(node(200, 20), new Vector2(100, 50));
        bar.setRange(25, 0);
        bar.startMoving(0, 1, 0, 0);
        bar.update(HeadlessGame.FRAME);
        // One frame after startMoving the bar stands at x 150, 50 px from where it started at 100.
        assertEquals(150, bar.getPosition().x, 0.01f);

        Node[] digits = new Node[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = node(10, 16);
        }
        NumberDisplay display = new NumberDisplay(0, 0, 4, 2);
        display.setDigitFrames(digits);
        display.createDigitSprites();
        NumberDisplay copy = (NumberDisplay) display.copy();
        copy.setValue(1234);
        // The copy must carry the digit frames: its width of 46 for 1234 is measured from the 10
        // px wide digits set on the original.
        assertEquals(46, copy.getTotalWidth());
    }
}
