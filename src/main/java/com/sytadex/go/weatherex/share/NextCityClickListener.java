/*
 * Click listener that moves the city bar's scroll group one index forward; no bounds check is made
 * before setIndex.
 */
package com.sytadex.go.weatherex.share;

import android.view.View;

class NextCityClickListener implements View.OnClickListener {
	final CityBarView outerView;
	
	NextCityClickListener(CityBarView view) {
		outerView = view;
	}

	@Override
	public void onClick(View v) {
		//show next city
		outerView.cityScrollGroup.setIndex(outerView.cityScrollGroup.getIndex() + 1);
	}
}
