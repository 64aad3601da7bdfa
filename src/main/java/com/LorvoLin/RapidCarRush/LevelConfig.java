/*
 * Fills three lookup tables in the constructor, mapping level number to background theme, weather
 * type and angle, and the getters read them directly. The tables cover different ranges: themes
 * hold levels 0 to 29, angles 0 to 28 and weather 0 to 27. A level outside a table gives null from
 * getTheme or getWeather, but getAngle throws instead. Tables are built per instance and never
 * changed after construction.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.assets.Theme;
import com.LorvoLin.daynight.Weather;

import java.util.HashMap;
import java.util.Map;

// per-level settings, keyed by level index
public class LevelConfig
{
	Map<Integer, Theme> themes = new HashMap<Integer, Theme>();
	Map<Integer, Weather> weatherTypes = new HashMap<Integer, Weather>();
	/**
	 * Stores boxed Float values, which getAngle unboxes.
	 */
	Map<Integer, Float> angles = new HashMap<Integer, Float>();

	/**
	 * The three init calls fill separate maps, so their order does not matter.
	 */
	public LevelConfig()
	{
		initThemes();
		initAngles();
		initWeatherTypes();
	}

	/**
	 * Returns null for levels 28 and 29 even though both have a theme, so callers must allow for a
	 * missing weather value.
	 */
	public Weather getWeather(int level)
	{
		return weatherTypes.get(level);
	}

	void initThemes()
	{
		themes.put(0, Theme.LIGHTSKY);
		themes.put(1, Theme.BROWN);
		themes.put(2, Theme.LIGHTSKY);
		themes.put(3, Theme.BROWN);
		themes.put(4, Theme.DARK);
		themes.put(5, Theme.LIGHTSKY);
		themes.put(6, Theme.DARK);
		themes.put(7, Theme.BROWN);
		themes.put(8, Theme.DARK);
		themes.put(9, Theme.LIGHTSKY);
		themes.put(10, Theme.DARK);
		themes.put(11, Theme.LIGHTSKY);
		themes.put(12, Theme.BROWN);
		themes.put(13, Theme.DARK);
		themes.put(14, Theme.BROWN);
		themes.put(15, Theme.LIGHTSKY);
		themes.put(16, Theme.DARK);
		themes.put(17, Theme.BROWN);
		themes.put(18, Theme.DARK);
		themes.put(19, Theme.LIGHTSKY);
		themes.put(20, Theme.BROWN);
		themes.put(21, Theme.LIGHTSKY);
		themes.put(22, Theme.DARK);
		themes.put(23, Theme.LIGHTSKY);
		themes.put(24, Theme.DARK);
		themes.put(25, Theme.BROWN);
		themes.put(26, Theme.DARK);
		themes.put(27, Theme.LIGHTSKY);
		themes.put(28, Theme.DARK);
		themes.put(29, Theme.LIGHTSKY);
	}

	/**
	 * Unboxing the map result throws NullPointerException for a level with no entry, for example
	 * level 29, which has a theme but no angle.
	 */
	public float getAngle(int level)
	{
		return angles.get(level);
	}

	void initAngles()
	{
		angles.put(0, 90f);
		angles.put(1, 330f);
		angles.put(2, 210f);
		angles.put(3, 270f);
		angles.put(4, 126f);
		angles.put(5, 306f);
		angles.put(6, 234f);
		angles.put(7, 432f);
		angles.put(8, 180f);
		angles.put(9, 252f);
		angles.put(10, 306f);
		angles.put(11, 360f);
		angles.put(12, 108f);
		angles.put(13, 432f);
		angles.put(14, 288f);
		angles.put(15, 216f);
		angles.put(16, 99f);
		angles.put(17, 414f);
		angles.put(18, 198f);
		angles.put(19, 288f);
		angles.put(20, 108f);
		angles.put(21, 432f);
		angles.put(22, 288f);
		angles.put(23, 216f);
		angles.put(24, 99f);
		angles.put(25, 414f);
		angles.put(26, 198f);
		angles.put(27, 288f);
		angles.put(28, 252f);
	}

	public Theme getTheme(int level)
	{
		return themes.get(level);
	}

	/**
	 * Holds 28 entries, two fewer than the theme table.
	 */
	void initWeatherTypes()
	{
		weatherTypes.put(0, Weather.NORMAL);
		weatherTypes.put(1, Weather.NORMAL);
		weatherTypes.put(2, Weather.CLOUDY);
		weatherTypes.put(3, Weather.NORMAL);
		weatherTypes.put(4, Weather.NORMAL);
		weatherTypes.put(5, Weather.CLOUDY);
		weatherTypes.put(6, Weather.NORMAL);
		weatherTypes.put(7, Weather.CLOUDY);
		weatherTypes.put(8, Weather.CLOUDY);
		weatherTypes.put(9, Weather.NORMAL);
		weatherTypes.put(10, Weather.NORMAL);
		weatherTypes.put(11, Weather.CLOUDY);
		weatherTypes.put(12, Weather.NORMAL);
		weatherTypes.put(13, Weather.NORMAL);
		weatherTypes.put(14, Weather.CLOUDY);
		weatherTypes.put(15, Weather.CLOUDY);
		weatherTypes.put(16, Weather.NORMAL);
		weatherTypes.put(17, Weather.CLOUDY);
		weatherTypes.put(18, Weather.NORMAL);
		weatherTypes.put(19, Weather.NORMAL);
		weatherTypes.put(20, Weather.CLOUDY);
		weatherTypes.put(21, Weather.NORMAL);
		weatherTypes.put(22, Weather.CLOUDY);
		weatherTypes.put(23, Weather.NORMAL);
		weatherTypes.put(24, Weather.CLOUDY);
		weatherTypes.put(25, Weather.CLOUDY);
		weatherTypes.put(26, Weather.NORMAL);
		weatherTypes.put(27, Weather.NORMAL);
	}

}
