/*
 * Share-page layout that fills its child views with one city's weather in one of two forms chosen
 * by setDisplayMode. Mode 1 shows current, high and low temperatures with the update date. Mode 2
 * shows a condition icon and up to three forecast days starting at the city's local date. Display
 * settings and the weather helper come from WeatherShareManager at construction, and children are
 * bound in onFinishInflate, so updateWeather must come after both.
 */
package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytadex.go.weatherex.city.WeatherShareManager;
import com.sytadex.go.weatherex.model.CityWeather;
import com.sytadex.go.weatherex.model.DisplaySettings;
import com.sytadex.go.weatherex.model.ForecastDay;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.weather.NetworkUtil;
import com.sytadex.go.weatherex.weather.TemperatureConverter;
import com.sytadex.go.weatherex.weather.WeatherHelper;

import java.util.ArrayList;
import java.util.List;

public class WeatherTemplateView extends RelativeLayout {
	private TextView nowTempText;
	private TextView nowTempSymbolText;
	private TextView cityNameText;
	private TextView descriptionText;
	private TextView highTempText;
	private TextView lowTempText;
	private TextView updateTimeText;
	private ImageView weatherIcon;
	private ShareForecastItem forecastItem1;
	private ShareForecastItem forecastItem2;
	private ShareForecastItem forecastItem3;

	private Context context;
	private DisplaySettings settings;
	private WeatherHelper weatherHelper;
	/**
	 * -1 selects neither layout, so updateWeather changes nothing until setDisplayMode is called
	 * with 1 or 2.
	 */
	private int displayMode = -1;

	public static final int[] weatherIconIds;
	private static final int[] weekdayNameIds;

	static {
		// Order matters: getWeatherIconRes reads fixed positions, with index 0 as the fallback
		// icon.
		weatherIconIds = new int[] {
			R.drawable.share_unknown,
			R.drawable.share_sunny,
			R.drawable.share_sunny_night,
			R.drawable.share_cloudy,
			R.drawable.share_cloudy_night,
			R.drawable.share_overcast,
			R.drawable.share_snow,
			R.drawable.share_fog,
			R.drawable.share_rain,
			R.drawable.share_thunderstorm
		};
		// Index 0 is Sunday, matching the weekday number formatDateTime uses as the index.
		weekdayNameIds = new int[] {
			R.string.sunday,
			R.string.monday,
			R.string.tuesday,
			R.string.wednesday,
			R.string.thursday,
			R.string.friday,
			R.string.saturday
		};
	}

