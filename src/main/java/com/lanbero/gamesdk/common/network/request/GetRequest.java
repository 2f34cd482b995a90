package com.lanbero.gamesdk.common.network.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.request.api.GetPushMessageApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GetRequest {
    private final Activity lifecycle;
    private GetPushMessageApi api;

    public GetRequest(Activity lifecycle) {
        this.lifecycle = lifecycle;
    }

    public GetRequest api(GetPushMessageApi api) {
        this.api = api;
        return this;
    }

    /**
     * GETs the SDK server's address plus the api's path off the main thread. The JSON reply, parsed
     * into the listener's type, or the failure reaches the listener on the activity's main thread.
     */
    public <T> void request(OnHttpListener<T> listener) {
        Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        String url = AppSDK.getInstance().getAppSDKConfig().serverUrl + api.getApi();
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                T result = new Gson().fromJson(reader, type);
                lifecycle.runOnUiThread(() -> listener.onSucceed(result));
            } catch (Exception e) {
                lifecycle.runOnUiThread(() -> listener.onFail(e));
            }
        }).start();
    }
}
