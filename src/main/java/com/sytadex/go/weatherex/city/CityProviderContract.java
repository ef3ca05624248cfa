package com.sytadex.go.weatherex.city;

import android.net.Uri;

/**
 * What the weather app's content provider serves: its cities with their current weather, their
 * forecast days and its display settings. Temperatures are in Celsius, times in milliseconds,
 * timeZone the offset from GMT in minutes, sunrise and sunset "HH:mm".
 */
public final class CityProviderContract {
	public static final String AUTHORITY = "com.sytadex.go.launcherex.gowidget.weatherwidget.weatherprovider";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/city");
	public static final Uri FORECAST_URI = Uri.parse("content://" + AUTHORITY + "/forecast");
	public static final Uri SETTINGS_URI = Uri.parse("content://" + AUTHORITY + "/settings");

	public static final String[] CITY_COLUMNS = { "cityId", "cityName", "nowTemp", "highTemp",
			"lowTemp", "description", "updateTime", "timeZone", "weatherCode", "sunrise", "sunset" };
	public static final String[] FORECAST_COLUMNS = { "cityId", "year", "month", "day",
			"highTemp", "lowTemp", "description" };
	public static final String[] SETTINGS_COLUMNS = { "temperatureUnit", "dateFormat", "localTime" };
}
