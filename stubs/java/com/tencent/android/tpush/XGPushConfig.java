// Stand-in for the Tencent push client's settings (the client is not served here): the access id
// and key, the debug and other-push switches and the tokens, kept in the client's own preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpush_config", Context.MODE_PRIVATE);
    }

    public static void setAccessId(Context context, long accessId) {
        prefs(context).edit().putLong("accessId", accessId).apply();
    }

    public static void setAccessKey(Context context, String accessKey) {
        prefs(context).edit().putString("accessKey", accessKey).apply();
    }

    public static void enableDebug(Context context, boolean debug) {
        prefs(context).edit().putBoolean("debug", debug).apply();
    }

    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean("otherPush", enable).apply();
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        prefs(context).edit().putBoolean("pullUpOtherApp", enable).apply();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static String getOtherPushToken(Context context) {
        return prefs(context).getString("otherToken", null);
    }
}
