/*
 * Passes each click on the view it is set on to the activity's openDownloadPage.
 */
package com.sytadex.go.weatherex.framework;

import android.view.View;

class RecommendClickListener implements View.OnClickListener {
	final RecommendWeatherEx activity;

	RecommendClickListener(RecommendWeatherEx activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDownloadPage();
	}
}
