/*
 * Stores and reads app settings in one private SharedPreferences file. The typed getter or setter
 * is picked from the runtime type of the value or default passed in. Writes go through apply, so
 * they are queued to disk without blocking the caller.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtabex.qq.xiaobaozhijiarider.constants.MyApplication;

/**
 * 本地存储，按默认值或存入值的类型读写
 */
public class SPUtils {
    private static final String FILE_NAME = "rider_config";

    /**
     * Fetched from the application context on each call, so any screen can use it without holding
     * a Context.
     */
    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double and String included, is stored as its String.valueOf text, so
            // it must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default also lands here; any default that is not one of the four typed cases must
        // be a String or null, because it is cast to String.
        return sp.getString(key, (String) defaultValue);
    }
}
