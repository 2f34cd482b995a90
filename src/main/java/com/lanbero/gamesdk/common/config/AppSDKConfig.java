/*
 * Holds the SDK's settings; readMetaData fills serverUrl from the application's manifest meta-data
 * when AppSDK is given its activity.
 */
package com.lanbero.gamesdk.common.config;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppSDKConfig {
    public int ServerArea;
    public int env;
    public boolean isPushLogEnable;
    /** The SDK server's address, from the manifest's meta-data "lanbero_server_url". */
    public String serverUrl;

    public void readMetaData(Context context) {
        try {
            serverUrl = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("lanbero_server_url");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so this case is turned into an
            // unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
