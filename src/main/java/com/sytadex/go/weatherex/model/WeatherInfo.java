/*
 * Holds a city's current weather, filled field by field by CityWeather.fromCursor. Each
 * temperature getter passes the stored value and the requested unit to TemperatureConverter, so
 * callers pass the DisplaySettings temperatureUnit rather than converting the value themselves.
 */
package com.sytadex.go.weatherex.model;

import com.sytadex.go.weatherex.weather.TemperatureConverter;

/**
 * A city's current weather; temperatures are kept in Celsius.
 */
public class WeatherInfo {
	float currentTemp;
	float highTemp;
	float lowTemp;
	String description;
	long updateTime;
	int timeZone;
	int weatherCode;
	String sunrise;
	String sunset;

	public float getCurrentTemp(int unit) {
		return TemperatureConverter.convert(currentTemp, unit);
	}

	public float getHighTemp(int unit) {
		return TemperatureConverter.convert(highTemp, unit);
	}

	public float getLowTemp(int unit) {
		return TemperatureConverter.convert(lowTemp, unit);
	}

	public String getDescription() {
		return description;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * Offset from GMT in minutes.
	 */
	public int getTimeZone() {
		return timeZone;
	}

	public int getWeatherCode() {
		return weatherCode;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}
}
