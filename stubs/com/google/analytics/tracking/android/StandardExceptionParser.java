// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry here
// serves. Describes a throwable as its class, message, the place it was thrown and the thread.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {
	private final Collection<String> mPackages;

	/** packages: the frame reported is the first one in these packages; null means the top frame. */
	public StandardExceptionParser(Context context, Collection<String> packages) {
		mPackages = packages;
	}

	public String getDescription(String threadName, Throwable t) {
		Throwable cause = t;
		while (cause.getCause() != null && cause.getCause() != cause) {
			cause = cause.getCause();
		}
		StringBuilder sb = new StringBuilder(cause.getClass().getSimpleName());
		if (cause.getMessage() != null) {
			sb.append(": ").append(cause.getMessage());
		}
		StackTraceElement frame = frameOf(cause.getStackTrace());
		if (frame != null) {
			sb.append(" (@").append(frame.getClassName()).append(':').append(frame.getMethodName())
					.append(':').append(frame.getLineNumber()).append(')');
		}
		if (threadName != null) {
			sb.append(" {").append(threadName).append('}');
		}
		return sb.toString();
	}

	private StackTraceElement frameOf(StackTraceElement[] frames) {
		if (frames == null || frames.length == 0) {
			return null;
		}
		if (mPackages != null) {
			for (StackTraceElement f : frames) {
				for (String p : mPackages) {
					if (f.getClassName().startsWith(p)) {
						return f;
					}
				}
			}
		}
		return frames[0];
	}
}
