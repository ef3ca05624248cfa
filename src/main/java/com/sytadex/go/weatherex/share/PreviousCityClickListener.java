/*
 * Click listener that moves the city bar's scroll group one index back; at index 0 it passes -1 to
 * setIndex.
 */
package com.sytadex.go.weatherex.share;

import android.view.View;

class PreviousCityClickListener implements View.OnClickListener {
	final CityBarView outerView;
	
	PreviousCityClickListener(CityBarView view) {
		outerView = view;
	}
	
	@Override
	public void onClick(View v) {
		//show previous city
		outerView.cityScrollGroup.setIndex(outerView.cityScrollGroup.getIndex() - 1);
	}
}
