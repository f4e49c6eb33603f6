/*
 * Static get and put helpers over one private SharedPreferences file, "pref_app", shared by every
 * key. Missing keys read as "", 0 or false. putString writes with commit, blocking until stored
 * and returning success; putInt and putBoolean use apply, which returns at once with no result.
 */
package com.melteza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

final class AppPrefs {
  public static String getString(Context context, String key) {
      SharedPreferences sharedPreferences = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
      return sharedPreferences.getString(key, "");
  }

  /**
   * commit runs on the calling thread, so a call from the main thread waits for the disk write.
   */
  public static boolean putString(Context context, String key, String value) {
      SharedPreferences.Editor sharedPrefsEditor = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit();
      return sharedPrefsEditor.putString(key, value).commit();
  }

  /**
   * A key stored with another type makes getInt throw ClassCastException rather than return 0.
   */
  public static int getInt(Context context, String key) {
      SharedPreferences sharedPreferences = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
      return sharedPreferences.getInt(key, 0);
  }

  public static void putInt(Context context, String key, int value) {
      SharedPreferences.Editor sharedPrefsEditor = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit();
      sharedPrefsEditor.putInt(key, value).apply();
  }
  public static void putBoolean(Context context, String key, boolean value) {
      SharedPreferences.Editor sharedPrefsEditor = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit();
      sharedPrefsEditor.putBoolean(key, value).apply();
  }
  public static boolean getBoolean(Context context, String key) {
      SharedPreferences sharedPreferences = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
      return sharedPreferences.getBoolean(key, false);
  }

}
