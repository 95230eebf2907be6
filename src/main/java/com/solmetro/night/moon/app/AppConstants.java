/*
 * Process-wide static settings; MyApplication.onCreate overwrites debugEnabled with the app's
 * debuggable state.
 */
package com.solmetro.night.moon.app;

public class AppConstants {

  public static boolean debugEnabled = true;
  public static int configVersion = 1040;
}
