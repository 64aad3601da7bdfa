package com.LorvoLin.core;

import com.LorvoLin.common.ValueType;

//Typed value stored under a key in a PreferencesStore.
public class Preference {
	
	PreferencesStore store;
	Object value;
	String key;
	boolean persist;
	ValueType valueType; //selects which typed store accessor is used
	
	public Preference(PreferencesStore store, String key, boolean persist, ValueType valueType){
		super();
		this.store = store;
		this.key = key;
		this.persist = persist;
		this.valueType = valueType;		
		
	}
	
	public Object getValue(){
		return this.value;
	}
	
	/**
	 * defaultValue must box the type given by valueType, or the cast throws. A null default for a
	 * primitive type fails on unboxing, and unhandled types give null.
	 */
	public Object loadValue(Object defaultValue){
		
		//based on the value type, retrieve the value of the right type and return it.
		switch(this.valueType){
		case BOOLEAN:  value = store.getBoolean(key, (boolean)defaultValue); break;
		case INT: 	   value = store.getInt(key, (int)defaultValue); break;
		case FLOAT:	   value = store.getFloat(key, (float)defaultValue); break;
		case LONG:	   value = store.getLong(key, (long)defaultValue); break; 
		case STRING:   value = store.getString(key,(String)defaultValue); break; 			
		default:       value = null; break;
		}
		
		return this.value;
	}
	
	public void setValue(Object value){
		// Cached before the write, so getValue returns it even if the cast below throws. Types
		// with no case are cached but not written.
		this.value = value;
		
		
		//write the value to the store using the accessor for its type
		switch(this.valueType){
		case BOOLEAN:  store.putBoolean(key, (boolean)value); break;
		case INT: 	   store.putInt(key, (int)value); break;
		case FLOAT:	   store.putFloat(key, (float)value);   break;
		case LONG:	   store.putLong(key, (long)value); break; 
		case STRING:   store.putString(key,(String)value); break; 
		}
		
	}
	
	
	
}
