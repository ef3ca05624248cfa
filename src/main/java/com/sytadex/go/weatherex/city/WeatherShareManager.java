/*
 * Loads the display settings, the cities and their forecasts as three chained asynchronous
 * provider queries. Each query is started from the completion callback of the one before it.
 * startLoadCities begins the chain. The listener hears about it only once, after the forecasts
 * have been added to every city, so data read through getCityList before then may be null or still
 * missing its forecasts.
 */
package com.sytadex.go.weatherex.city;

import android.content.Context;
import android.database.Cursor;

import com.sytadex.go.weatherex.camera.support.AsyncQueryHandler;
import com.sytadex.go.weatherex.model.CityWeather;
import com.sytadex.go.weatherex.model.DisplaySettings;
import com.sytadex.go.weatherex.weather.WeatherHelper;

import java.util.ArrayList;

/**
 * Loads the weather app's settings, cities and forecasts, in that order, off the UI thread.
 */
public class WeatherShareManager {
	/**
	 * Tokens tell onQueryComplete which step of the chain a cursor belongs to.
	 */
	private static final int TOKEN_SETTINGS = 1;
	private static final int TOKEN_CITIES = 2;
	private static final int TOKEN_FORECASTS = 3;
	private static WeatherShareManager instance;

	private final DisplaySettings displaySettings = new DisplaySettings();
	private final WeatherHelper weatherHelper = new WeatherHelper(false);
	private final QueryHandler queryHandler;
	private CityListListener listener;
	private ArrayList<CityWeather> cityList;

	private WeatherShareManager(Context context) {
		queryHandler = new QueryHandler(context);
	}

	public static synchronized WeatherShareManager getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton does not hold an activity.
			instance = new WeatherShareManager(context.getApplicationContext());
		}
		return instance;
	}

	public void setCityListListener(CityListListener cityListListener) {
		listener = cityListListener;
	}

	public void startLoadCities() {
		// Only the first query starts here; the cities and forecast queries follow from
		// onQueryComplete.
		queryHandler.startQuery(TOKEN_SETTINGS, null, CityProviderContract.SETTINGS_URI,
				CityProviderContract.SETTINGS_COLUMNS, null, null, null);
	}

	public ArrayList<CityWeather> getCityList() {
		return cityList;
	}

	public DisplaySettings getDisplaySettings() {
		return displaySettings;
	}

	public WeatherHelper getWeatherHelper() {
		return weatherHelper;
	}

	/**
	 * Drops the listener and the data; the next getInstance loads afresh.
	 */
	public void release() {
		synchronized (WeatherShareManager.class) {
			if (instance == this) {
				instance = null;
			}
		}
		listener = null;
		cityList = null;
	}

	private class QueryHandler extends AsyncQueryHandler {
		QueryHandler(Context context) {
			super(context.getContentResolver());
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			try {
				switch (token) {
				case TOKEN_SETTINGS:
					// With no settings row, the DisplaySettings defaults and the helper's state
					// stay as they were.
					if (cursor != null && cursor.moveToFirst()) {
						displaySettings.temperatureUnit = cursor.getInt(0);
						displaySettings.dateFormat = cursor.getInt(1);
						weatherHelper.setLocalTimeEnabled(cursor.getInt(2) == 1);
					}
					// Cities come ordered by the provider's sequence column, and the city bar
					// shows them in that order.
					startQuery(TOKEN_CITIES, null, CityProviderContract.CONTENT_URI,
							CityProviderContract.CITY_COLUMNS, null, null, "sequence");
					break;
				case TOKEN_CITIES:
					ArrayList<CityWeather> cities = new ArrayList<CityWeather>();
					while (cursor != null && cursor.moveToNext()) {
						cities.add(CityWeather.fromCursor(cursor));
					}
					// The list is published before its forecasts are added.
					cityList = cities;
					startQuery(TOKEN_FORECASTS, null, CityProviderContract.FORECAST_URI,
							CityProviderContract.FORECAST_COLUMNS, null, null, "year, month, day");
					break;
				case TOKEN_FORECASTS:
					// A release during loading sets cityList to null, which ends this loop. Each
					// row is compared with every city, so a row is added to each city whose id
					// matches.
					while (cursor != null && cursor.moveToNext() && cityList != null) {
						for (CityWeather city : cityList) {
							if (city.getCityId().equals(cursor.getString(0))) {
								city.addForecast(cursor);
							}
						}
					}
					if (listener != null) {
						listener.onCityListLoaded();
					}
					break;
				}
			} finally {
				// Closing in finally runs even when a step throws. addForecast and fromCursor must
				// read the row during this callback, because the cursor is gone afterwards.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
}
