/*
 * Static entry point that hands each task straight to RequestExecutor's shared pool.
 */
package com.norvemex.s10plus.launcher.s10lite.executor;

public final class TaskRunner {
	static String tag = "AsynHttpRequest";

	public static void execute(Runnable ThreadRunnable) {
		RequestExecutor.execute(ThreadRunnable);
	}
}
