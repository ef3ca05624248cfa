package com.sytadex.go.weatherex.model;

/**
 * How the weather app shows its data: temperatureUnit 1 is Celsius, else Fahrenheit; dateFormat 1
 * is yyyy/mm/dd, 2 mm/dd/yyyy and 3 dd/mm/yyyy.
 */
public class DisplaySettings {
	public int temperatureUnit = 1;
	public int dateFormat = 1;
}
