/*
 * Holds app-wide values: an error message, a version number, a default count, a label prefix, a
 * page link, a key placeholder and a mutable sound flag.
 */
package com.LorvoLin.RapidCarRush;

public class GameConstants {

    public static String UNEXPECTED_ERROR_MESSAGE = "Unexpected Error Occurred. Please Try Again Later.";

   public static final int MAJOR_VERSION = 1;
   public static final int DEFAULT_COUNT = 10;
   public static final String RECORDS_LABEL = "Showing Records ";
   public static final String FACEBOOK_PAGE_URL = "https://www.facebook.com/pages/Example-Studio/100000000000000";
   public static final String ID_KEY = "YOUR_API_KEY";


    public static boolean soundEnabled = true;

}
