/*
 * Keeps the SDK's single shared state: its config and the game activity that replies and
 * preferences run against. AppActivity calls setActContext first, which also reads the server
 * address from the manifest, and then forwards each lifecycle event here. Each event is fanned out
 * to the responses registered in ActionCenter that implement ActivityCallback. initAppsFlyer
 * starts the attribution library on its own, apart from this flow.
 */
package com.lanbero.gamesdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.action.ActionResponse;
import com.lanbero.gamesdk.common.action.ActivityCallback;
import com.lanbero.gamesdk.common.config.AppSDKConfig;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

public class AppSDK {
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same config
     * and activity.
     */
    private static final AppSDK INSTANCE = new AppSDK();
    private final AppSDKConfig appSDKConfig = new AppSDKConfig();
    private Activity actContext;

    public static AppSDK getInstance() {
        return INSTANCE;
    }

    public AppSDKConfig getAppSDKConfig() {
        return appSDKConfig;
    }

    public void initAppsFlyer(Context context, String devKey, AppsFlyerConversionListener conversionListener) {
        // The library is initialised with the dev key and conversion listener before start is
        // called on the next line.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, context);
        AppsFlyerLib.getInstance().start(context);
    }

    public Activity getActContext() {
        return actContext;
    }

    /**
     * The game's activity becomes the context the actions run in; the SDK server's address is read
     * from its manifest.
     */
    public void setActContext(Activity activity) {
        actContext = activity;
        appSDKConfig.readMetaData(activity);
    }

    /**
     * Returns the same field as getActContext, under a second name.
     */
    public Activity getActivityLifecycle() {
        return actContext;
    }

    // The activity's events are handed to every registered response that is an ActivityCallback.
    private void forEachCallback(Consumer<ActivityCallback> event) {
        // Iterating a copy means a response added to or removed from ActionCenter during a
        // callback does not disturb the loop. The LinkedHashSet also drops repeats, so a response
        // registered under several action names gets each event only once, in registration order.
        for (ActionResponse response : new LinkedHashSet<>(ActionCenter.getInstance().getResponses())) {
            if (response instanceof ActivityCallback) {
                event.accept((ActivityCallback) response);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        forEachCallback(callback -> callback.onCreate(savedInstanceState));
    }

    public void onResume(Activity act) {
        forEachCallback(callback -> callback.onResume(act));
    }

    public void onPause(Activity act) {
        forEachCallback(callback -> callback.onPause(act));
    }

    public void onDestroy() {
        forEachCallback(ActivityCallback::onDestroy);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        forEachCallback(callback -> callback.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A one-slot array lets the lambda change the result, because a captured local variable
        // cannot be assigned.
        boolean[] handled = {false};
        // Using |= rather than || means every callback still sees the key after one has handled
        // it. For example, callbacks returning false and then true give true.
        forEachCallback(callback -> handled[0] |= callback.onKeyDown(keyCode, event));
        return handled[0];
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        forEachCallback(callback -> callback.onActivityResult(requestCode, resultCode, data));
    }
}
