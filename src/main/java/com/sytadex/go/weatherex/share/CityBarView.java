/*
 * Inflates the bar layout into itself and wires the previous and next buttons to listeners that
 * get this view. setCityList makes each city one centred text screen of the name pager, in list
 * order. Scroll events from the pager go to whatever listener setScrollListener passes on.
 */
package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytadex.go.weatherex.model.CityWeather;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.scroller.ScrollListener;
import com.sytadex.go.weatherex.scroller.WeatherDetailScrollGroup;

import java.util.List;

/**
 * The bar above the templates: previous city, the city names to swipe through, next city.
 */
public class CityBarView extends LinearLayout {
	WeatherDetailScrollGroup cityScrollGroup;

	public CityBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true for attach adds the inflated views directly to this LinearLayout.
		LayoutInflater.from(context).inflate(R.layout.share_city_bar, this, true);
		cityScrollGroup = (WeatherDetailScrollGroup) findViewById(R.id.city_bar_names);
		findViewById(R.id.city_bar_previous).setOnClickListener(new PreviousCityClickListener(this));
		findViewById(R.id.city_bar_next).setOnClickListener(new NextCityClickListener(this));
	}

	public void setCityList(List<CityWeather> cities) {
		// The old names are removed first, so calling this again replaces the screens instead of
		// adding to them.
		cityScrollGroup.removeAllViews();
		for (CityWeather city : cities) {
			TextView name = new TextView(getContext());
			name.setText(city.getCityName());
			name.setGravity(Gravity.CENTER);
			// Opaque white text, 18 sp, since setTextSize with a single float uses scaled pixels.
			name.setTextColor(0xFFFFFFFF);
			name.setTextSize(18);
			cityScrollGroup.addView(name);
		}
		// Resets the index to the first city if the list shrank below it, then lays the names out
		// again. An empty list leaves no screens, and setIndex then does nothing.
		cityScrollGroup.refreshScreens();
	}

	public void setScrollListener(ScrollListener listener) {
		cityScrollGroup.setScrollListener(listener);
	}

	public WeatherDetailScrollGroup getScrollGroup() {
		return cityScrollGroup;
	}
}
