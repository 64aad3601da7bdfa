/*
 * Builds a table of records, each a new AttributeManager that shares one preferences store and is
 * given two split times, an end time and a coin count. The constructor sizes the array to the
 * requested count and fills indices 0 through 24 from hard-coded numbers, so any slot from 25 up
 * stays null. Only entry 4 varies, choosing its three times by the platform read from AppConfig
 * during construction. Callers then read records through getEntry, which wraps a non-negative
 * index around the array length.
 */
package com.LorvoLin.attribute;

import com.LorvoLin.common.Platform;
import com.LorvoLin.common.ScoreSource;
import com.LorvoLin.common.ValueType;
import com.LorvoLin.config.AppConfig;
import com.LorvoLin.core.PreferencesStore;

/**
 * Each construction creates its own AttributeManager objects rather than sharing any with earlier
 * instances.
 */
public class RankTable {

	/**
	 * Each group of three floats is a record's split 1, split 2 and end time, followed by that
	 * record's coin count. From entry 2 on, the constructor reads these fields by name, while
	 * entries 0 and 1 pass equal numbers as literals.
	 */
	final float timeValue0= 14.5f, timeValue1= 33.2f, timeValue2= 45.8f;
	final int coins0= 18;
	final float timeValue3= 14.5f, timeValue4= 33.2f, timeValue5= 45.8f, timeValue6= 12.0f, timeValue7= 24.0f, timeValue8= 39.0f;
	final int coins1= 24;
	/**
	 * timeValue12–14 (12.2, 26.1, 44.0) with coins2 (22) are entry 2's values.
	 */
	final float timeValue9= 14.5f, timeValue10= 33.2f, timeValue11= 45.8f, timeValue12= 12.2f, timeValue13= 26.1f, timeValue14= 44.0f;
	final int coins2= 22;
	final float timeValue15= 15.4f, timeValue16= 28.6f, timeValue17= 45.5f;
	final int coins3= 18;
	/**
	 * timeValue18–20 are entry 4's times on every platform other than desktop.
	 */
	final float timeValue18= 14.7f, timeValue19= 28.5f, timeValue20= 43.0f;
	final int coins4= 23;
	/**
	 * timeValue21–23 (13.5, 27.0, 41.0) are entry 4's desktop times, and timeValue24–26 go to
	 * entry 5. From entry 5 on, entry i reads the triple starting at timeValue index 3×(i+3) and
	 * coins i, e.g. entry 24 starts at timeValue81.
	 */
	final float timeValue21= 13.5f, timeValue22= 27.0f, timeValue23= 41.0f, timeValue24= 14.5f, timeValue25= 26.4f, timeValue26= 44.4f;
	final int coins5= 19;
	/**
	 * For example, entry 6 reads timeValue27–29, i.e. 16.0, 31.0 and 47.0, and coins6, which is
	 * 21.
	 */
	final float timeValue27= 16.0f, timeValue28= 31.0f, timeValue29= 47.0f;
	final int coins6= 21;
	final float timeValue30= 16.4f, timeValue31= 31.2f, timeValue32= 46.0f;
	final int coins7= 21;
	final float timeValue33= 15.5f, timeValue34= 28.0f, timeValue35= 45.0f;
	final int coins8= 19;
	final float timeValue36= 15.5f, timeValue37= 27.0f, timeValue38= 45.0f;
	final int coins9= 25;
	final float timeValue39= 12.8f, timeValue40= 26.6f, timeValue41= 45.2f;
	final int coins10= 22;
	/**
	 * timeValue43 is the int literal 26, widened to 26.0f because the declaration is float.
	 */
	final float timeValue42= 15.0f, timeValue43= 26, timeValue44= 41.0f;
	final int coins11= 17;
	final float timeValue45= 14.6f, timeValue46= 29.4f, timeValue47= 43.8f;
	final int coins12= 23;
	final float timeValue48= 15.9f, timeValue49= 29.6f, timeValue50= 43.8f;
	final int coins13= 22;
	final float timeValue51= 15.3f, timeValue52= 29.8f, timeValue53= 44.3f;
	final int coins14= 22;
	final float timeValue54= 15.0f, timeValue55= 28.0f, timeValue56= 44.8f;
	final int coins15= 24;
	final float timeValue57= 15.5f, timeValue58= 28.7f, timeValue59= 45.0f;
	final int coins16= 20;
	final float timeValue60= 15.8f, timeValue61= 29.5f, timeValue62= 43.0f;
	final int coins17= 21;
	final float timeValue63= 14.5f, timeValue64= 28.3f, timeValue65= 45.0f;
	final int coins18= 23;
	final float timeValue66= 15.0f, timeValue67= 28.0f, timeValue68= 43.0f;
	final int coins19= 27;
	final float timeValue69= 15.8f, timeValue70= 29.0f, timeValue71= 44.0f;
	final int coins20= 20;
	final float timeValue72= 15.9f, timeValue73= 28.9f, timeValue74= 45.2f;
	final int coins21= 23;
	final float timeValue75= 14.7f, timeValue76= 30.5f, timeValue77= 44.5f;
	final int coins22= 23;
	final float timeValue78= 15.1f, timeValue79= 28.4f, timeValue80= 43.5f;
	final int coins23= 22;
	/**
	 * timeValue81–83 and coins24 feed entry 24, the highest index the constructor fills.
	 */
	final float timeValue81= 15.5f, timeValue82= 28.5f, timeValue83= 47.0f;
	final int coins24= 21;

