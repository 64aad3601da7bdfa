/*
 * Builds and drives the in-race heads-up display: the constructor fills one ControlGroup with the
 * accelerate, jump, pause and sound buttons, a heart strip and several icon-plus-counter rows.
 * Each widget that shows a stat is handed to the RaceController through bindStat. Each frame the
 * owner calls update and draw, and draw paints the group first and the separate speed Animator
 * after it. Touches go through onTouch, which refills the activated list that getActivated
 * exposes. activatePowerUp, onPauseChanged and onSoundChanged push state back into the controls by
 * PowerUp id.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.animation.Animator;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.assets.HudPack;
import com.LorvoLin.common.Direction;
import com.LorvoLin.common.GameState;
import com.LorvoLin.common.PowerUp;
import com.LorvoLin.common.Side;
import com.LorvoLin.common.StatType;
import com.LorvoLin.core.ControlGroup;
import com.LorvoLin.core.TouchPhase;
import com.LorvoLin.motion.AnimatedCounter;
import com.LorvoLin.motion.ColorState;
import com.LorvoLin.motion.CounterDisplay;
import com.LorvoLin.motion.DualSprite;
import com.LorvoLin.motion.MovingSprite;
import com.LorvoLin.motion.PageGroup;
import com.LorvoLin.motion.SpriteActor;
import com.LorvoLin.motion.WidgetStrip;
import com.LorvoLin.interfaces.SoundPlayer;
import com.LorvoLin.interfaces.Touch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class HudLayout
{
	/**
	 * Holds every widget except the speed Animator; onPauseChanged and onSoundChanged find their
	 * PageGroups here again by the PAUSE and SOUND ids.
	 */
	ControlGroup<Touch> controls;
	/**
	 * PowerUp values collected during the last onTouch; emptied at the start of every touch and by
	 * clearActivated.
	 */
	List<PowerUp> activated;
	/**
	 * Kept outside controls so draw can paint it after the group; the constructor always sets it
	 * through buildSpeedMeter.
	 */
	Animator animator;
	RaceController race;
	/**
	 * race must be assigned before buildLayout runs, because the builders call race.bindStat.
	 */
	public HudLayout(RaceController race)
	{
		this.race = race;
		buildLayout();
	}
	private void buildLayout()
	{
		// Both containers are created before any builder runs, since every builder adds to
		// controls.
		controls = new ControlGroup<Touch>();
		activated = new ArrayList<PowerUp>();
		//ACCELERATE 
		buildAccelerateButton();

		//COINS
		buildCoinCounters();
		//HEALTH BAR
		buildHealthBar();
		
		//JUMP
		buildJumpButton();
		//PAUSE
		buildPauseButton();

		//SOUND
		
		buildSoundButton();
		//SPEED METER

		buildSpeedMeter();
		

		//TEMPORARY POSITIVE AND NEGATIVE TIME SPLITS
		buildSplitRows();
		
		//TIME, BEST TIME AND TIME SPLITS
		buildTimeRows();
		
		
		
		// Touch handling on the group is switched on only after every widget has been added.
		controls.setTouchable(true);
	}
	private void buildAccelerateButton() 
	{
		// The same texture is passed twice, so only the tints set below change its look; it sits
		// at (640, 80), opposite the jump button at (80, 80).
		DualSprite accelerateButton = new DualSprite(HudPack.accelerateIcon, HudPack.accelerateIcon, 640f, 80f);

		accelerateButton.setVisible(true);
		accelerateButton.setId(PowerUp.ACCELERATE.getValue());
		accelerateButton.setLayer(40);
		accelerateButton.setEnabled(true);
		// Listens for start, drag and end phases, whereas the pause and sound buttons listen only
		// for TOUCH_END.
		accelerateButton.addPointer(TouchPhase.TOUCH_START.getValue());
		accelerateButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
		accelerateButton.addPointer(TouchPhase.TOUCH_END.getValue());
		accelerateButton.setTints(HudPack.whiteTranslucent, HudPack.white);
		controls.add(accelerateButton);
	
	}
	/**
	 * Builds the row at y 416: an icon, plate and counter bound to LEVELSTARS, then a slash on its
	 * right, then a second counter bound to MAXSTARS.
	 */
	private void buildCoinCounters() 
	{
		
		//COIN ICON
		MovingSprite coinSprite = new MovingSprite(HudPack.coinIcon, new Vector2(340f + 120, 416f));
		coinSprite.setVisible(true);
		coinSprite.setIndex(PowerUp.COIN.getValue());
		coinSprite.setEnabled(false);
		controls.add(coinSprite);

		//ASSOCIATED SHADOW PLATE
		MovingSprite coinShadow = new MovingSprite(HudPack.hudBlock, new Vector2(340f + 120 + HudPack.hudBlock.getWidth()/2f - HudPack.coinIcon.getWidth()/2f - 2f, 416f));
		// Plate x is 460 plus half the plate width, minus half the coin icon width, minus 2; with
		// a 64-wide plate and a 32-wide icon that gives 460 + 32 - 16 - 2 = 474.
		coinShadow.setVisible(true);
		coinShadow.setIndex(PowerUp.COIN.getValue());
		coinShadow.setEnabled(false);
		
		//COUNTER
		CounterDisplay coinCounter = new CounterDisplay(
				340f + 135f, 416f, 
				true, 3, 2, 0.2f);
		coinCounter.initLayout(HudPack.scoreDigits, HudPack.dot);
		coinCounter.setScale(0.7f);
		coinCounter.setValue(1f);
		coinCounter.setEnabled(false);
		coinCounter.setShowMarker(false);
		
		// The wrapper pairs the icon with the counter, and addBack adds the plate. Its secondary
		// effect below runs white to transparent white over 0.1 s, with a loop limit of 6.
		AnimatedCounter coinCounterAnim = new AnimatedCounter(coinSprite, coinCounter);
		coinCounterAnim.addBack(coinShadow);
		coinCounterAnim.setAnimating(false);
		coinCounterAnim.setVisible2(true);
		coinCounterAnim.setFlagged(true);
		coinCounterAnim.getSecondaryEffect()
		.setStartColor(GamePack.white)
		.setEndColor(GamePack.transparentWhite)
		.setLoopLimit(6)
		.setDuration(0.1f);
		race.bindStat(StatType.LEVELSTARS, coinCounterAnim);
		controls.add(coinCounterAnim);

		//MAX COINS
		MovingSprite slashSprite = new MovingSprite(HudPack.slash, new Vector2(340f + 135f, 416f));
		slashSprite.setVisible(true);
		slashSprite.setIndex(-1);
		slashSprite.setEnabled(false);
		slashSprite.setPressed(true);
		// The slash is attached to the right of the coin wrapper with a gap of 0, and layout is
		// called only after that attach.
		slashSprite.attach(coinCounterAnim, Side.Right, 0f);
		slashSprite.layout();
		controls.add(slashSprite);
		
		//COUNTER
		CounterDisplay starCounter = new CounterDisplay(
				340f + 135f, 416f, 
				true, 3, 2, 0.2f);
		starCounter.initLayout(HudPack.scoreDigits, HudPack.dot);
		starCounter.setScale(0.7f);
		starCounter.setEnabled(false);
		starCounter.setShowMarker(false);
		starCounter.setIndex(-1);
		starCounter.setVisible(true);
		starCounter.setPressed(true);
		// Chained to the slash with a gap of 1 and laid out the same way, so the row reads
		// counter, slash, counter.
		starCounter.attach(slashSprite, Side.Right, 1f);
		starCounter.layout();
		AnimatedCounter starCounterAnim = new AnimatedCounter(slashSprite, starCounter);
		starCounterAnim.setAnimating(false);
		starCounterAnim.setVisible2(true);
		race.bindStat(StatType.MAXSTARS, starCounterAnim);
		// The counter itself joins controls; its wrapper starCounterAnim is only handed to
		// race.bindStat.
		controls.add(starCounter);
	}
	
	private void buildHealthBar() 
	{
		// Five heart icons starting at (340, 416), bound to HEALTH. The color state below uses the
		// same 0.1 s white-to-transparent timing as the coin counter, repeated 6 times.
		WidgetStrip healthStrip = new WidgetStrip(HudPack.heartIcon, 5, 340f, 416f, 24f, 0f);
		healthStrip.setAnimating(false);
		healthStrip.setVisible2(true);
		ColorState healthColors = new ColorState();
		healthColors.setStartColor(GamePack.white);
		healthColors.setEndColor(GamePack.transparentWhite);
		healthColors.setDuration(0.1f);
		healthColors.setRepeat(6);
		healthStrip.setColorState(healthColors);
		race.bindStat(StatType.HEALTH, healthStrip);
		controls.add(healthStrip);
	}
	private void buildSpeedMeter() 
	{
		// The back plate is offset from (80, 384) by half its own size, less 7 in x and 5 in y;
		// the Animator below is given that same (80, 384) origin.
		SpriteActor speedBarBack = new SpriteActor(HudPack.speedBarBack, new Vector2(80f + HudPack.speedBarBack.getWidth()/2f - 7f, 384f + HudPack.speedBarBack.getHeight()/2f - 5f));
		speedBarBack.setVisible(true);
		speedBarBack.setIndex(PowerUp.NONE.getValue());
		speedBarBack.setEnabled(false);
		controls.add(speedBarBack);		

		// Because it is not added to controls, update never reaches it and it takes no touches;
		// only draw uses it here.
		animator = new Animator(80f, 384f, 1f, Direction.RIGHT, true, 16);
	}
	private void buildJumpButton() 
	{
		// Set up like the accelerate button, but at (80, 80) with the JUMP id.
		DualSprite jumpButton = new DualSprite(HudPack.jumpIcon, HudPack.jumpIcon, 80f, 80f);

		jumpButton.setVisible(true);
		jumpButton.setId(PowerUp.JUMP.getValue());
		jumpButton.setLayer(40);
		jumpButton.setEnabled(true);
		jumpButton.addPointer(TouchPhase.TOUCH_START.getValue());
		jumpButton.addPointer(TouchPhase.TOUCH_DRAG.getValue());
		jumpButton.addPointer(TouchPhase.TOUCH_END.getValue());
		jumpButton.setTints(HudPack.whiteTranslucent, HudPack.white);		
		controls.add(jumpButton);
	}
	/**
	 * HudLayout itself only draws the Animator; other code drives it through this getter.
	 */
	public Animator getAnimator()
	{
		return animator;
	}
	public void update(float deltaTime)
	{
		controls.update(deltaTime);
	}
	/**
	 * Each call starts from a reset group and an empty list, so activated reflects this touch
	 * alone. After the group handles the event, any phase above NO_TOUCH copies every id the group
	 * yields into activated as PowerUp values. A phase at or below NO_TOUCH leaves the list empty.
	 */
	public void onTouch(int x, int y, TouchPhase phase) 
	{
		clearActivated();
		controls.onTouch(x, y, phase);
		if (phase.getValue() > TouchPhase.NO_TOUCH.getValue())
			for (int id : controls)
				activated.add(PowerUp.from(id));
	}
	/**
	 * Page 0 holds the pause image and page 1 the play image, so play shows only while the race
	 * state is PAUSE. The cast holds because the PAUSE id belongs to the PageGroup built in
	 * buildPauseButton.
	 */
	public void onPauseChanged(RaceController race) 
	{
		((PageGroup)controls.findById(PowerUp.PAUSE.getValue())).setCurrentIndex(race.getState() == GameState.PAUSE ? 1 : 0);
	}
	/**
	 * Music on selects page 0 (musicNormal) and music off selects page 1 (musicPress).
	 */
	public void onSoundChanged(SoundPlayer sound)
	{
		((PageGroup)controls.findById(PowerUp.SOUND.getValue())).setCurrentIndex(sound.isMusicOn() ? 0 : 1);
	}
	/**
	 * Marks the control carrying this PowerUp's id inside the group; isActive queries the group by
	 * the same id.
	 */
	public void activatePowerUp(PowerUp powerUp)
	{
		controls.activate(powerUp.getValue());
	}
	/**
	 * The order matters: the group is drawn first, then the Animator on top of it.
	 */
	public void draw(SpriteBatch spriteBatch)
	{
		controls.draw(spriteBatch);
		animator.draw(spriteBatch);
	}
	void buildPauseButton() 
	{
		// Two pages at (360, 80) that start on page 0; only TOUCH_END is registered.
		PageGroup pauseGroup = new PageGroup(360f, 80f);
		pauseGroup.addPage(HudPack.pause, 0);
		pauseGroup.addPage(HudPack.play, 1);
		pauseGroup.setId(PowerUp.PAUSE.getValue());
		pauseGroup.setVisible(true);
		pauseGroup.setLayer(20);
		pauseGroup.setEnabled(true);
		pauseGroup.setCurrentIndex(0);
		pauseGroup.addPointer(TouchPhase.TOUCH_END.getValue());
		controls.add(pauseGroup);

		
	}
	public boolean isActive(PowerUp powerUp)
	{
		return controls.isActive(powerUp.getValue());
	}

	void buildSoundButton() 
	{
		// Same pattern as the pause button, placed at (670, 400) with the SOUND id.
		PageGroup soundGroup = new PageGroup(670f, 400f);
		soundGroup.addPage(HudPack.musicNormal, 0);
		soundGroup.addPage(HudPack.musicPress, 1);
		soundGroup.setId(PowerUp.SOUND.getValue());
		soundGroup.setVisible(true);
		soundGroup.setLayer(20);
		soundGroup.setEnabled(true);
		soundGroup.setCurrentIndex(0);
		soundGroup.addPointer(TouchPhase.TOUCH_END.getValue());
		controls.add(soundGroup);
	}
	/**
	 * Builds a red positive row and a green negative row, both at (150, 330), bound to
	 * TEMP_TIME_SPLIT_POSITIVE and TEMP_TIME_SPLIT_NEGATIVE; the two rows occupy the same
	 * position.
	 */
	void buildSplitRows() 
	{
		//SPLIT TIME POSITIVE VALUES
		{
			//ICON SPRITE
			MovingSprite splitTimeSprite = new MovingSprite(HudPack.messageAdd, new Vector2(150f, 330f));
			splitTimeSprite.setVisible(true);
			splitTimeSprite.setIndex(PowerUp.SPLITTIME.getValue());
			splitTimeSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite splitTimeSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(HudPack.hudBlock.getWidth()/2f + 150f - HudPack.timeIcon.getWidth()/2f, 330f));
			// Plate x is half the plate width plus 150, minus half the time icon width; with a
			// 64-wide plate and a 32-wide icon that is 32 + 150 - 16 = 166.
			splitTimeSpriteShadow.setVisible(true);
			splitTimeSpriteShadow.setIndex(PowerUp.TIME.getValue());
			splitTimeSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay splitTimePositive = new CounterDisplay(165f, 330f, true, 3, 3, 0.2f);
			splitTimePositive.initLayout(HudPack.scoreDigits, HudPack.dot);
			splitTimePositive.setScale(0.7f);
			splitTimePositive.setTint(HudPack.red);
			splitTimePositive.setValue(1f);
			splitTimePositive.setEnabled(false);
			
			AnimatedCounter animatedSplitTimePositive = new AnimatedCounter(splitTimeSprite, splitTimePositive);
			animatedSplitTimePositive.addBack(splitTimeSpriteShadow);
			animatedSplitTimePositive.setAnimating(false);
			animatedSplitTimePositive.setVisible2(true);
			race.bindStat(StatType.TEMP_TIME_SPLIT_POSITIVE, animatedSplitTimePositive);
			controls.add(animatedSplitTimePositive);

		}
		//SPLIT TIME NEGATIVE VALUES
		{
			//ICON SPRITE
			MovingSprite splitTimeSprite = new MovingSprite(HudPack.minus, new Vector2(150f, 330f));
			splitTimeSprite.setVisible(true);
			splitTimeSprite.setIndex(PowerUp.SPLITTIME.getValue());
			splitTimeSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite splitTimeSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(150f + HudPack.hudBlock.getWidth()/2f - HudPack.timeIcon.getWidth()/2f, 330f));
			splitTimeSpriteShadow.setVisible(true);
			splitTimeSpriteShadow.setIndex(PowerUp.TIME.getValue());
			splitTimeSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay splitTimeNegative = new CounterDisplay(165f, 330f, true, 3, 3, 0.2f);
			splitTimeNegative.initLayout(HudPack.scoreDigits, HudPack.dot);
			splitTimeNegative.setScale(0.7f);
			splitTimeNegative.setTint(HudPack.green);
			splitTimeNegative.setValue(1f);
			splitTimeNegative.setEnabled(false);
			
			AnimatedCounter animatedSplitTimeNegative = new AnimatedCounter(splitTimeSprite, splitTimeNegative);
			animatedSplitTimeNegative.addBack(splitTimeSpriteShadow);
			animatedSplitTimeNegative.setAnimating(false);
			animatedSplitTimeNegative.setVisible2(true);
			race.bindStat(StatType.TEMP_TIME_SPLIT_NEGATIVE, animatedSplitTimeNegative);
			controls.add(animatedSplitTimeNegative);

		}		

	}
	/**
	 * Stacks the rows at x 560: current time at y 416 and a cyan best time at 385. At 355 sit a
	 * red positive split and a green negative split in the same spot. They are bound to TIME,
	 * BESTTIME, POSITIVE_TIME_SPLIT and NEGATIVE_TIME_SPLIT.
	 */
	void buildTimeRows() 
	{
		//TIME
		{
			//ICON SPRITE
			MovingSprite timeIconSprite = new MovingSprite(HudPack.timeIcon, new Vector2(560f, 416f));
			timeIconSprite.setVisible(true);
			timeIconSprite.setIndex(PowerUp.TIME.getValue());
			timeIconSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite timeIconSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(HudPack.hudBlock.getWidth()/2f + 560f - HudPack.timeIcon.getWidth()/2f, 416f));
			// In these rows each plate's x subtracts half the width of its own row icon: timeIcon
			// here, then medal, messageAdd and minus.
			timeIconSpriteShadow.setVisible(true);
			timeIconSpriteShadow.setIndex(PowerUp.TIME.getValue());
			timeIconSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay currentTime = new CounterDisplay(575f, 416f, true, 3, 3, 0.2f);
			currentTime.initLayout(HudPack.scoreDigits, HudPack.dot);
			currentTime.setScale(0.7f);
			currentTime.setValue(1f);
			currentTime.setEnabled(false);
			
			AnimatedCounter animatedcurrentTime = new AnimatedCounter(timeIconSprite, currentTime);
			animatedcurrentTime.addBack(timeIconSpriteShadow);
			animatedcurrentTime.setAnimating(false);
			animatedcurrentTime.setVisible2(true);
			race.bindStat(StatType.TIME, animatedcurrentTime);
			controls.add(animatedcurrentTime);

		}
		//BEST TIME
		{
			//ICON SPRITE
			MovingSprite bestTimeSprite = new MovingSprite(HudPack.medal, new Vector2(560f, 385f));
			bestTimeSprite.setVisible(true);
			bestTimeSprite.setIndex(PowerUp.BESTTIME.getValue());
			bestTimeSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite bestTimeSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(HudPack.hudBlock.getWidth()/2f + 560f - HudPack.medal.getWidth()/2f, 385f));
			bestTimeSpriteShadow.setVisible(true);
			bestTimeSpriteShadow.setIndex(PowerUp.TIME.getValue());
			bestTimeSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay bestTime = new CounterDisplay(575f, 385f, true, 3, 3, 0.2f);
			bestTime.initLayout(HudPack.scoreDigits, HudPack.dot);
			bestTime.setTint(HudPack.cyan);
			bestTime.setScale(0.7f);
			bestTime.setValue(1f);
			bestTime.setEnabled(false);
			
			AnimatedCounter animatedBestTime = new AnimatedCounter(bestTimeSprite, bestTime);
			animatedBestTime.addBack(bestTimeSpriteShadow);
			animatedBestTime.setAnimating(false);
			animatedBestTime.setVisible2(true);
			race.bindStat(StatType.BESTTIME, animatedBestTime);
			controls.add(animatedBestTime);

		}
		//SPLIT TIME POSITIVE VALUES
		{
			//ICON SPRITE
			MovingSprite splitTimeSprite = new MovingSprite(HudPack.messageAdd, new Vector2(560f, 355f));
			splitTimeSprite.setVisible(true);
			splitTimeSprite.setIndex(PowerUp.SPLITTIME.getValue());
			splitTimeSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite splitTimeSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(HudPack.hudBlock.getWidth()/2f + 560f - HudPack.messageAdd.getWidth()/2f, 355f));
			splitTimeSpriteShadow.setVisible(true);
			splitTimeSpriteShadow.setIndex(PowerUp.TIME.getValue());
			splitTimeSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay splitTimePositive = new CounterDisplay(575f, 355f, true, 3, 3, 0.2f);
			splitTimePositive.initLayout(HudPack.scoreDigits, HudPack.dot);
			splitTimePositive.setTint(HudPack.red);
			splitTimePositive.setScale(0.7f);
			splitTimePositive.setValue(1f);
			splitTimePositive.setEnabled(false);
			
			AnimatedCounter animatedSplitTimePositive = new AnimatedCounter(splitTimeSprite, splitTimePositive);
			animatedSplitTimePositive.addBack(splitTimeSpriteShadow);
			animatedSplitTimePositive.setAnimating(false);
			animatedSplitTimePositive.setVisible2(true);
			race.bindStat(StatType.POSITIVE_TIME_SPLIT, animatedSplitTimePositive);
			controls.add(animatedSplitTimePositive);

		}
		//SPLIT TIME NEGATIVE VALUES
		{
			//ICON SPRITE
			MovingSprite splitTimeSprite = new MovingSprite(HudPack.minus, new Vector2(560f, 355f));
			splitTimeSprite.setVisible(true);
			splitTimeSprite.setIndex(PowerUp.SPLITTIME.getValue());
			splitTimeSprite.setEnabled(false);
			
			//WRAPPER SHADOW SPRITE
			MovingSprite splitTimeSpriteShadow = new MovingSprite(HudPack.hudBlock, new Vector2(560f + HudPack.hudBlock.getWidth()/2f - HudPack.minus.getWidth()/2f, 355f));
			splitTimeSpriteShadow.setVisible(true);
			splitTimeSpriteShadow.setIndex(PowerUp.TIME.getValue());
			splitTimeSpriteShadow.setEnabled(false);
			
			//COUNTER
			CounterDisplay splitTimeNegative = new CounterDisplay(575f, 355f, true, 3, 3, 0.2f);
			splitTimeNegative.initLayout(HudPack.scoreDigits, HudPack.dot);
			splitTimeNegative.setTint(HudPack.green);
			splitTimeNegative.setScale(0.7f);
			splitTimeNegative.setValue(1f);
			splitTimeNegative.setEnabled(false);
			
			AnimatedCounter animatedSplitTimeNegative = new AnimatedCounter(splitTimeSprite, splitTimeNegative);
			animatedSplitTimeNegative.addBack(splitTimeSpriteShadow);
			animatedSplitTimeNegative.setAnimating(false);
			animatedSplitTimeNegative.setVisible2(true);
			race.bindStat(StatType.NEGATIVE_TIME_SPLIT, animatedSplitTimeNegative);
			controls.add(animatedSplitTimeNegative);

		}		

	}
	
	/**
	 * Resets the group and then empties the list; onTouch calls this first, so activations never
	 * carry over between touches.
	 */
	public void clearActivated()
	{
		controls.reset();
		activated.clear();
	}
	/**
	 * Returns the live list rather than a copy, so its contents change on the next onTouch or
	 * clearActivated.
	 */
	public List<PowerUp> getActivated()
	{
		return activated;
	}
}
