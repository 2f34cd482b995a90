/*
 * Shared Robolectric setup for the app tests. Each test builds and sets up AppActivity afresh,
 * after clearing the map of response singletons. The helpers turn short action strings into game
 * JSON and post it to ActionCenter. They then wait on the push client's worker thread and the main
 * looper until a reply shows up in the JS bridge's log, and parse that reply.
 */
package com.lanbero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.action.ActionResponse;
import com.tencent.tpns.baseapi.base.util.CommonWorkingThread;
import com.tencent.tpns.baseapi.base.util.TTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        // the responses are singletons for the process; each test is a new app start
        Field instances = ActionResponse.class.getDeclaredField("INSTANCES");
        // INSTANCES is private, so reflection is the only way to reach it.
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        // setup runs create, start and resume, so AppActivity.onCreate has set the act context and
        // registered the push response.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    static List<String> replies() {
        // Each reply is read from the log messages under the bridge's tag, in the order they were
        // logged.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The game's JSON action, tag "t"; single quotes in extra stand for double quotes. */
    static String json(String action, String extra) {
        // For example, json("x", "{'a':1}") gives {"action":"x","tag":"t","extra":{"a":1}}. Every
        // single quote is replaced, including any inside values.
        return ("{'action':'" + action + "','tag':'t','extra':" + extra + "}").replace('\'', '"');
    }

    static void post(String action, String extra) throws Exception {
        ActionCenter.postAction(json(action, extra));
        // The worker is drained and the main looper idled so that follow-up work from the action
        // has run. No reply is awaited.
        drainWorker();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject send(String action, String extra) throws Exception {
        // Only replies logged after this count, so earlier replies in the log are skipped.
        int before = replies().size();
        ActionCenter.postAction(json(action, extra));
        return awaitReply(before);
    }

    static JSONObject awaitReply(int before) throws Exception {
        drainWorker();
        // Polls up to 500 times, 10 ms apart, about five seconds. Idling the main looper each time
        // runs the runOnUiThread callbacks, such as GetRequest's listener, that send the reply.
        for (int i = 0; i < 500 && replies().size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first reply after before is taken. If none arrived, this get throws.
        String script = replies().get(before);
        // Cuts from the first "{" to the last "}". For example, onNativeReply({"code":0});
        // becomes {"code":0}.
        return new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1));
    }

    static void drainWorker() throws InterruptedException {
        // A marker task is queued on the push client's common working thread and awaited, on the
        // assumption that work queued there earlier has run by then.
        CountDownLatch done = new CountDownLatch(1);
        CommonWorkingThread.getInstance().execute(new TTask() {
            @Override
            public void TRun() {
                done.countDown();
            }
        });
        done.await();
    }
}
