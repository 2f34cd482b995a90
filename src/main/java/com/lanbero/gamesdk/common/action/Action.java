/*
 * A parsed game request: its action name chooses the response, its tag is passed back in the
 * reply, and extra holds the parameters.
 */
package com.lanbero.gamesdk.common.action;

import java.util.Map;

public class Action {
    public String action;
    public Map<String, Object> extra;
    private final String tag;

    public Action(String action, String tag, Map<String, Object> extra) {
        this.action = action;
        this.tag = tag;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }
}
