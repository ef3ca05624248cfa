package com.sytadex.go.weatherex.weather;

/**
 * Temperatures as the weather app keeps them (Celsius) in the unit it shows.
 */
public class TemperatureConverter {
	public static int roundTemperature(float temperature) {
		return Math.round(temperature);
	}

	/**
	 * Unit 1 is Celsius and any other Fahrenheit; an invalid reading stays as it is.
	 */
	public static float convert(float celsius, int unit) {
		if (unit == 1 || !NetworkUtil.isValidTemperature(celsius)) {
			return celsius;
		}
		return celsius * 9.0F / 5.0F + 32.0F;
	}
}
