package com.melvavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvavex.movevc.MyApp;

/**
 * The app's settings (keys in SPKey). put stores a String, boolean or int as its own type, so
 * "userID" is an int and is read with getInt.
 */
public class PreferenceUtils {

    private static final String NAME = "movevc";

    private static SharedPreferences getSp() {
        return MyApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
