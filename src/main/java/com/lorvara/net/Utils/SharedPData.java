/*
 * Saves and reads strings in one private preferences file. A missing key reads back as an empty
 * string, never null. Because apply writes to disk in the background, saveString returns before
 * the data is stored.
 */
package com.lorvara.net.Utils;

import android.content.Context;

public class SharedPData {
    private static final String PREFS = "lorvara_prefs";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
