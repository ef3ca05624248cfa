package com.sytadex.go.weatherex.city;

/**
 * Told when WeatherShareManager has loaded the weather app's cities.
 */
public interface CityListListener {
	void onCityListLoaded();
}
