/*
 * Drives the scrolling background behind the car using two camera scrollers, one per camera, and
 * two lists of scenery layers, one per scroller. setTheme clears both lists and calls one builder,
 * which selects the matching BackgroundManager theme and wraps its layer images in Carousel
 * objects attached to the near or far scroller. update advances the optional weather scene, both
 * scrollers and then every layer. draw renders the weather scene first, each list under its own
 * scroller's projection, and renderSky last, so the sky output lands on top of the layers. pause
 * and resume switch tracking off and on for both scrollers together.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.assets.BackgroundManager;
import com.LorvoLin.assets.Theme;
import com.LorvoLin.common.ScrollEdge;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.SceneryLayer;
import com.LorvoLin.daynight.DayNightScene;
import com.LorvoLin.daynight.Weather;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.motion.Carousel;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class SceneryManager
{

	/**
	 * The two factors are the only difference between how the near and far scrollers are
	 * constructed.
	 */
	static final float nearFactor = 0.2f;
	static final float farFactor = 0.5f;

	/**
	 * Stays null until setWeather is called, and update and draw skip it while null.
	 */
	DayNightScene weather;
	CameraScroller nearTrack;
	CameraScroller farTrack;
	/**
	 * Starts as DEFAULT, for which applyTheme builds nothing, so both lists stay empty until a
	 * different theme is set.
	 */
	Theme theme;
	List<SceneryLayer> nearLayers;
	List<SceneryLayer> farLayers;

	public SceneryManager(OrthographicCamera camNear, OrthographicCamera camFar, Display car)
	{
		// Both scrollers follow the same car with the same bounds, so only the factor separates
		// their movement.
		nearTrack = new CameraScroller(camNear, ScrollEdge.BOTH, 100, 280, nearFactor);
		nearTrack.setTarget(car);
		nearTrack.setBounds(880, 280, 0, 0);

		farTrack = new CameraScroller(camFar, ScrollEdge.BOTH, 100, 280, farFactor);
		farTrack.setTarget(car);
		farTrack.setBounds(880, 280, 0, 0);

		theme = Theme.DEFAULT;
		nearLayers = new ArrayList<SceneryLayer>();
		farLayers = new ArrayList<SceneryLayer>();
	}

	/**
	 * Builders only append to the lists, so this must follow clearLayers, as in setTheme, or
	 * layers would be duplicated.
	 */
	private void applyTheme(Theme theme)
	{
		switch (theme)
		{
			case BROWN:
			{
				buildBrownScenery();
				break;
			}
			case LIGHTSKY:
			{
				buildLightSkyScenery();
				break;
			}
			case DARK:
			{
				buildDarkScenery();
				break;
			}
			case DEFAULT:
			{
				break;
			}
		}
	}

	/**
	 * Like the other builders, sets BackgroundManager's theme before reading any entry of its
	 * layers array.
	 */
	private void buildLightSkyScenery()
	{
		BackgroundManager.setTheme(Theme.LIGHTSKY);
		Vector2 worldPoint = new Vector2(0, 0);

		Carousel carousel = new Carousel(nearTrack, -200, 1000, 320, 0, 0,
				6,worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[0]);
		carousel.setMargins(-2, 0);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		carousel = new Carousel(nearTrack, -200, 1000, 0, 0, 0, 6,
				worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[1]);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		// The one far carousel with several items, layers 2 to 6 in order.
		carousel = new Carousel(farTrack, -200, 1200, 95, 40, 1, 10, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[2]);
		carousel.addItem(BackgroundManager.layers[3]);
		carousel.addItem(BackgroundManager.layers[4]);
		carousel.addItem(BackgroundManager.layers[5]);
		carousel.addItem(BackgroundManager.layers[6]);
		carousel.layoutInitial();
		farLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1000, -200, 0, 0, 5, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[8]);
		carousel.layoutInitial();
		farLayers.add(carousel);
	}

	public CameraScroller getNearTrack()
	{
		return nearTrack;
	}

	/**
	 * Both scrollers update before any layer, so each layer's update runs after its scroller has
	 * moved for this delta.
	 */
	public void update(float delta)
	{
		if (weather != null)
			weather.update(delta);

		nearTrack.update(delta);
		farTrack.update(delta);

		for (SceneryLayer e : nearLayers)
			e.update(delta);

		for (SceneryLayer e : farLayers)
			e.update(delta);
	}

	public void setTheme(Theme theme)
	{
		// An unchanged theme returns here without rebuilding, while switching to DEFAULT clears
		// the layers and builds none.
		if (this.theme == theme)
			return;
		this.theme = theme;
		clearLayers();
		applyTheme(this.theme);
	}

	/**
	 * Weather must not be null, because advance is called at once with the given day and night
	 * level and weather type.
	 */
	public void setWeather(DayNightScene weather, float dayNightLevel,
			Weather weatherType)
	{
		this.weather = weather;
		this.weather.advance(dayNightLevel, weatherType);
	}

	/**
	 * The batch keeps the far projection after this call, and renderSky draws under it.
	 */
	public void draw(SpriteBatch spriteBatch)
	{
		if (weather != null)
			weather.render(spriteBatch);

		spriteBatch.setProjectionMatrix(nearTrack.getProjectionMatrix());
		for (SceneryLayer e : nearLayers)
			e.draw(spriteBatch);

		spriteBatch.setProjectionMatrix(farTrack.getProjectionMatrix());
		for (SceneryLayer e : farLayers)
			e.draw(spriteBatch);

		if (weather != null)
			weather.renderSky(spriteBatch);
	}

	public void pause()
	{
		nearTrack.disableTracking();
		farTrack.disableTracking();
	}

	/**
	 * Cameras are applied before the rebuild, and reset runs on every layer afterwards, so passing
	 * the current theme resets the existing layers instead of rebuilding them.
	 */
	public void changeTheme(Theme theme)
	{
		nearTrack.applyCamera();
		farTrack.applyCamera();
		setTheme(theme);
		for (SceneryLayer e : nearLayers)
			e.reset();

		for (SceneryLayer e : farLayers)
			e.reset();
	}

	public void resume()
	{
		nearTrack.enableTracking();
		farTrack.enableTracking();
	}

	/**
	 * Public, and after this call setTheme with the unchanged theme returns early, so the lists
	 * stay empty until a different theme is given.
	 */
	public void clearLayers()
	{
		nearLayers.clear();
		farLayers.clear();
	}

	void buildBrownScenery()
	{
		BackgroundManager.setTheme(Theme.BROWN);

		Vector2 worldPoint = new Vector2(0, 0);

		Carousel carousel = new Carousel(nearTrack, -200, 1200, 320, 0, 0,
				6, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[0]);
		carousel.setMargins(-2, 0);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		carousel = new Carousel(nearTrack, -200, 1200, 0, 0, 0, 6, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[1]);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1200, 90, 100, 20, 10, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[2]);
		carousel.addItem(BackgroundManager.layers[3]);
		carousel.addItem(BackgroundManager.layers[4]);
		carousel.addItem(BackgroundManager.layers[5]);
		carousel.addItem(BackgroundManager.layers[6]);
		carousel.addItem(BackgroundManager.layers[8]);
		carousel.addItem(BackgroundManager.layers[9]);
		carousel.layoutInitial();
		farLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1000, -200, 0, 0, 5, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[10]);
		carousel.layoutInitial();
		farLayers.add(carousel);

	}

	void buildDarkScenery()
	{
		BackgroundManager.setTheme(Theme.DARK);
		Vector2 worldPoint = new Vector2(0, 0);

		Carousel carousel = new Carousel(nearTrack, -200, 1200, 320, 0, 0,
				6, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[0]);
		carousel.setMargins(-2, 0);
		// Only the dark scenery tints layers, and only its two near carousels use the highlight
		// colour.
		carousel.setTint(BackgroundManager.highlightColor);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		carousel = new Carousel(nearTrack, -200, 1200, 0, 0, 0, 3, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[1]);
		carousel.setTint(BackgroundManager.highlightColor);
		carousel.layoutInitial();
		nearLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1200, -160, 0, 0, 3, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[8]);
		carousel.layoutInitial();
		farLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1200, 120, 0, 0, 5, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[9]);
		carousel.layoutInitial();
		farLayers.add(carousel);

		carousel = new Carousel(farTrack, -200, 1200, 145, 30, 1, 10, worldPoint.x,worldPoint.y);
		carousel.addItem(BackgroundManager.layers[2]);
		carousel.addItem(BackgroundManager.layers[3]);
		carousel.addItem(BackgroundManager.layers[4]);
		carousel.addItem(BackgroundManager.layers[5]);
		carousel.addItem(BackgroundManager.layers[6]);
		carousel.addItem(BackgroundManager.layers[7]);
		carousel.layoutInitial();
		farLayers.add(carousel);
	}
	/**
	 * Releases only BackgroundManager, and the layer lists still hold their carousels afterwards.
	 */
	public void release()
	{
		BackgroundManager.release();
	}

}
