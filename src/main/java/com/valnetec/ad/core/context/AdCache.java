/*
 * Thin wrapper over one private SharedPreferences file. Every get builds a new wrapper, so none
 * needs to be kept. Writes go through edit, and the caller must commit or apply them.
 */
package com.valnetec.ad.core.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetec.ad.core.AdCoCoManager;

/**
 * The app's stored values, in SharedPreferences.
 */
public class AdCache {
    private static final String NAME = "coco_ad_cache";
    private final SharedPreferences preferences;

    private AdCache(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AdCache get(Context context) {
        return new AdCache(context);
    }

    /**
     * Relies on AdCoCoManager.context being set first, because getSharedPreferences is called on
     * it.
     */
    public static AdCache get() {
        return get(AdCoCoManager.context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
