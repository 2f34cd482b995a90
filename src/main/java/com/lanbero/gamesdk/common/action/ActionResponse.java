/*
 * Base for the SDK's action handlers, one instance per concrete class. getInstance creates that
 * instance by reflection on first use, and the constructor records it in a shared map. Handlers
 * answer through replyActionSuccess or replyActionError, which build an onNativeReply script and
 * run it on the engine's GL thread in the activity set on AppSDK.
 */
package com.lanbero.gamesdk.common.action;

import com.lanbero.gamesdk.common.AppSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Answers the actions registered for it. Each subclass has one instance, got through getInstance. */
public abstract class ActionResponse {
    /**
     * Keyed by the concrete subclass, so each subclass has at most one entry.
     */
    private static final Map<Class<?>, ActionResponse> INSTANCES = new HashMap<>();

    public static class SingletonException extends Exception {
        public SingletonException(String message) {
            super(message);
        }
    }

    /**
     * Every subclass constructor runs this first, so building a second instance of a class throws
     * before that instance can be used.
     */
    protected ActionResponse() throws SingletonException {
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(getClass())) {
                throw new SingletonException(getClass().getName() + " has an instance already");
            }
            INSTANCES.put(getClass(), this);
        }
    }

    protected static <T extends ActionResponse> T getInstance(Class<T> cls) throws ReflectiveOperationException {
        synchronized (INSTANCES) {
            ActionResponse instance = INSTANCES.get(cls);
            // Builds the instance through its no-argument constructor only when none is recorded,
            // and the constructor records it. The lock is re-entrant, so the constructor's own
            // synchronized block does not block here.
            return cls.cast(instance != null ? instance : cls.getDeclaredConstructor().newInstance());
        }
    }

    public abstract void registerAction();

    public abstract void onAction(Action act);

    public abstract void onNativeAction(Action act);

    protected void replyActionSuccess(String action, String tag) {
        // A success with no payload still sends an empty map as its data.
        replyActionSuccess(action, tag, new HashMap<>());
    }

    protected void replyActionSuccess(String action, String tag, Map<String, Object> data) {
        // Code 0 with msg "success" marks a success.
        reply(action, tag, 0, "success", data);
    }

    protected void replyActionError(String action, String tag, int code, String msg) {
        reply(action, tag, code, msg, null);
    }

    // The reply reaches the game's scripts through the engine's bridge, on the engine's GL thread.
    private void reply(String action, String tag, int code, String msg, Map<String, Object> data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("action", action);
        reply.put("tag", tag);
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        // For example: onNativeReply({"action":"get-push-token","tag":"t","code":0,...}); the
        // order of the keys follows the HashMap and is not fixed.
        String script = "onNativeReply(" + new JSONObject(reply) + ");";
        // The cast needs setActContext to have been given a Cocos2dxActivity before any reply is
        // sent.
        Cocos2dxActivity activity = (Cocos2dxActivity) AppSDK.getInstance().getActContext();
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
