/*
 * Builds and runs a pause and results overlay on top of TouchInput. It places icons, counters, a
 * rank number and buttons as areas keyed by UiElement values, all at offsets from one origin
 * point. The constructor loads both asset packs and then calls init(). Each activateWithTimer()
 * replays a 0.4-second grow animation of the background panel, which updateSlide() advances every
 * frame. refreshValues() copies the current stats from the game and the session into the counters
 * and chooses which rows, the time-difference pair and the header image are shown. update() waits
 * on a 0.7-second timer before showing the star bar.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.core.TouchInput;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.core.Timer;
import com.LorvoLin.common.Side;
import com.LorvoLin.common.UiElement;
import com.LorvoLin.common.StoreType;
import com.LorvoLin.common.StatType;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.GameState;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.assets.PauseAssets;
import com.LorvoLin.assets.IconPack;
import com.LorvoLin.attribute.SaveData;
import com.LorvoLin.interfaces.Button;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.motion.Animator;
import com.LorvoLin.motion.CounterDisplay;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.NumberDisplay;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class PauseScreen extends TouchInput {

    /**
     * Built first in init(), because initSegments receives the session; applyGhostTimes() only
     * forwards to it.
     */
    SplitTimesPanel ghostTimes;

    /**
     * Runs for 0.4 seconds, and startSlide() copies its limit into the animator's duration, so the
     * timer and the animation finish together.
     */
    Timer slideTimer;
    /**
     * True from startSlide() until the frame on which slideTimer is seen finished; updateSlide()
     * does nothing while it is false.
     */
    boolean isSliding;
    SpriteActor panel;
    /**
     * The background sprite whose scale slideEffect animates; its scaled height sets the footer
     * position during the slide.
     */
    MovingSprite sliderSprite;
    /**
     * Kept one scaled background height below the panel, so it follows the lower edge of
     * sliderSprite as it grows.
     */
    MovingSprite footerSprite;
    Animator slideEffect;
    /**
     * Delay before the star bar may appear; it only advances while the bar is hidden, and
     * activateWithTimer() restarts it.
     */
    Timer pulseTimer;
    /**
     * Hidden at creation, on activation and on deactivation; update() shows it, and
     * refreshValues() sets how many markers are active.
     */
    MarkerRow starBar;
    /**
     * Not registered as an area, so draw(), update(), refreshValues() and deactivate() handle its
     * visibility and drawing themselves.
     */
    MovingSprite hintSprite;


    /**
     * Every position on the screen is this point plus a fixed offset, so moving the whole overlay
     * only means passing a different origin.
     */
    Vector2 origin;
    RaceController game;
    SaveData session;


    /**
     * Assets are loaded and game and session are stored before init(), because the init steps read
     * textures from both packs and initGhostTimes passes session on.
     */
    public PauseScreen(SaveData session, RaceController game, float originX, float originY) {
        origin = new Vector2(originX, originY);

        PauseAssets.load();
        IconPack.load();

        this.game = game;
        this.session = session;

        init();
    }

    /**
     * Draw order sets what overlaps: the background first, then the panel logo, then the footer on
     * top.
     */
    private void drawLayers(SpriteBatch batch) {
        sliderSprite.drawScaled(batch);
        panel.drawScaled(batch);
        footerSprite.drawScaled(batch);
    }

    /**
     * The bar sits 35 units below the origin. The timer is created here but only checked in
     * update().
     */
    private void initStarBar() {
        starBar = new MarkerRow(origin.x + 0, origin.y + -35, 6.0f, true);
        pulseTimer = new Timer(0.7f, true);
        starBar.hide();
    }

    /**
     * Starts with the game-over image; refreshValues() replaces the sprite according to the game
     * state.
     */
    private void initHeader() {
        MovingSprite sprite = new MovingSprite(PauseAssets.gameOverImage, new Vector2(origin.x + 0, origin.y + 170));
        sprite.setVisible(true);
        sprite.setIndex(-1);
        sprite.setEnabled(false);
        addArea(UiElement.HEADERMESSAGE.getValue(), sprite, 0.1f);
    }

    /**
     * Builds three icon and counter pairs on one line at y offset 60: current coins at x offset
     * -150, best at -20 and maximum at 100. Each counter is attached 5 units to the right of its
     * icon. The value 1 set here is overwritten by refreshValues().
     */
    private void initCoinRow() {
        MovingSprite icon = new MovingSprite(PauseAssets.coinIcon, new Vector2(origin.x + -150, origin.y + 60));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.COINICON.getValue(), icon, 0.4f);

        // Unlike the other two coin counters, this one gets no layout() call here; refreshValues()
        // lays it out after setting its value.
        CounterDisplay display = new CounterDisplay(origin.x + -150, origin.y + 60, true, 3, 2, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setValue(1.0f);
        display.setEnabled(false);
        display.setShowMarker(false);
        display.setPressed(true);
        display.attach(icon, Side.Right, 5.0f);
        addArea(UiElement.COINVALUE.getValue(), display, 0.4f);

        icon = new MovingSprite(PauseAssets.medal, new Vector2(origin.x + 100, origin.y + 60));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.COINMAXICON.getValue(), icon, 0.4f);

        display = new CounterDisplay(origin.x + 100, origin.y + 60, true, 3, 2, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setEnabled(false);
        display.setShowMarker(false);
        display.setIndex(-1);
        display.setEnabled(false);
        display.setPressed(true);
        display.setVisible(true);
        display.attach(icon, Side.Right, 5.0f);
        display.layout();
        display.setValue(1.0f);

        addArea(UiElement.COINMAXVALUE.getValue(), display, 0.4f);

        // The best pair is shown or hidden by refreshValues() depending on game.hasRating().
        icon = new MovingSprite(PauseAssets.playerBest, new Vector2(origin.x + -20, origin.y + 60));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.COINBESTICON.getValue(), icon, 0.45f);

        display = new CounterDisplay(origin.x + -20, origin.y + 60, true, 3, 2, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setEnabled(false);
        display.setShowMarker(false);
        display.setIndex(-1);
        display.setEnabled(false);
        display.setPressed(true);
        display.attach(icon, Side.Right, 5.0f);
        display.layout();
        display.setValue(1.0f);

        addArea(UiElement.COINBESTVALUE.getValue(), display, 0.45f);
    }

    /**
     * Same pattern as the coin row at y offset 20 for current, best and maximum time. It also adds
     * a difference line at y offset -4 that has two icon and counter pairs stacked on the same
     * spot, hidden until refreshValues() picks one.
     */
    private void initTimeRow() {
        MovingSprite icon = new MovingSprite(PauseAssets.timeIcon, new Vector2(origin.x + -150, origin.y + 20));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.TIMEICON.getValue(), icon, 0.5f);

        CounterDisplay display = new CounterDisplay(origin.x + -150, origin.y + 20, true, 3, 3, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setValue(1.0f);
        display.setEnabled(false);
        display.setShowMarker(true);
        display.setPressed(true);
        display.attach(icon, Side.Right, 5.0f);
        addArea(UiElement.TIMEVALUE.getValue(), display, 0.5f);

        // drawn separately, not registered as an area
        hintSprite = new MovingSprite(PauseAssets.hudBlock,
                new Vector2(origin.x + -146 + PauseAssets.hudBlock.getWidth() / 2.0f - PauseAssets.add.getWidth(), origin.y + -4));
        // Its x puts the block's centre half a block width right of the plus icon, less one icon
        // width. For example, with a 200-wide block and a 20-wide icon: -146 + 100 - 20 gives
        // origin.x - 66.
        hintSprite.setVisible(false);
        hintSprite.setIndex(-1);
        hintSprite.setEnabled(false);

        // PLUS and MINUS share one position, as do their counters; refreshValues() makes sure at
        // most one pair is visible.
        icon = new MovingSprite(PauseAssets.add, new Vector2(origin.x + -146, origin.y + -4));
        icon.setVisible(false);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.PLUS.getValue(), icon, 0.5f);

        display = new CounterDisplay(origin.x + -146, origin.y + -4, true, 3, 3, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setValue(1.0f);
        // Red tint for a zero or positive time difference; the MINUS pair below uses green for a
        // negative one.
        display.setTint(PauseAssets.redColor);
        display.setEnabled(false);
        display.setShowMarker(true);
        display.setPressed(true);
        display.attach(icon, Side.Right, 5.0f);
        display.setVisible2(false);
        addArea(UiElement.TIMEDIFFPOSITIVE.getValue(), display, 0.5f);

        icon = new MovingSprite(PauseAssets.minus, new Vector2(origin.x + -146, origin.y + -4));
        icon.setVisible(false);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.MINUS.getValue(), icon, 0.5f);

        display = new CounterDisplay(origin.x + -146, origin.y + -4, true, 3, 3, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setValue(1.0f);
        display.setTint(PauseAssets.greenColor);
        display.setEnabled(false);
        display.setShowMarker(true);
        display.setPressed(true);
        display.setVisible2(false);
        display.attach(icon, Side.Right, 5.0f);
        addArea(UiElement.TIMEDIFFNEGATIVE.getValue(), display, 0.5f);

        icon = new MovingSprite(PauseAssets.playerBest, new Vector2(origin.x + -20, origin.y + 20));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.TIMEBESTICON.getValue(), icon, 0.55f);

        display = new CounterDisplay(origin.x + -20, origin.y + 20, true, 3, 3, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setEnabled(false);
        display.setShowMarker(true);
        display.setIndex(-1);
        display.setEnabled(false);
        display.setPressed(true);
        display.attach(icon, Side.Right, 5.0f);
        display.layout();
        display.setValue(1.0f);
        addArea(UiElement.TIMEBESTVALUE.getValue(), display, 0.55f);

        icon = new MovingSprite(PauseAssets.medal, new Vector2(origin.x + 100, origin.y + 20));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.TIMEMAXICON.getValue(), icon, 0.55f);

        display = new CounterDisplay(origin.x + 100, origin.y + 20, true, 3, 3, 0.2f);
        display.initLayout(PauseAssets.digitSetFour, PauseAssets.separatorTexture);
        display.setScale(0.7f);
        display.setEnabled(false);
        display.setShowMarker(true);
        display.setIndex(-1);
        display.setEnabled(false);
        display.setPressed(true);
        display.setVisible(true);
        display.attach(icon, Side.Right, 5.0f);
        display.layout();
        display.setValue(1.0f);

        addArea(UiElement.TIMEMAXVALUE.getValue(), display, 0.55f);
    }

    /**
     * The wreath, the greater-than sign and the rank number all sit at y offset 100.
     */
    private void initRankRow() {
        MovingSprite icon = new MovingSprite(PauseAssets.wreath, new Vector2(origin.x + 0, origin.y + 100));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.RANKICON.getValue(), icon, 0.3f);

        // The sign sits left of centre by half its own width plus 3. With a 30-wide sign that is
        // origin.x - 18, and refreshValues() then moves the number to origin.x + 15 so the two do
        // not overlap.
        icon = new MovingSprite(PauseAssets.greaterThanSign,
                new Vector2(origin.x + 0 - PauseAssets.greaterThanSign.getWidth() / 2.0f - 3, origin.y + 100));
        icon.setVisible(true);
        icon.setIndex(-1);
        icon.setEnabled(false);
        addArea(UiElement.RANKGREATERTHAN.getValue(), icon, 0.3f);

        // The value 1 set here is overwritten by refreshValues() when a best time exists.
        NumberDisplay numberDisplay = new NumberDisplay(origin.x + 0, origin.y + 100, 1, 0);
        numberDisplay.setDigitFrames(PauseAssets.digitSetFour);
        numberDisplay.setLeftAligned(false);
        numberDisplay.createDigitSprites();
        numberDisplay.setScale(0.7f);
        numberDisplay.setValue(1L);
        numberDisplay.setEnabled(false);
        addArea(UiElement.RANKVALUE.getValue(), numberDisplay, 0.3f);
    }

    /**
     * Must create slideTimer and slideEffect before startSlide() below uses them.
     */
    private void initPanel() {
        float y = origin.y + 160;
        float x = origin.x + 0;

        slideTimer = new Timer(0.4f, true);
        isSliding = false;
        slideTimer.reset();

        panel = new SpriteActor(PauseAssets.pauseLogo, new Vector2(x, y));
        // Placed half its own height below the panel's y.
        sliderSprite = new MovingSprite(PauseAssets.pauseBackground,
                new Vector2(x, y - PauseAssets.pauseBackground.getHeight() / 2.0f));
        slideEffect = new Animator(sliderSprite);

        // footerSprite is created after this call; the call is safe because startSlide() does not
        // touch the footer.
        startSlide();

        // Starting position is one panel height below the panel; updateSlide() moves it from then
        // on.
        footerSprite = new MovingSprite(PauseAssets.pauseLogo, new Vector2(x, y - panel.getHeight()));
    }

    /**
     * Four buttons at layer 5; the rating button is skipped entirely when the store vendor is
     * SAMSUNG, so no RATING area exists in that case.
     */
    private void initButtons() {
        DualSprite sprite;
        if (AppConfig.storeVendor != StoreType.SAMSUNG) {
            sprite = new DualSprite(IconPack.ratingNormal, IconPack.ratingPress,
                    origin.x + -160,
                    origin.y + -50);
            sprite.setLayer(5);
            sprite.setEnabled(true);
            // Each button registers the start, drag and end touch phases.
            sprite.addPointer(TouchPhase.TOUCH_START.getValue());
            sprite.addPointer(TouchPhase.TOUCH_DRAG.getValue());
            sprite.addPointer(TouchPhase.TOUCH_END.getValue());
            addArea(UiElement.RATING.getValue(), sprite, 0.6f);
        }

        sprite = new DualSprite(IconPack.playNormal, IconPack.playPress,
                origin.x + -90,
                origin.y + -95);
        sprite.setLayer(5);
        sprite.setEnabled(true);
        sprite.addPointer(TouchPhase.TOUCH_START.getValue());
        sprite.addPointer(TouchPhase.TOUCH_DRAG.getValue());
        sprite.addPointer(TouchPhase.TOUCH_END.getValue());
        addArea(UiElement.PLAY.getValue(), sprite, 0.65f);

        sprite = new DualSprite(IconPack.nextNormal, IconPack.nextPress,
                origin.x + 0,
                origin.y + -95);
        sprite.setLayer(5);

        sprite.setEnabled(true);
        sprite.addPointer(TouchPhase.TOUCH_START.getValue());
        sprite.addPointer(TouchPhase.TOUCH_DRAG.getValue());
        sprite.addPointer(TouchPhase.TOUCH_END.getValue());
        addArea(UiElement.NEXT.getValue(), sprite, 0.7f);

        sprite = new DualSprite(IconPack.exitNormal, IconPack.exitPress,
                origin.x + 90,
                origin.y + -95);
        sprite.setLayer(5); 
        sprite.setEnabled(true);
        sprite.addPointer(TouchPhase.TOUCH_START.getValue());
        sprite.addPointer(TouchPhase.TOUCH_DRAG.getValue());
        sprite.addPointer(TouchPhase.TOUCH_END.getValue());
        addArea(UiElement.EXIT.getValue(), sprite, 0.75f);
    }

    /**
     * The 5 passed here matches the cap of 5 that refreshValues() applies to the rank.
     */
    private void initGhostTimes() {
        ghostTimes = new SplitTimesPanel(origin);
        ghostTimes.initSegments(5,
                PauseAssets.digitSetThree,
                PauseAssets.separatorTexture, 0, 100, 0, -20, session, 1.0f);
    }

    /**
     * Calls super.update() first, then does nothing more while disabled, so the star bar and the
     * slide freeze.
     */
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (!enabled) {
            return;
        }
        // The timer only runs while the bar is hidden. Once it finishes it stays finished, so the
        // condition is checked again every frame until the bar is shown; that can happen after
        // refreshValues() if the level is completed later.
        if (!starBar.isVisible()) {
            pulseTimer.update(deltaTime);
            if (pulseTimer.finished) {
                // Uses the same condition that refreshValues() uses for the rank and the
                // difference rows, so the bar and the hint appear only when those rows are shown
                // too.
                if (game.isLevelCompleted() && game.getSaveData().hasBestTime()) {
                    starBar.show();
                    hintSprite.setVisible2(true);
                }
            }
        }
        starBar.updateSprites(deltaTime);
        updateSlide(deltaTime);
    }

    /**
     * Background layers are drawn only while enabled, but the hint, the areas and the star bar are
     * drawn regardless, each relying on its own visibility. The star bar comes last, so it lies
     * above everything.
     */
    @Override
    public void draw(SpriteBatch batch) {
        if (enabled) {
            drawLayers(batch);
        }
        hintSprite.drawScaled(batch);
        super.draw(batch);
        starBar.draw(batch);
    }

    @Override
    public void activateWithTimer(float idleTime) {
        Button button;
        // NEXT is hidden when the level index is 24 or more (the last level), and shown below that.
        if (game.getLevelIndex() >= 24) {
            // NEXT visibility is set before super.activateWithTimer() runs.
            button = getButton(UiElement.NEXT.getValue());
            button.setVisible2(false);
        } else {
            button = getButton(UiElement.NEXT.getValue());
            button.setVisible2(true);
        }
        super.activateWithTimer(idleTime);

        // Resetting the timer and hiding the bar makes the 0.7-second delay start again on each
        // activation.
        pulseTimer.reset();
        starBar.hide();

        // Replays the background grow animation from its start on every activation.
        startSlide();
    }

    /**
     * While the timer runs, each frame advances the timer, the animator and the slider, then
     * offsets the slider by half the difference between its full and scaled heights. For example,
     * with a height of 300 and a scaled height of 120 the offset is 90. The footer is then placed
     * that scaled height below the panel.
     */
    public void updateSlide(float deltaTime) {
        if (isSliding) {
            if (!slideTimer.finished) {
                slideTimer.update(deltaTime);

                slideEffect.update(deltaTime);
                sliderSprite.update(deltaTime);
                sliderSprite.setOffsetXY(0, (sliderSprite.getHeight() - sliderSprite.getScaledHeight()) / 2.0f);
                footerSprite.setPositionXY(footerSprite.getPosition().x, panel.getPosition().y - sliderSprite.getScaledHeight());
                footerSprite.update(deltaTime);
            } else {
                // After the timer is done, snap() is called, the direction is set to (1, 1), and
                // the offset and footer are computed once more so they match the animator's final
                // state; then sliding stops.
                slideEffect.snap();
                sliderSprite.setDirectionXY(1, 1);
                sliderSprite.setOffsetXY(0, (sliderSprite.getHeight() - sliderSprite.getScaledHeight()) / 2.0f);
                footerSprite.setPositionXY(footerSprite.getPosition().x, panel.getPosition().y - sliderSprite.getScaledHeight());

                // Clearing the flag stops all slide work until the next startSlide().
                isSliding = false;
            }
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Both are hidden directly, since the star bar and the hint are not areas that
        // super.deactivate() manages.
        starBar.hide();
        hintSprite.setVisible(false);
    }

    /**
     * Order matters: ghostTimes needs session, and the panel must create the timer and the animator
     * before startSlide().
     */
    void init() {
        initGhostTimes();
        initPanel();
        initButtons();
        initCoinRow();
        initTimeRow();
        initRankRow();
        initStarBar();
        initHeader();
    }

    /**
     * Reads stats from game and best splits from session, then sets values, visibility, rank
     * placement, the time-difference pair and the header image. The best values are cast to
     * Integer and Float, so a stored value of another type throws ClassCastException.
     */
    public void refreshValues() {
        ((CounterDisplay) areas.get(UiElement.COINVALUE.getValue()).getButton()).setValue(
                game.getValue(StatType.LEVELSTARS.getValue()));
        ((CounterDisplay) areas.get(UiElement.COINMAXVALUE.getValue()).getButton()).setValue(
                game.getMaxStarCount());
        // The best rows are shown only when game.hasRating() is true.
        if (game.hasRating()) {
            areas.get(UiElement.COINBESTICON.getValue()).getButton().setVisible2(true);
            areas.get(UiElement.COINBESTVALUE.getValue()).getButton().setVisible2(true);
            ((CounterDisplay) areas.get(UiElement.COINBESTVALUE.getValue()).getButton()).setValue(
                    ((Integer) session.getPreferredSplit().getValue(ScoreSource.COINS)).intValue());
            areas.get(UiElement.COINBESTVALUE.getValue()).getButton().layout();
        } else {
            areas.get(UiElement.COINBESTICON.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.COINBESTVALUE.getValue()).getButton().setVisible2(false);
        }

        ((CounterDisplay) areas.get(UiElement.TIMEVALUE.getValue()).getButton()).setValue(game.getValue(StatType.TIME.getValue()));
        ((CounterDisplay) areas.get(UiElement.TIMEMAXVALUE.getValue()).getButton()).setValue(game.getBestTime());
        // Same rating test as the coin best row; the best value comes from the TIME_SPLIT_END
        // entry of the preferred split.
        if (game.hasRating()) {
            areas.get(UiElement.TIMEBESTICON.getValue()).getButton().setVisible2(true);
            areas.get(UiElement.TIMEBESTVALUE.getValue()).getButton().setVisible2(true);
            ((CounterDisplay) areas.get(UiElement.TIMEBESTVALUE.getValue()).getButton()).setValue(
                    ((Float) session.getPreferredSplit().getValue(ScoreSource.TIME_SPLIT_END)).floatValue());
            areas.get(UiElement.TIMEBESTVALUE.getValue()).getButton().layout();
        } else {
            areas.get(UiElement.TIMEBESTICON.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.TIMEBESTVALUE.getValue()).getButton().setVisible2(false);
        }
        // The rank is shown only for a completed level that has a best time; otherwise the icon,
        // the number and the sign are all hidden and the star bar is hidden too.
        if (game.isLevelCompleted() && game.getSaveData().hasBestTime()) {
            areas.get(UiElement.RANKICON.getValue()).getButton().setVisible2(true);
            areas.get(UiElement.RANKVALUE.getValue()).getButton().setVisible2(true);

            // When the rank is above 5, the number moves right by half the sign's width and shows
            // 5, so rank 8 appears as the sign followed by 5, while rank 3 shows a centred 3 with
            // no sign.
            int rank = session.getSplitNumber();
            // ranks above 5 are shown as "> 5"
            if (rank > 5) {
                ((NumberDisplay) areas.get(UiElement.RANKVALUE.getValue()).getButton()).setPositionXY(
                        origin.x + 0 + PauseAssets.greaterThanSign.getWidth() / 2.0f,
                        origin.y + 100);
                areas.get(UiElement.RANKGREATERTHAN.getValue()).getButton().setVisible2(true);
                rank = 5;
            } else {
                ((NumberDisplay) areas.get(UiElement.RANKVALUE.getValue()).getButton()).setPositionXY(
                        origin.x + 0, origin.y + 100);
                areas.get(UiElement.RANKGREATERTHAN.getValue()).getButton().setVisible2(false);
            }
            ((NumberDisplay) areas.get(UiElement.RANKVALUE.getValue()).getButton()).setValue(rank);
            areas.get(UiElement.RANKVALUE.getValue()).getButton().layout();
            // The bar's count comes from the star rating. update() shows it once the pulse timer
            // has run.
            starBar.setActiveCount(game.getStarRating());
        } else {
            areas.get(UiElement.RANKICON.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.RANKVALUE.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.RANKGREATERTHAN.getValue()).getButton().setVisible2(false);

            starBar.hide();
        }

        // A negative delta shows the green MINUS pair and a zero or positive delta shows the red
        // PLUS pair, so -1.5 selects MINUS and 0 selects PLUS. The signed delta is passed to the
        // counter unchanged.
        if (game.isLevelCompleted() && game.getSaveData().hasBestTime()) {
            float delta = game.getTimeDelta();
            if (delta < 0.0f) {
                areas.get(UiElement.TIMEDIFFNEGATIVE.getValue()).getButton().setVisible2(true);
                areas.get(UiElement.MINUS.getValue()).getButton().setVisible2(true);
                areas.get(UiElement.PLUS.getValue()).getButton().setVisible2(false);
                areas.get(UiElement.TIMEDIFFPOSITIVE.getValue()).getButton().setVisible2(false);
                ((CounterDisplay) areas.get(UiElement.TIMEDIFFNEGATIVE.getValue()).getButton()).setValue(delta);
            } else {
                areas.get(UiElement.TIMEDIFFNEGATIVE.getValue()).getButton().setVisible2(false);
                areas.get(UiElement.MINUS.getValue()).getButton().setVisible2(false);
                areas.get(UiElement.PLUS.getValue()).getButton().setVisible2(true);
                areas.get(UiElement.TIMEDIFFPOSITIVE.getValue()).getButton().setVisible2(true);
                ((CounterDisplay) areas.get(UiElement.TIMEDIFFPOSITIVE.getValue()).getButton()).setValue(delta);
            }
        } else {
            // Without a completed level and a best time, all four difference parts and the hint
            // are hidden.
            areas.get(UiElement.TIMEDIFFNEGATIVE.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.TIMEDIFFPOSITIVE.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.PLUS.getValue()).getButton().setVisible2(false);
            areas.get(UiElement.MINUS.getValue()).getButton().setVisible2(false);
            hintSprite.setVisible2(false);
        }

        // The header is always made visible; the state chooses between the paused, level-complete
        // and game-over images, and any other state keeps the previous sprite.
        MovingSprite header = ((MovingSprite) areas.get(UiElement.HEADERMESSAGE.getValue()).getButton());

        header.setVisible2(true);

        if (game.getState() == GameState.PAUSE) {
            header.setSprite(PauseAssets.pausedMessage);
        } else if (game.getState() == GameState.LEVELFINISHEDPAUSESCREEN) {
            header.setSprite(PauseAssets.levelComplete);
        } else if (game.getState() == GameState.GAMEOVERPAUSESCREEN) {
            header.setSprite(PauseAssets.gameOverImage);
        }
        // Checked after the state test, so a completed level with a new best always shows the
        // new-level image, whatever the state.
        if (game.isLevelCompleted() && game.isNewBest()) {
            header.setSprite(PauseAssets.newLevelUnlocked);
        }

        // These counters and icons are laid out after their values are set; the best rows were
        // already laid out inside their branches.
        areas.get(UiElement.COINVALUE.getValue()).getButton().layout();
        areas.get(UiElement.COINMAXICON.getValue()).getButton().layout();
        areas.get(UiElement.COINMAXVALUE.getValue()).getButton().layout();
        areas.get(UiElement.TIMEVALUE.getValue()).getButton().layout();
        areas.get(UiElement.TIMEMAXICON.getValue()).getButton().layout();
        areas.get(UiElement.TIMEMAXVALUE.getValue()).getButton().layout();
    }

    /**
     * Stops and disables the animator before giving it new endpoints, then restarts it and the
     * timer together.
     */
    void startSlide() {
        slideEffect.setRunning(false);
        slideEffect.setUpdateEnabled(false);
        // The start and end pairs differ only in their second value, which goes from 0 to 1.
        slideEffect.setStart(1, 0.0f);
        slideEffect.setEnd(1.0f, 1.0f);
        // Uses the timer's limit (0.4 from initPanel) so the animation ends on the frame
        // updateSlide() ends the slide.
        slideEffect.setDuration(slideTimer.limit);
        slideEffect.start();
        isSliding = true;
        slideTimer.reset();
    }

    /**
     * Forwards to the split-times panel built in initGhostTimes().
     */
    public void applyGhostTimes() {
        ghostTimes.applyGhostTimes();
    }
}
