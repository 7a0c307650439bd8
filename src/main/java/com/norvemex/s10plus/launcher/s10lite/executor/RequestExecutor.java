/*
 * Shared static pool for background tasks, with 5 core threads, up to 100 in all, idle extra
 * threads kept 10 seconds, and a queue of 10. Under ThreadPoolExecutor rules, tasks beyond 5
 * running wait in the queue, and new threads start only once 10 are queued. With 100 busy and a
 * full queue, execute throws RejectedExecutionException under the default policy.
 */
package com.norvemex.s10plus.launcher.s10lite.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {

	private static ThreadFactory sThreadFactory;
	private static BlockingQueue<Runnable> sPoolWorkQueue;
	private static ThreadPoolExecutor sExecutor;
	private static int KEEP_ALIVE;
	private static int MAXIMUM_POOL_SIZE;
	private static int CORE_POOL_SIZE;

	static {
		CORE_POOL_SIZE = 5;
		MAXIMUM_POOL_SIZE = 100;
		KEEP_ALIVE = 10;

		sPoolWorkQueue = new ArrayBlockingQueue<Runnable>(10);
		sThreadFactory = new NamedThreadFactory();
		sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
				KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
	}

	public static void execute(Runnable ThreadRunnable) {
		sExecutor.execute(ThreadRunnable);
	}
}
