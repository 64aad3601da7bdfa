package com.LorvoLin.common;

/**
 * Supported platforms.
 * 
 */
public enum Platform 
{
	/**
	 * Android platform.
	 */
	ANDROID,
	
	/**
	 * Desktop platform.
	 */
	DESKTOP, 
	
	/**
	 * Html5 platform.
	 */
	HTML5
}
