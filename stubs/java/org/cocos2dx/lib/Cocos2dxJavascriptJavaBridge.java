// Stand-in for the Cocos engine's JavaScript bridge: no script engine runs here, so evalString
// writes the script it is given to the log, where a run or a test reads the game's replies.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
