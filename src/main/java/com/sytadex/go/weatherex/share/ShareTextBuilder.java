package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytadex.go.weatherex.city.WeatherShareManager;
import com.sytadex.go.weatherex.model.CityWeather;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The text and the picture file that a share sends.
 */
class ShareTextBuilder {
	/**
	 * The city's weather in one line, e.g. "Paris: Sunny 21℃"; empty for no city.
	 */
	static String buildShareText(CityWeather city, Context context) {
		if (city == null) {
			return "";
		}
		int unit = WeatherShareManager.getInstance(context).getDisplaySettings().temperatureUnit;
		float now = city.weatherInfo.getCurrentTemp(unit);
		return city.getCityName() + ": " + city.weatherInfo.getDescription() + " "
				+ ShareForecastItem.formatTemperature(now, unit == 1 ? "℃" : "℉");
	}

	/**
	 * Writes the bitmap as a JPEG into the app's external files folder; null when that fails.
	 */
	static File saveBitmap(Bitmap bitmap, String name, int quality, Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			return null;
		}
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? file : null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
