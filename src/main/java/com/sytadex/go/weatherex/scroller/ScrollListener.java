package com.sytadex.go.weatherex.scroller;

/**
 * Told when a WeatherDetailScrollGroup starts moving, reaches another screen, and comes to rest.
 */
public interface ScrollListener {
	void onScrollStart(WeatherDetailScrollGroup group, int index);

	void onScreenChanged(WeatherDetailScrollGroup group, int index);

	void onScrollFinish(WeatherDetailScrollGroup group, int index);
}
