package com.sytadex.go.weatherex.model;

import com.sytadex.go.weatherex.weather.TemperatureConverter;

/**
 * One day of a city's forecast; month is 1-based and temperatures are kept in Celsius.
 */
public class ForecastDay {
	int year;
	int month;
	int day;
	float highTemp;
	float lowTemp;
	String description;

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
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
}
