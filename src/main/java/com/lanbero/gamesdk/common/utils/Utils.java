package com.lanbero.gamesdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanbero.gamesdk.common.AppSDK;

public class Utils {

    // The SDK's own preferences.
    private static SharedPreferences preferences() {
        return AppSDK.getInstance().getActContext().getSharedPreferences("lanbero_sdk", Context.MODE_PRIVATE);
    }

    /** The object stored as JSON under key, or null when none is stored. */
    public static <T> T getObjectByKey(String key, Class<T> cls) {
        String json = preferences().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void putPreBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
