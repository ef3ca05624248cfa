package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * Region and reading checks shared by the share screen and the recommendation pages.
 */
public class NetworkUtil {
	/**
	 * The weather app marks a missing temperature with this value.
	 */
	public static final float INVALID_TEMPERATURE = -10000.0F;

	/**
	 * A device in China downloads directly instead of through the store.
	 */
	public static boolean useDirectDownload(Context context) {
		return isInChina(context);
	}

	/**
	 * 1 for the China add-city page, 2 for the general one.
	 */
	public static int getCityPageType(Context context) {
		return isInChina(context) ? 1 : 2;
	}

	/**
	 * By the SIM's country, else by the locale's.
	 */
	private static boolean isInChina(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String country = tm != null ? tm.getSimCountryIso() : null;
		if (TextUtils.isEmpty(country)) {
			country = context.getResources().getConfiguration().locale.getCountry();
		}
		return "cn".equalsIgnoreCase(country);
	}

	public static boolean isValidTemperature(float temperature) {
		return temperature > INVALID_TEMPERATURE;
	}

	public static boolean isValidTime(long time) {
		return time > 0;
	}

	public static boolean isDaytime(String sunrise, String sunset) {
		return isDaytimeAt(sunrise, sunset, 0);
	}

	/**
	 * sunrise and sunset are "HH:mm"; offset (ms) moves the device's clock to the city's. Without
	 * a readable sunrise and sunset it counts as day.
	 */
	public static boolean isDaytimeAt(String sunrise, String sunset, long offset) {
		int rise = toMinutes(sunrise);
		int set = toMinutes(sunset);
		if (rise < 0 || set < 0) {
			return true;
		}
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis() + offset);
		int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		return minutes >= rise && minutes < set;
	}

	private static int toMinutes(String time) {
		try {
			String[] parts = time.trim().split(":");
			return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
		} catch (Exception e) {
			return -1;
		}
	}
}
