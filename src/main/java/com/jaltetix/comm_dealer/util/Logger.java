/*
 * Wraps android.util.Log with one gate per level, and each gate also requires the master switch
 * isLoggingEnabled. Because that switch returns false, every public method returns before reaching
 * Log, whatever the level flags hold. Each plain method forwards a null throwable to its
 * WithThrowable form. That form drops null or empty messages and otherwise logs with or without
 * the throwable.
 */
package com.jaltetix.comm_dealer.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

	/**
	 * The per-level flags only take effect once isLoggingEnabled returns true, and all of them
	 * start enabled.
	 */
	private static boolean verboseEnabled = true;
	private static boolean debugEnabled = true;
	private static boolean infoEnabled = true;
	private static boolean errorEnabled = true;

	// 日志输出总开关, 当前关闭
	private static boolean isLoggingEnabled() {
		return false;
	}

	public static void debug(String tag, String message) {
		debugWithThrowable(tag, message, null);
	}

	public static void debugWithThrowable(String tag, String message,
			Throwable throwable) {
		if (!isDebugEnabled()) {
			return;
		}

		// Null and empty messages are treated the same and skipped, while the tag is not checked.
		if (TextUtils.isEmpty(message)) {
			return;
		}

		if (throwable != null) {
			Log.d(tag, message, throwable);
		} else {
			Log.d(tag, message);
		}
	}

	public static void error(String tag, String message) {
		errorWithThrowable(tag, message, null);
	}

	public static void errorWithThrowable(String tag, String message,
			Throwable throwable) {
		if (!isErrorEnabled()) {
			return;
		}

		if (TextUtils.isEmpty(message)) {
			return;
		}

		if (throwable != null) {
			Log.e(tag, message, throwable);
		} else {

			Log.e(tag, message);

		}
	}

	public static void info(String tag, String message) {
		infoWithThrowable(tag, message, null);
	}

	public static void infoWithThrowable(String tag, String message,
			Throwable throwable) {
		if (!isInfoEnabled()) {
			return;
		}

		if (TextUtils.isEmpty(message)) {
			return;
		}

		if (throwable != null) {
			Log.i(tag, message, throwable);
		} else {
			Log.i(tag, message);
		}
	}

	private static boolean isDebugEnabled() {
		// Both conditions must hold, so one level can be turned off on its own, but the master
		// switch overrides every level.
		return isLoggingEnabled() && debugEnabled;
	}

	private static boolean isErrorEnabled() {
		return isLoggingEnabled() && errorEnabled;
	}

	private static boolean isInfoEnabled() {
		return isLoggingEnabled() && infoEnabled;
	}

	private static boolean isVerboseEnabled() {
		return isLoggingEnabled() && verboseEnabled;
	}

	public static void verbose(String tag, String message) {
		verboseWithThrowable(tag, message, null);
	}

	public static void verboseWithThrowable(String tag, String message,
			Throwable throwable) {
		if (!isVerboseEnabled()) {
			return;
		}

		if (TextUtils.isEmpty(message)) {
			return;
		}

		if (throwable != null) {
			Log.v(tag, message, throwable);
		} else {
			Log.v(tag, message);
		}
	}

}
