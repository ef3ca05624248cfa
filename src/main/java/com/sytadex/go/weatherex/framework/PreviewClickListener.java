/*
 * Counts a tap on a preview image: it reports event 201 to StatsReporter when NetworkUtil chooses
 * direct download and 200 otherwise, and it uses the activity only for its application context.
 */
package com.sytadex.go.weatherex.framework;

import android.view.View;

import com.sytadex.go.weatherex.weather.NetworkUtil;
import com.sytadex.go.weatherex.weather.StatsReporter;

class PreviewClickListener implements View.OnClickListener  {
	final RecommendGOLauncherEX activity;

	PreviewClickListener(RecommendGOLauncherEX activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.useDirectDownload(activity.getApplicationContext())) {
			StatsReporter.report(activity.getApplicationContext(), 201);
		} else {
			StatsReporter.report(activity.getApplicationContext(), 200);
		}
	}
}
