package com.sytadex.go.weatherex.model;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * One city of the weather app with its current weather and forecast days.
 */
public class CityWeather {
	private String cityId;
	private String cityName;
	public final WeatherInfo weatherInfo = new WeatherInfo();
	public final ArrayList<ForecastDay> forecasts = new ArrayList<ForecastDay>();

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	/**
	 * Reads the cursor's current row, queried with CityProviderContract.CITY_COLUMNS.
	 */
	public static CityWeather fromCursor(Cursor c) {
		CityWeather city = new CityWeather();
		city.cityId = c.getString(0);
		city.cityName = c.getString(1);
		WeatherInfo info = city.weatherInfo;
		info.currentTemp = c.getFloat(2);
		info.highTemp = c.getFloat(3);
		info.lowTemp = c.getFloat(4);
		info.description = c.getString(5);
		info.updateTime = c.getLong(6);
		info.timeZone = c.getInt(7);
		info.weatherCode = c.getInt(8);
		info.sunrise = c.getString(9);
		info.sunset = c.getString(10);
		return city;
	}

	/**
	 * Adds the forecast row the cursor stands on, queried with
	 * CityProviderContract.FORECAST_COLUMNS.
	 */
	public void addForecast(Cursor c) {
		ForecastDay day = new ForecastDay();
		day.year = c.getInt(1);
		day.month = c.getInt(2);
		day.day = c.getInt(3);
		day.highTemp = c.getFloat(4);
		day.lowTemp = c.getFloat(5);
		day.description = c.getString(6);
		forecasts.add(day);
	}
}
