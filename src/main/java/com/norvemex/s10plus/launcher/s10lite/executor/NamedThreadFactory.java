/*
 * Builds threads named with a fixed prefix and a counter starting at 0, so the third thread is
 * "myThreadPool thread:2"; the AtomicInteger keeps numbers distinct when threads are created at
 * the same time.
 */
package com.norvemex.s10plus.launcher.s10lite.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "myThreadPool thread:" + threadCount.getAndIncrement());
    }
}
