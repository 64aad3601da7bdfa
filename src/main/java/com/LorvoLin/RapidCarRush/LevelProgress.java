/*
 * Stores one level's progress in a PreferencesStore under keys built from the level number: a
 * lives value, a flag value and a run of numbered coin slots. Loading reads coin slots from the
 * current list size upward until one reads -1 or less. addCoin appends the next slot, and reset
 * writes -1 into every slot and both values.
 */
package com.LorvoLin.RapidCarRush;

import com.LorvoLin.common.ValueType;
import com.LorvoLin.core.Preference;
import com.LorvoLin.core.PreferencesStore;

import java.util.ArrayList;
import java.util.List;

public class LevelProgress 
{

	int levelNumber;
	static String levelPrefix = "sixth_level";
	Preference livesPref;
	Preference flagPref;
	List<Preference> coinPrefs;
	PreferencesStore prefs;
	static final String SEPARATOR = "_";
	static final String COINS_KEY = "coins";
	static final String LIVES_KEY = "lives";
	static final String FLAG_KEY = "flag";
	String livesKey;
	String coinsKey;
	String flagKey;
	public LevelProgress(PreferencesStore prefs, int levelNumber)
	{
		this.prefs = prefs;
		this.levelNumber = levelNumber;
		// This local shadows the static field; for level 3 the keys become sixth_level_3_lives,
		// sixth_level_3_coins and sixth_level_3_flag, and coin slots add an index, as in
		// sixth_level_3_coins0.
		String levelPrefix = LevelProgress.levelPrefix + SEPARATOR + String.valueOf(this.levelNumber);
		
		livesKey = levelPrefix + SEPARATOR + LIVES_KEY;
		coinsKey = levelPrefix + SEPARATOR + COINS_KEY;
		flagKey = levelPrefix + SEPARATOR + FLAG_KEY;
		coinPrefs = new ArrayList<Preference>();
		loadPreferences();
	}
	public void loadPreferences()
	{
		livesPref = new Preference(prefs, livesKey, true, ValueType.INT);
		flagPref = new Preference(prefs, flagKey, true, ValueType.INT);
		int coins = coinPrefs.size();
		Preference coin = new Preference(prefs, coinsKey + String.valueOf(coins), false, ValueType.INT);
		// Stops at the first slot that reads -1 or less, so any slots after a gap are never
		// loaded.
		while(((Integer)coin.loadValue(-1)).intValue() > -1)
		{
			coinPrefs.add(coin);
			coins = coinPrefs.size();
			coin = new Preference(prefs, coinsKey + String.valueOf(coins), false, ValueType.INT);
		}
	}
	
	public boolean hasCoin(int coinNumber)
	{
		for(Preference coin : coinPrefs)
		{
			if(((Integer)coin.getValue()).intValue() == coinNumber) return true;
		}
		return false;
	}
	
	public void reset()
	{
		for(Preference coin : coinPrefs)
		{
			// Writing -1 into slot 0 makes the next load stop at once.
			coin.setValue(Integer.valueOf(-1));
		}
		coinPrefs.clear();
		livesPref.setValue(Integer.valueOf(-1));
		flagPref.setValue(Integer.valueOf(-1));
	}
	public void addCoin(int coinNumber)
	{
		int coins = coinPrefs.size();
		// Duplicates are skipped; otherwise the coin goes into the slot numbered by the list size,
		// so with coins 4 and 7 in slots 0 and 1, addCoin(2) writes slot 2.
		if(!hasCoin(coinNumber))
		{
			Preference coin = new Preference(prefs, coinsKey + String.valueOf(coins), false, ValueType.INT);
			coin.setValue(Integer.valueOf(coinNumber));
			coinPrefs.add(coin);
		}
	}
}
