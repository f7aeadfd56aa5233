// Stand-in for MMKV (com.tencent.mmkv.MMKV): a key/value store kept in the app's SharedPreferences file "mmkv.default".
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * defaultMMKV() needs the application: it is the Context given to initialize(...), or else the
 * running Application.
 */
public class MMKV {
    private static final String FILE_NAME = "mmkv.default";
    private static Context sAppContext;
    private static MMKV sDefault;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static synchronized String initialize(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sAppContext.getFilesDir().getAbsolutePath();
    }

    /** The store, or null when no application is known yet. */
    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            Context context = sAppContext != null ? sAppContext : currentApplication();
            if (context == null) {
                return null;
            }
            sDefault = new MMKV(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return mPrefs.getBoolean(key, false);
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
