/*
 * Runs submitted Runnables one at a time, in submission order, on one shared background thread.
 */
package com.eltaria.other;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器;
 * 
 * 
 */
public class TaskExecutor {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
