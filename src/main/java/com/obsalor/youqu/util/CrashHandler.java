/*
 * Singleton that becomes the process-wide default uncaught-exception handler on init and keeps the
 * handler it replaced. On a crash it adds the stack trace to the pending entries, writes them all
 * to a file, and then passes the exception on, so the previous handler still sees every exception.
 * putLogs and saveLogs2File lock the same instance, which keeps the map consistent across threads.
 */
package com.obsalor.youqu.util;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Records uncaught exceptions, and any entries queued by putLogs, into a file under YQLog.LOG_PATH,
 * then hands the exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private final Map<String, String> logs = new LinkedHashMap<String, String>();
	/**
	 * The handler present before init. If there was none, a crash is only recorded.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Repeated init calls keep the original previous handler rather than capturing this one,
		// which would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public synchronized void putLogs(String key, String value) {
		logs.put(key, value);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		// The key includes the thread name, so a second crash on the same thread before saving
		// replaces the first entry.
		putLogs("crash in " + thread.getName(), trace.toString());
		// The file is written before delegating, because the previous handler may end the process.
		saveLogs2File();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Writes the queued entries, one "key: value" line each after a device header, to a new
	 * crash-&lt;time&gt;.log and clears the queue. Nothing is written when the queue is empty.
	 */
	public synchronized void saveLogs2File() {
		if (logs.isEmpty()) {
			return;
		}
		StringBuilder sb = new StringBuilder("device: " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT + "\n");
		for (Map.Entry<String, String> e : logs.entrySet()) {
			sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		}
		// The millisecond timestamp keeps apart the names of crash files written within the same
		// second.
		String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
		YQLog.debugWriteFile(YQLog.LOG_PATH + "/crash-" + time + ".log", sb.toString());
		logs.clear();
	}
}
