/*
 * Submits runnables to one static cached pool, which reuses idle threads and creates new ones when
 * none are free.
 */
package com.frame.appTest.frame.iteration.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one shared pool (the custom ad loaders load there).
 */
public class ThreadUtils {

    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
