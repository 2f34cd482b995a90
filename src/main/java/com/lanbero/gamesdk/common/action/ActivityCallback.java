package com.lanbero.gamesdk.common.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/** The game activity's events, handed on by AppSDK to each registered response that implements it. */
public interface ActivityCallback {

    void onCreate(Bundle savedInstanceState);

    void onResume(Activity act);

    void onPause(Activity act);

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