	public WeatherTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		// Both are fetched from the shared manager once and kept for the view's lifetime.
		settings = WeatherShareManager.getInstance(context).getDisplaySettings();
		weatherHelper = WeatherShareManager.getInstance(context).getWeatherHelper();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// These lookups need the layout's child ids; a missing id leaves its field null, and the
		// fill methods use every field.
		nowTempText = (TextView) findViewById(R.id.share_now_temp);
		nowTempSymbolText = (TextView) findViewById(R.id.share_now_temp_symbol);
		cityNameText = (TextView) findViewById(R.id.share_city_name);
		descriptionText = (TextView) findViewById(R.id.share_desp);
		highTempText = (TextView) findViewById(R.id.share_high_temp);
		lowTempText = (TextView) findViewById(R.id.share_low_temp);
		updateTimeText = (TextView) findViewById(R.id.share_update_time);
		weatherIcon = (ImageView) findViewById(R.id.share_weather_icon);
		forecastItem1 = (ShareForecastItem) findViewById(R.id.fore_item_1);
		forecastItem2 = (ShareForecastItem) findViewById(R.id.fore_item_2);
		forecastItem3 = (ShareForecastItem) findViewById(R.id.fore_item_3);
	}
	
	public void setDisplayMode(int mode) {
		displayMode = mode;
	}

	/**
	 * Null weather and unknown modes are ignored, leaving the views as they were.
	 */
	public void updateWeather(CityWeather weather) {
		if (weather != null) {
			switch (displayMode) {
			case 1:
				fillDetailView(weather);
				break;
				
			case 2:
				fillIconView(weather);
				break;
			}
		}
	}

	/**
	 * Renders the detail layout. Invalid temperatures show "--" for the current value and the
	 * no_value string for high and low.
	 */
	private void fillDetailView(CityWeather weather) {
		float nowTemp = weather.weatherInfo.getCurrentTemp(settings.temperatureUnit);
		if (!NetworkUtil.isValidTemperature(nowTemp)) {
			nowTempText.setText("--");
		} else {
			int temp = TemperatureConverter.roundTemperature(nowTemp);
			nowTempText.setText(String.valueOf(temp));
		}

		String temperatureSign;
		// Unit 1 selects Celsius and every other value Fahrenheit. The current temperature text
		// omits the sign, which has its own view, while high and low include it.
		if (settings.temperatureUnit == 1) {
			temperatureSign = "℃";
		} else {
			temperatureSign = "℉";
		}
		nowTempSymbolText.setText(temperatureSign);
		cityNameText.setText(weather.getCityName());
		descriptionText.setText(weather.weatherInfo.getDescription());
		
		String highTemp;
		String lowTemp;
		String noValue = context.getString(R.string.no_value);
		float temp = weather.weatherInfo.getHighTemp(settings.temperatureUnit);
		// Example: in unit 1, a high that TemperatureConverter rounds to 21 reads 21℃.
		highTemp = NetworkUtil.isValidTemperature(temp) ? 
				(TemperatureConverter.roundTemperature(temp) + temperatureSign) : noValue;
		temp = weather.weatherInfo.getLowTemp(settings.temperatureUnit);
		lowTemp = NetworkUtil.isValidTemperature(temp) ? 
				(TemperatureConverter.roundTemperature(temp) + temperatureSign) : noValue;
		
		highTempText.setText(highTemp);
		lowTempText.setText(lowTemp);

		String date = formatDateTime(weather.weatherInfo.getUpdateTime());
		updateTimeText.setText(date);
	}

	/**
	 * Returns an empty string when the time is 0 or fails isValidTime. Otherwise it returns the
	 * date in the configured order, two spaces and the localized weekday; a dateFormat outside 1
	 * to 3 yields only the spaces and weekday.
	 */
	private String formatDateTime(long update) {
		StringBuffer buffer = new StringBuffer();
		if (update != 0 && NetworkUtil.isValidTime(update)) {
			Time time = new Time();
			// set reads update in the device's time zone, with its DST.
			time.set(update);

			// Format 1 gives year/month/day, 2 gives month/day/year and 3 gives day/month/year,
			// with month and day zero-padded.
			switch (settings.dateFormat) {
			case 1:
				buffer.append(time.format("%Y/%m/%d"));
				break;
				
			case 2:
				buffer.append(time.format("%m/%d/%Y"));
				break;
				
			case 3:
				buffer.append(time.format("%d/%m/%Y"));
				break;
			}
			
			// %w yields 0 for Sunday through 6 for Saturday, so it indexes weekdayNameIds
			// directly.
			int weekIndex = Integer.parseInt(time.format("%w"));
			buffer.append("  ");
			buffer.append(context.getText(weekdayNameIds[weekIndex]));
		}
		
		return buffer.toString();
	}

	/**
	 * Renders the icon layout: city name, condition icon, current temperature and sign,
	 * description, then up to three forecast slots.
	 */
	private void fillIconView(CityWeather weather) {
		cityNameText.setText(weather.getCityName());
		weatherIcon.setImageResource(getWeatherIconRes(weather));
		
		float nowTemp = weather.weatherInfo.getCurrentTemp(settings.temperatureUnit);
		if (!NetworkUtil.isValidTemperature(nowTemp)) {
			nowTempText.setText("--");
		} else {
			int temp = TemperatureConverter.roundTemperature(nowTemp);
			nowTempText.setText(String.valueOf(temp));
		}

		String temperatureSign;
		if (settings.temperatureUnit == 1) {
			temperatureSign = "℃";
		} else {
			temperatureSign = "℉";
		}
		nowTempSymbolText.setText(temperatureSign);
		
		descriptionText.setText(weather.weatherInfo.getDescription());
		
		// Forecast days are aligned to the time weatherHelper gives for the city's time zone, not
		// to the device's date.
		Time localTime = weatherHelper.getLocalTime(weather.weatherInfo.getTimeZone());
		ArrayList<ForecastDay> forecasts = filterForecast(weather.forecasts, localTime);
		// filterForecast returns at most three days, so these four cases cover every size; unused
		// slots are cleared so earlier days do not linger.
		switch (forecasts.size()) {
		case 0:
			forecastItem1.clear();
			forecastItem2.clear();
			forecastItem3.clear();
			break;
			
		case 1:
			forecastItem1.bind(forecasts.get(0),
					settings.temperatureUnit, temperatureSign);
			forecastItem2.clear();
			forecastItem3.clear();
			break;
			
		case 2:
			forecastItem1.bind(forecasts.get(0),
					settings.temperatureUnit, temperatureSign);
			forecastItem2.bind(forecasts.get(1),
					settings.temperatureUnit, temperatureSign);
			forecastItem3.clear();
			break;
			
		case 3:
			forecastItem1.bind(forecasts.get(0),
					settings.temperatureUnit, temperatureSign);
			forecastItem2.bind(forecasts.get(1),
					settings.temperatureUnit, temperatureSign);
			forecastItem3.bind(forecasts.get(2),
					settings.temperatureUnit, temperatureSign);
			break;
		}
	}
	
	/**
	 * Maps the weather code to a drawable. Codes 2 and 3 pick a day or night variant through
	 * isDaytime, and 4 through 8 each map to one icon. Any other code, including the 1 used for
	 * null weather, gives the unknown icon. Example: code 3 at night returns share_cloudy_night.
	 */
	private int getWeatherIconRes(CityWeather weather) {
		boolean isDay = isDaytime(weather);
		int weatherCode = weather != null ? weather.weatherInfo.getWeatherCode() : 1;
		
		int resId;		
		switch (weatherCode) {
		case 2:
			resId = isDay ? weatherIconIds[1] : weatherIconIds[2];
			break;
			
		case 3:
			resId = isDay ? weatherIconIds[3] : weatherIconIds[4];
			break;
			
		case 4:
			resId = weatherIconIds[5];
			break;
			
		case 5:
			resId = weatherIconIds[6];
			break;
			
		case 6:
			resId = weatherIconIds[7];
			break;
		
		case 7:
			resId = weatherIconIds[8];
			break;
			
		case 8:
			resId = weatherIconIds[9];
			break;
			
		default:
			resId = weatherIconIds[0];
			break;
		}
		
		return resId;
	}
	
	/**
	 * Null weather counts as day. With local time enabled, sunrise and sunset are judged at the
	 * offset weatherHelper gives for the city's time zone; otherwise NetworkUtil.isDaytime gets
	 * only sunrise and sunset.
	 */
	public boolean isDaytime(CityWeather weather) {
		boolean isDay;
		
		if (weather == null) {
			isDay = true;
		} else {
			String sunrise = weather.weatherInfo.getSunrise();
			String sunset = weather.weatherInfo.getSunset();
			if (weatherHelper.isLocalTimeEnabled()) {
				int timeZone = weather.weatherInfo.getTimeZone();
				isDay = NetworkUtil.isDaytimeAt(sunrise, sunset,
						weatherHelper.getLocalOffset(timeZone));
			} else {
				isDay = NetworkUtil.isDaytime(sunrise, sunset);
			}
		}
		
		return isDay;
	}

	/**
	 * Returns up to three forecast days beginning at localTime's date; null or empty input gives
	 * an empty list.
	 */
	public ArrayList<ForecastDay> filterForecast(List<ForecastDay> inputForecasts, Time localTime) {
		int addedCount = 0;
		boolean dateFound = false;
		ArrayList<ForecastDay> outputForecasts = new ArrayList<ForecastDay>();

		if (inputForecasts == null || inputForecasts.isEmpty()) {
			return outputForecasts;
		}

		// When the first entry is already today or later, no alignment is needed and the first
		// three entries are taken in order.
		if (isOnOrAfterDate(inputForecasts.get(0), localTime)) {
			// the forecast starts today or later, take the first days as they are
			for (ForecastDay day: inputForecasts) {
				outputForecasts.add(day);
				if (++addedCount == 3) {
					break;
				}
			}
		} else {
			// Otherwise nulls are passed over, and collection starts at the first entry matching
			// today and stops after three. If no entry matches today, the result is empty.
			// Example: yesterday, today, tomorrow, day after gives today, tomorrow, day after.
			for (ForecastDay day : inputForecasts) {
				if (day == null) {
					continue;
				}

				if (!dateFound && isSameDate(day.getYear(), day.getMonth(), day.getDay(), localTime)) {
					dateFound = true;
				}

				if (dateFound) {
					outputForecasts.add(day);
					if (++addedCount == 3) {
						break;
					}
				}
			}
		}

		return outputForecasts;
	}

	// True when the forecast day is on or after the local date
	private boolean isOnOrAfterDate(ForecastDay day, Time localTime) {
		// Time.month runs 0 to 11 while forecast months here are 1-based, hence the +1.
		int yearDiff = day.getYear() - localTime.year;
		int monthDiff = (day.getMonth() - (localTime.month + 1));
		int dayDiff = day.getDay() - localTime.monthDay;

		// Year, then month, then day decide in turn, so a later month with a smaller day of month
		// still counts as after; equal dates reach the final true.
		if (yearDiff != 0 || monthDiff != 0 || dayDiff != 0) {
			if (yearDiff > 0) {
				return true;
			} else if (yearDiff < 0) {
				return false;
			}

			if (monthDiff > 0) {
				return true;
			} else if (monthDiff < 0) {
				return false;
			}
			
			if (dayDiff > 0) {
				return true;
			} else if (dayDiff < 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The month argument is 1-based and is shifted down one to match Time.month.
	 */
	public boolean isSameDate(int year, int month, int day, Time time) {
		return time.year == year 
			&& time.month == month - 1
			&& time.monthDay == day;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch reaching this view, so the parent's onTouchEvent
		// does not receive it.
		return true;
	}
}
