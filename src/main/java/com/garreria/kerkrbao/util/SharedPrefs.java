/*
 * Static helpers over the app's default preferences, fetched from the application context on every
 * call.
 */
package com.garreria.kerkrbao.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garreria.kerkrbao.BaseAppLike;

/**
 * The app's default SharedPreferences; a missing key gives the default passed in.
 */
public class SharedPrefs {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseAppLike.getAppContext());
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a get
        // right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
