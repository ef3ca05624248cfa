package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sytadex.go.weatherex.model.ForecastDay;
import com.sytadex.go.weatherex.weather.NetworkUtil;
import com.sytadex.go.weatherex.weather.TemperatureConverter;

/**
 * One forecast row of the icon template: date, description, low and high temperature.
 */
public class ShareForecastItem extends TextView {
	public ShareForecastItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(ForecastDay day, int unit, String sign) {
		setText(day.getMonth() + "/" + day.getDay() + "  " + day.getDescription() + "  "
				+ formatTemperature(day.getLowTemp(unit), sign) + " ~ "
				+ formatTemperature(day.getHighTemp(unit), sign));
	}

	/**
	 * The rounded temperature with its unit sign, or "--" for an invalid reading.
	 */
	static String formatTemperature(float temperature, String sign) {
		return NetworkUtil.isValidTemperature(temperature)
				? TemperatureConverter.roundTemperature(temperature) + sign : "--";
	}

	public void clear() {
		setText("");
	}
}
