// Stand-in for the Tencent push client's worker (the client is not served here): one background
// thread that runs the tasks in the order they were given.
package com.tencent.tpns.baseapi.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonWorkingThread {
    private static final CommonWorkingThread INSTANCE = new CommonWorkingThread();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CommonWorkingThread getInstance() {
        return INSTANCE;
    }

    public void execute(TTask task) {
        executor.execute(task);
    }
}
