package com.LorvoLin.common;

/**
 * Number type.
 * 
 */
public enum NumberType {
	/**
	 * Long type.
	 */
	Long,
	
	/**
	 * Int type. 
	 */
	Int,
	
	/**
	 * Float type.
	 */
	Float
}
