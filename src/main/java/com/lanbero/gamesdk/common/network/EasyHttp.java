/*
 * Entry point for the SDK's HTTP calls: each call starts a new GetRequest that posts its results
 * through the given activity.
 */
package com.lanbero.gamesdk.common.network;

import android.app.Activity;

import com.lanbero.gamesdk.common.network.request.GetRequest;

public class EasyHttp {

    public static GetRequest get(Activity lifecycle) {
        return new GetRequest(lifecycle);
    }
}
