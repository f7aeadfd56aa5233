package com.course.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage in the app's SharedPreferences file (shared with com.course.app.view.SP).
 */
public class SPUtils {

    public static final String FILE_NAME = "course_sp";

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; any other value is stored as its toString(). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored String, or "" when none. */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /** The stored Boolean, or false when none. */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
