/*
 * Stand-in for the crash recorder of an outside library, which can't be had here. It keeps the
 * part this app calls: init(context) records an uncaught exception's stack trace in the app's files
 * folder (crash_report.txt), then hands the exception to the handler that was there before.
 */
package com.jiubang.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashReport implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler previous;
	private File reportFile;

	public void init(Context context) {
		reportFile = new File(context.getFilesDir(), "crash_report.txt");
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try (PrintWriter out = new PrintWriter(new FileWriter(reportFile, true))) {
			out.println("Thread " + thread.getName() + " at " + System.currentTimeMillis());
			ex.printStackTrace(out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