	/**
	 * Public and mutable; its length equals the constructor's attributeCount, and slots the
	 * constructor skips stay null.
	 */
	public AttributeManager entries[];
	
	/**
	 * attributeCount sets both the array size and how many of the 25 built-in records are created.
	 * A count of 0 gives an empty table with no blocks run, and a negative count makes the array
	 * allocation throw NegativeArraySizeException.
	 */
	public RankTable(int attributeCount, PreferencesStore preferencesStore) {

		entries= new AttributeManager[attributeCount];
		
		// The platform is read once here, so a later change to AppConfig.platform does not alter
		// entries already built.
		Platform currentPlatform= AppConfig.platform;
		
		// Each block runs only when its index is below attributeCount, so a short array is filled
		// only as far as it reaches and is never written past its end.
		if(0 < attributeCount) {
			// Every record gets the same store and the same name string. Times are passed with
			// FLOAT and the coin count with INT, so the declared type matches each boxed value.
			entries[0]= new AttributeManager(preferencesStore, "Programmer");
			entries[0].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, 14.5f);
			entries[0].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, 33.2f);
			entries[0].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, 45.8f);
			entries[0].addAttribute(ScoreSource.COINS, ValueType.INT, 18);
		}
		if(1 < attributeCount) {
			entries[1]= new AttributeManager(preferencesStore, "Programmer");
			// Entry 1 passes its numbers directly as literals rather than through the fields.
			entries[1].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, 12.0f);
			entries[1].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, 24.0f);
			entries[1].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, 39.0f);
			entries[1].addAttribute(ScoreSource.COINS, ValueType.INT, 24);
		}
		if(2 < attributeCount) {
			entries[2]= new AttributeManager(preferencesStore, "Programmer");
			// From here on, every block reads the named fields. For entries 2 to 4, the first time
			// field is at index 3×(i+2), so entry 3 starts at timeValue15.
			entries[2].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue12);
			entries[2].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue13);
			entries[2].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue14);
			entries[2].addAttribute(ScoreSource.COINS, ValueType.INT, coins2);
		}
		if(3 < attributeCount) {
			entries[3]= new AttributeManager(preferencesStore, "Programmer");
			entries[3].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue15);
			entries[3].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue16);
			entries[3].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue17);
			entries[3].addAttribute(ScoreSource.COINS, ValueType.INT, coins3);
		}
		if(4 < attributeCount) {
			entries[4]= new AttributeManager(preferencesStore, "Programmer");
			// this entry uses different split times on desktop
			entries[4].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, currentPlatform == Platform.DESKTOP ? timeValue21 : timeValue18);
			entries[4].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, currentPlatform == Platform.DESKTOP ? timeValue22 : timeValue19);
			entries[4].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, currentPlatform == Platform.DESKTOP ? timeValue23 : timeValue20);
			entries[4].addAttribute(ScoreSource.COINS, ValueType.INT, coins4);
		}
		if(5 < attributeCount) {
			// Entry 5's time fields start one triple further on, since timeValue21–23 are used by
			// entry 4's desktop branch.
			entries[5]= new AttributeManager(preferencesStore, "Programmer");
			entries[5].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue24);
			entries[5].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue25);
			entries[5].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue26);
			entries[5].addAttribute(ScoreSource.COINS, ValueType.INT, coins5);
		}
		if(6 < attributeCount) {
			entries[6]= new AttributeManager(preferencesStore, "Programmer");
			entries[6].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue27);
			entries[6].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue28);
			entries[6].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue29);
			entries[6].addAttribute(ScoreSource.COINS, ValueType.INT, coins6);
		}
		if(7 < attributeCount) {
			entries[7]= new AttributeManager(preferencesStore, "Programmer");
			entries[7].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue30);
			entries[7].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue31);
			entries[7].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue32);
			entries[7].addAttribute(ScoreSource.COINS, ValueType.INT, coins7);
		}
		if(8 < attributeCount) {
			entries[8]= new AttributeManager(preferencesStore, "Programmer");
			entries[8].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue33);
			entries[8].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue34);
			entries[8].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue35);
			entries[8].addAttribute(ScoreSource.COINS, ValueType.INT, coins8);
		}
		if(9 < attributeCount) {
			entries[9]= new AttributeManager(preferencesStore, "Programmer");
			entries[9].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue36);
			entries[9].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue37);
			entries[9].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue38);
			entries[9].addAttribute(ScoreSource.COINS, ValueType.INT, coins9);
		}
		
		// Example: entry 10 reads timeValue39–41 (12.8, 26.6, 45.2) and coins10 (22).
		if(10 < attributeCount) {
			entries[10]= new AttributeManager(preferencesStore, "Programmer");
			entries[10].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue39);
			entries[10].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue40);
			entries[10].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue41);
			entries[10].addAttribute(ScoreSource.COINS, ValueType.INT, coins10);
		}
		if(11 < attributeCount) {
			entries[11]= new AttributeManager(preferencesStore, "Programmer");
			entries[11].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue42);
			entries[11].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue43);
			entries[11].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue44);
			entries[11].addAttribute(ScoreSource.COINS, ValueType.INT, coins11);
		}
		if(12 < attributeCount) {
			entries[12]= new AttributeManager(preferencesStore, "Programmer");
			entries[12].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue45);
			entries[12].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue46);
			entries[12].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue47);
			entries[12].addAttribute(ScoreSource.COINS, ValueType.INT, coins12);
		}
		if(13 < attributeCount) {
			entries[13]= new AttributeManager(preferencesStore, "Programmer");
			entries[13].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue48);
			entries[13].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue49);
			entries[13].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue50);
			entries[13].addAttribute(ScoreSource.COINS, ValueType.INT, coins13);
		}
		if(14 < attributeCount) {
			entries[14]= new AttributeManager(preferencesStore, "Programmer");
			entries[14].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue51);
			entries[14].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue52);
			entries[14].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue53);
			entries[14].addAttribute(ScoreSource.COINS, ValueType.INT, coins14);
		}
		if(15 < attributeCount) {
			entries[15]= new AttributeManager(preferencesStore, "Programmer");
			entries[15].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue54);
			entries[15].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue55);
			entries[15].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue56);
			entries[15].addAttribute(ScoreSource.COINS, ValueType.INT, coins15);
		}
		if(16 < attributeCount) {
			entries[16]= new AttributeManager(preferencesStore, "Programmer");
			entries[16].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue57);
			entries[16].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue58);
			entries[16].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue59);
			entries[16].addAttribute(ScoreSource.COINS, ValueType.INT, coins16);
		}
		if(17 < attributeCount) {
			entries[17]= new AttributeManager(preferencesStore, "Programmer");
			entries[17].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue60);
			entries[17].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue61);
			entries[17].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue62);
			entries[17].addAttribute(ScoreSource.COINS, ValueType.INT, coins17);
		}
		
		if(18 < attributeCount) {
			entries[18]= new AttributeManager(preferencesStore, "Programmer");
			entries[18].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue63);
			entries[18].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue64);
			entries[18].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue65);
			entries[18].addAttribute(ScoreSource.COINS, ValueType.INT, coins18);
		}
		if(19 < attributeCount) {
			entries[19]= new AttributeManager(preferencesStore, "Programmer");
			entries[19].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue66);
			entries[19].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue67);
			entries[19].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue68);
			entries[19].addAttribute(ScoreSource.COINS, ValueType.INT, coins19);
		}
		if(20 < attributeCount) {
			entries[20]= new AttributeManager(preferencesStore, "Programmer");
			entries[20].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue69);
			entries[20].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue70);
			entries[20].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue71);
			entries[20].addAttribute(ScoreSource.COINS, ValueType.INT, coins20);
		}
		if(21 < attributeCount) {
			entries[21]= new AttributeManager(preferencesStore, "Programmer");
			entries[21].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue72);
			entries[21].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue73);
			entries[21].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue74);
			entries[21].addAttribute(ScoreSource.COINS, ValueType.INT, coins21);
		}
		if(22 < attributeCount) {
			entries[22]= new AttributeManager(preferencesStore, "Programmer");
			entries[22].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue75);
			entries[22].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue76);
			entries[22].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue77);
			entries[22].addAttribute(ScoreSource.COINS, ValueType.INT, coins22);
		}
		if(23 < attributeCount) {
			entries[23]= new AttributeManager(preferencesStore, "Programmer");
			entries[23].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue78);
			entries[23].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue79);
			entries[23].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue80);
			entries[23].addAttribute(ScoreSource.COINS, ValueType.INT, coins23);
		}
		// This is the last filled slot; with attributeCount above 25, indices 25 and up remain
		// null.
		if(24 < attributeCount) {
			entries[24]= new AttributeManager(preferencesStore, "Programmer");
			entries[24].addAttribute(ScoreSource.TIME_SPLIT_1, ValueType.FLOAT, timeValue81);
			entries[24].addAttribute(ScoreSource.TIME_SPLIT_2, ValueType.FLOAT, timeValue82);
			entries[24].addAttribute(ScoreSource.TIME_SPLIT_END, ValueType.FLOAT, timeValue83);
			entries[24].addAttribute(ScoreSource.COINS, ValueType.INT, coins24);
		}
	}
	
	/**
	 * The argument is used only as an index into entries after wrapping, so a value at or above
	 * the length wraps around: with 25 entries, time 30 gives 30 % 25 = 5. Java's remainder keeps
	 * the sign of its left operand, so a negative argument gives a negative index and throws
	 * ArrayIndexOutOfBoundsException. An empty array makes the modulo throw ArithmeticException.
	 */
	public AttributeManager getEntry(int time) {
		AttributeManager entry= entries[time% entries.length];
		
		// Null comes back for slots the constructor did not fill; for example, when attributeCount
		// is 30, time 57 gives 57 % 30 = 27, which is an empty slot.
		if(entry != null) {
			return entry;
		} else {
			return null;
		}
	}
}
