package com.lanbero.gamesdk.common.action;

import com.lanbero.gamesdk.common.logs.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionCenter {
    private static final String TAG = "ActionCenter";
    private static final ActionCenter INSTANCE = new ActionCenter();
    private final Map<String, ActionResponse> actions = new ConcurrentHashMap<>();

    public static ActionCenter getInstance() {
        return INSTANCE;
    }

    public void addAction(String name, ActionResponse response) {
        actions.put(name, response);
    }

    public Collection<ActionResponse> getResponses() {
        return actions.values();
    }

    /** The game's scripts call this through the engine with {"action": NAME, "tag": TAG, "extra": {...}}. */
    public static void postAction(String json) {
        try {
            JSONObject object = new JSONObject(json);
            postAction(new Action(object.getString("action"), object.optString("tag"),
                    (Map<String, Object>) toJava(object.optJSONObject("extra"))));
        } catch (JSONException e) {
            Log.d(TAG, "bad action " + json + ": " + e.getMessage());
        }
    }

    /**
     * Hands the action to the response registered for its name: native-* actions, which the SDK's
     * own login posts, to onNativeAction, the others to onAction.
     */
    public static void postAction(Action act) {
        ActionResponse response = INSTANCE.actions.get(act.action);
        if (response == null) {
            Log.d(TAG, "no response registered for " + act.action);
        } else if (act.action.startsWith("native-")) {
            response.onNativeAction(act);
        } else {
            response.onAction(act);
        }
    }

    // Objects become maps, arrays lists and JSON null null; numbers stay Integer, Long or Double.
    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
