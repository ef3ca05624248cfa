/*
 * Sends a view intent for the launcher's store details page when clicked.
 */
package com.sytadex.go.weatherex.framework;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the launcher's page in the store app.
 */
class DownloadClickListener implements View.OnClickListener {
	final RecommendGOLauncherEX activity;

	DownloadClickListener(RecommendGOLauncherEX activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sytadex.go.launcherex"));
		// NEW_TASK lets the store app open in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
