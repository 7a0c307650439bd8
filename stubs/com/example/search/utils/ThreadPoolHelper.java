/*
 * Stand-in for the maker's search library's thread pool: runs each task on a shared background pool.
 */
package com.example.search.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHelper {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadPoolHelper() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
