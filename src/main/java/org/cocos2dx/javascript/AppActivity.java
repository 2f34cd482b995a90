/*
 * The game's launcher activity. It makes itself the SDK's act context and registers the push
 * response in onCreate, then forwards each lifecycle, permission, key and result event to AppSDK.
 * AppSDK hands those events on to the registered responses that implement ActivityCallback.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.push.PushActionResponse;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's launcher activity: the SDK's act context, handing its events on to the SDK. */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first: replies, preferences and serverUrl all depend on the act context
        // and the meta-data read here.
        AppSDK.getInstance().setActContext(this);
        // Registered before onCreate is forwarded, so the push response is already among
        // ActionCenter's responses when forEachCallback looks for them.
        PushActionResponse.getInstance().registerAction();
        AppSDK.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppSDK.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSDK.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK's callbacks see the key first, and the engine's handler runs only when none of
        // them handled it.
        return AppSDK.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
