/*
 * Sets up the app process at startup. Non-main processes get their own WebView data directory,
 * then static SDK launch settings are filled in and AppsFlyer is initialised with this
 * application.
 */
package com.lanbero.gamesdk;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.config.AppSDKConfig;
import com.lanbero.gamesdk.common.config.SDKConfig;

import org.cocos2dx.javascript.AppActivity;

public class GameApplication extends MultiDexApplication {

    private void initLaunch() {
        // Settings live in static fields and in the AppSDK singleton's config, so they stay set
        // for the whole process.
        SDKConfig.activityClass = AppActivity.class;
        SDKConfig.gameId = "xyzw_america";
        AppSDKConfig appSDKConfig = AppSDK.getInstance().getAppSDKConfig();
        appSDKConfig.ServerArea = 1;
        appSDKConfig.env = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each process needs its own WebView data directory on Android P and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            // The main process, whose name equals the package name, keeps the default directory.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        initLaunch();
        AppSDK.getInstance().initAppsFlyer(this, "YOUR_APPSFLYER_DEV_KEY", null);
    }
}
