// Stand-in for the Tencent push client's task type (the client is not served here).
package com.tencent.tpns.baseapi.base.util;

public abstract class TTask implements Runnable {

    public abstract void TRun();

    @Override
    public void run() {
        TRun();
    }
}
