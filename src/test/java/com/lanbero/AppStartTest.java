/*
 * Robolectric checks of an app start through AppActivity. The tests cover the config and AppsFlyer
 * dev key set at start, the WebView directory suffix in a secondary process, the push response's
 * launch state across pause and resume, and a game action answered through the JS bridge. Every
 * test starts from AppTestBase's fresh launch.
 */
package com.lanbero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebViewFactory;

import com.appsflyer.AppsFlyerLib;
import com.lanbero.gamesdk.GameApplication;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.config.AppSDKConfig;
import com.lanbero.gamesdk.common.config.SDKConfig;
import com.lanbero.push.PushActionResponse;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

public class AppStartTest extends AppTestBase {

    @Test
    public void startFillsTheConfigAndOpensTheLauncherAsActContext() throws Exception {
        // The manifest's application class is expected to have run before the activity was set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertSame(AppActivity.class, SDKConfig.activityClass);
        // The startup is expected to have filled SDKConfig with the launcher class and game id.
        assertEquals("xyzw_america", SDKConfig.gameId);
        AppSDKConfig config = AppSDK.getInstance().getAppSDKConfig();
        assertEquals(1, config.ServerArea);
        assertEquals(0, config.env);
        // This address comes from the manifest meta-data read in setActContext. The SDK server
        // stub in the other tests listens on its port.
        assertEquals("http://127.0.0.1:18573/", config.serverUrl);
        // An IdentityHashMap counts two objects as seen only when they are the same object, so a
        // cycle in the library's object graph ends the walk.
        assertTrue(holds(AppsFlyerLib.getInstance(), new IdentityHashMap<>(), 0));
        assertSame(activity, AppSDK.getInstance().getActContext());
    }

    // AppsFlyer has no getter for its dev key: look for it among the objects it holds
    private static boolean holds(Object object, Map<Object, Object> seen, int depth) throws IllegalAccessException {
        // The walk stops at null, beyond depth 6, at an object already visited, or at any object
        // outside the com.appsflyer classes. Only such a leaf can match, by being equal to the dev
        // key string given to init. For example, a String field is recorded as seen and then
        // compared.
        if (object == null || depth > 6 || seen.put(object, object) != null || !object.getClass().getName().startsWith("com.appsflyer")) {
            return "YOUR_APPSFLYER_DEV_KEY".equals(object);
        }
        // Fields declared in com.appsflyer superclasses are searched as well, up to the first
        // class outside that package.
        for (Class<?> cls = object.getClass(); cls.getName().startsWith("com.appsflyer"); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Static fields are left inaccessible and so are skipped by the check below; only
                // instance fields are followed.
                field.setAccessible(!Modifier.isStatic(field.getModifiers()));
                if (field.isAccessible() && holds(field.get(object), seen, depth + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void secondaryProcessGetsItsOwnWebViewDirectory() {
        // The process name is changed before the application's onCreate runs again, so the WebView
        // suffix is set for a process other than the main one.
        ShadowApplication.setProcessName("com.example.fcm:push");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("com.example.fcm:push", ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
    }

    @Test
    public void launchStateFollowsResumeAndPause() {
        PushActionResponse push = PushActionResponse.getInstance();
        // After setup the activity is resumed, so the launch state starts true.
        assertTrue(push.getLaunchState());
        controller.pause();
        assertFalse(push.getLaunchState());
        controller.resume();
        assertTrue(push.getLaunchState());
    }

    @Test
    public void gameActionIsAnsweredThroughTheBridge() throws Exception {
        // The reply is read back from the bridge log, and the tag "t" set by AppTestBase.json
        // comes back unchanged.
        JSONObject reply = send("get-push-token", "{}");
        assertEquals("get-push-token", reply.getString("action"));
        assertEquals("t", reply.getString("tag"));
        assertEquals(0, reply.getInt("code"));
    }
}
