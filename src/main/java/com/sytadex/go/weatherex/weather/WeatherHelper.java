package com.sytadex.go.weatherex.weather;

import android.text.format.Time;

import java.util.TimeZone;

/**
 * The cities' local time, by their offset from GMT in minutes.
 */
public class WeatherHelper {
	private boolean localTimeEnabled;

	public WeatherHelper(boolean localTimeEnabled) {
		this.localTimeEnabled = localTimeEnabled;
	}

	public void setLocalTimeEnabled(boolean enabled) {
		localTimeEnabled = enabled;
	}

	public boolean isLocalTimeEnabled() {
		return localTimeEnabled;
	}

	/**
	 * Milliseconds to add to the device's clock to read the city's.
	 */
	public long getLocalOffset(int timeZone) {
		long now = System.currentTimeMillis();
		return timeZone * 60000L - TimeZone.getDefault().getOffset(now);
	}

	public Time getLocalTime(int timeZone) {
		Time time = new Time();
		time.set(System.currentTimeMillis() + getLocalOffset(timeZone));
		return time;
	}
}
