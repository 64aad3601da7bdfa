/*
 * Holds the app's C2D messaging permission name as one string constant.
 */
package com.LorvoLin.RapidCarRush;

public final class Permissions
{
	public static final class Messaging
	{
		public static final String C2D_MESSAGE = "com.LorvoLin.RapidCarRush.permission.C2D_MESSAGE";
	}
}
