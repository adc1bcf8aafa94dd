/*
 * Moves work between a single background thread and the main thread: background tasks run one at a
 * time in submission order, so a long task delays later ones, and main-thread tasks are queued on
 * the main looper's handler.
 */
package com.galravik.xfuli.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {

	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private static Executor backgroundExecutor = Executors.newSingleThreadExecutor();

	/**
	 * run code in background
	 */
	public static void executeInBackground(Runnable runnable) {
		backgroundExecutor.execute(runnable);
	}

	/**
	 * run code in main thread
	 */
	public static void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
