package com.sytadex.go.weatherex.common;

import android.content.Context;

/**
 * Keeps the application context of the share screen for its helpers.
 */
public class ShareHelper {
	private final Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}
}
