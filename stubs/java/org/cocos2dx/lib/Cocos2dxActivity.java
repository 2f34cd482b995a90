// Stand-in for the Cocos engine's game activity (the engine is not rebuilt here): no GL surface,
// so runOnGLThread runs the task on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
