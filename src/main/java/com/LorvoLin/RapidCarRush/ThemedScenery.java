/*
 * Builds and runs a themed background of scrolling layers. A CameraScroller wraps the camera,
 * follows the given display and limits how far it scrolls; setTheme replaces the list of Carousel
 * layers with the ones for the new theme. Each frame, update moves the scroller and then every
 * layer, and draw sets the batch projection from the scroller before drawing the layers in list
 * order: back, middle, then front. The layer images come from BackgroundManager's static state,
 * which releaseTheme frees.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.assets.BackgroundManager;
import com.LorvoLin.assets.GamePack;
import com.LorvoLin.assets.Theme;
import com.LorvoLin.core.CameraScroller;
import com.LorvoLin.core.SceneryLayer;
import com.LorvoLin.interfaces.Display;
import com.LorvoLin.motion.Carousel;
import com.LorvoLin.common.ScrollEdge;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ThemedScenery
{
	CameraScroller stage;
	List<SceneryLayer> entities;
	
	Theme currentTheme;
	
	static final float unitScale = 1.0f;
	
	public ThemedScenery(OrthographicCamera camera, Display display)
	{
		// The scroller may scroll past both edges and uses a unit scale of 1, so the scenery
		// coordinates below are used as they are.
		stage = new CameraScroller(camera, ScrollEdge.BOTH, 100, 280, unitScale);
		stage.setTarget(display);
		stage.setBounds(880, 280, 0, 0);
		
		entities = new ArrayList<SceneryLayer>();
	}
	
	private void applyTheme(Theme theme)
	{
		// Each theme adds three layers. The default case adds nothing, so an unknown theme leaves
		// the list empty after clearEntities.
		switch(theme)
		{
			case BROWN:
				spawnBrownObjects();
				break;
			case LIGHTSKY:
				spawnLightSkyObjects();
				break;
			case DARK:
				spawnDarkObjects();
				break;
			default:
				break;
		}
	}
	
	private void spawnLightSkyObjects()
	{
		// The theme is set in BackgroundManager before its layers array is read below.
		BackgroundManager.setTheme(Theme.LIGHTSKY);
		
		// The back layer sits at y 724 (290 + 404 + 30) and is left running; the middle and front
		// layers are stopped.
		Carousel back = new Carousel(stage, -200, 1200, 290 + 404 + 30, 0, 0, 7, 0, 0);
		back.addItem(BackgroundManager.layers[10]);
		back.layoutInitial();
		entities.add(back);
		
		// Mid
		float offsetX = -30;
		Vector2 offset = new Vector2(offsetX, 0);
		Carousel middle = new Carousel(stage, -200, 1200, -50, 0, 0, 5, offset.x, offset.y);
		middle.addItem(BackgroundManager.layers[9]);
		middle.setTint(GamePack.whiteAlpha40);
		middle.setRunning(false);
		middle.layoutInitial();
		entities.add(middle);
		
		// Front
		Carousel front = new Carousel(stage, -200, 1200, -53, 0, 0, 5, offset.x, offset.y);
		front.addItem(BackgroundManager.layers[9]);
		front.setBaseX(-300);
		front.setRunning(false);
		front.setTint(GamePack.whiteAlpha80);
		front.layoutInitial();
		entities.add(front);
	}
	
	private void spawnBrownObjects()
	{
		BackgroundManager.setTheme(Theme.BROWN);
		
		// Same layout as the light sky theme, with layer 12 at the back and layer 11 for the
		// middle and front.
		Carousel back = new Carousel(stage, -200, 1200, 290 + 404 + 30, 0, 0, 7, 0, 0);
		back.addItem(BackgroundManager.layers[12]);
		back.layoutInitial();
		entities.add(back);
		
		// Mid
		float offsetX = -30;
		Vector2 offset = new Vector2(offsetX, 0);
		Carousel middle = new Carousel(stage, -200, 1200, -50, 0, 0, 5, offset.x, offset.y);
		middle.addItem(BackgroundManager.layers[11]);
		middle.setTint(GamePack.whiteAlpha40);
		middle.setRunning(false);
		middle.layoutInitial();
		entities.add(middle);
		
		// Front
		Carousel front = new Carousel(stage, -200, 1200, -53, 0, 0, 5, offset.x, offset.y);
		front.addItem(BackgroundManager.layers[11]);
		front.setBaseX(-300);
		front.setTint(GamePack.whiteAlpha80);
		front.setRunning(false);
		front.layoutInitial();
		entities.add(front);
	}
	
	private void spawnDarkObjects()
	{
		BackgroundManager.setTheme(Theme.DARK);
		
		// Same layout again, with layer 11 at the back and layer 10 for the middle and front.
		Carousel back = new Carousel(stage, -200, 1200, 290 + 404 + 30, 0, 0, 7, 0, 0);
		back.addItem(BackgroundManager.layers[11]);
		back.layoutInitial();
		entities.add(back);
		
		// Mid
		float offsetX = -30;
		Vector2 offset = new Vector2(offsetX, 0);
		Carousel middle = new Carousel(stage, -200, 1200, -50, 0, 0, 5, offset.x, offset.y);
		middle.addItem(BackgroundManager.layers[10]);
		middle.setTint(GamePack.whiteAlpha40);
		middle.setRunning(false);
		middle.layoutInitial();
		entities.add(middle);
		
		// Front
		Carousel front = new Carousel(stage, -200, 1200, -53, 0, 0, 5, offset.x, offset.y);
		front.addItem(BackgroundManager.layers[10]);
		front.setBaseX(-300);
		front.setTint(GamePack.whiteAlpha80);
		front.setRunning(false);
		front.layoutInitial();
		entities.add(front);
	}
	
	public void activate()
	{
		stage.disableTracking();
	}
	
	public void update(float delta)
	{
		stage.update(delta);
		
		for(SceneryLayer entity : entities)
		{
			entity.update(delta);
		}
	}
	
	public void setTheme(Theme theme)
	{
		// A call with the current theme does nothing, so its layers are neither rebuilt nor reset.
		if(currentTheme != theme)
		{
			currentTheme = theme;
			clearEntities();
			applyTheme(currentTheme);
		}
	}
	
	public void draw(SpriteBatch batch)
	{
		// The layers are drawn in the scroller's camera space, and list order makes later layers
		// cover earlier ones.
		batch.setProjectionMatrix(stage.getProjectionMatrix());
		
		for(SceneryLayer entity : entities)
		{
			entity.draw(batch);
		}
	}
	
	public void deactivate()
	{
		stage.enableTracking();
	}
	
	// Refreshes all dynamic objects affected by camera changes
	public void changeTheme(Theme theme)
	{
		// The camera is applied before the layers may be rebuilt, and every layer is then
		// refreshed even if the theme did not change.
		stage.applyCamera();
		setTheme(theme);
		
		for(SceneryLayer entity : entities)
		{
			entity.refresh();
		}
	}
	
	public void clearEntities()
	{
		// This only drops the list; the BackgroundManager images stay loaded until releaseTheme.
		entities.clear();
	}
	
	public void releaseTheme()
	{
		BackgroundManager.release();
	}
}
