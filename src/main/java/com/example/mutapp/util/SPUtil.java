/*
 * Reads and writes string and boolean values in one private preferences file, opened through the
 * App context on every call. Writes use apply, so they update memory at once and reach disk in the
 * background; missing keys read as an empty string or false.
 */
package com.example.mutapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.mutapp.App;

/**
 * SharedPreferences工具类
 */
public final class SPUtil {

    private static final String SP_NAME = "mutapp_config";

    private SPUtil() {
    }

    private static SharedPreferences sp() {
        return App.CONTEXT.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 不存在时返回""
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 不存在时返回false
     */
    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
