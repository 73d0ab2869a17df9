package com.zalmefen.connect.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPreferences {

    /**
     * Stores the value in the app's shared preferences; a null value removes the key.
     */
    public static void setValueForKey(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
