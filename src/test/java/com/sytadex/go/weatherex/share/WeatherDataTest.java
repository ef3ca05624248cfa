/*
 * Tests how SharePhotoActivity uses the host weather app's data. The first tests check which
 * activity it opens when the host package or its cities are missing, including the choice driven
 * by the SIM country. Others check what the detail template (child 0) and the icon template (child
 * 1) print for the first city or for the city named in the "cityId" extra. The last two exercise
 * forecast filtering by date and NetworkUtil.isDaytimeAt. tearDown stops the screen and restores
 * the JVM-wide default time zone, which one test changes.
 */
package com.sytadex.go.weatherex.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytadex.go.weatherex.city.WeatherShareManager;
import com.sytadex.go.weatherex.framework.RecommendWeatherEx;
import com.sytadex.go.weatherex.model.ForecastDay;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.stubs.ShadowDeviceCamera;
import com.sytadex.go.weatherex.stubs.WeatherProviderStub;
import com.sytadex.go.weatherex.weather.NetworkUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The weather app's data on the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherDataTest {
	private final ShareScreen screen = new ShareScreen();
	/**
	 * Read when the test instance is built, before any test has changed the default.
	 */
	private final TimeZone deviceZone = TimeZone.getDefault();

	@After
	public void tearDown() {
		screen.stop();
		// TimeZone.setDefault is process-wide, so without this the Kiritimati zone would leak into
		// later tests.
		TimeZone.setDefault(deviceZone);
	}

	private static String text(WeatherTemplateView template, int id) {
		return ((TextView) template.findViewById(id)).getText().toString();
	}

	@Test
	public void withoutTheWeatherAppTheRecommendationOpensAndTheScreenCloses() {
		Application app = RuntimeEnvironment.getApplication();
		// Built directly rather than through ShareScreen, so AppStart.setUpHost is never called
		// and no host package is installed.
		SharePhotoActivity activity = Robolectric.buildActivity(SharePhotoActivity.class).setup().get();
		assertEquals(RecommendWeatherEx.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The activity hands off to the recommendation and closes itself.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutCitiesTheAddCityPageOfTheDevicesRegionOpens() {
		Application app = RuntimeEnvironment.getApplication();
		// Installs the package and provider, but the stub's tables start empty, so the app finds
		// no cities.
		WeatherProviderStub.install(app);
		SharePhotoActivity activity = Robolectric.buildActivity(SharePhotoActivity.class).setup().get();
		assertEquals("com.sytadex.go.launcherex.gowidget.weather.view.AddCityActivity",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// a SIM of China opens the China page
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The first activity is never torn down; this second launch reads the SIM country.
		shadowOf(tm).setSimCountryIso("cn");
		Robolectric.buildActivity(SharePhotoActivity.class).setup();
		assertEquals("com.sytadex.go.launcherex.gowidget.weather.view.AddChinaCityActivity",
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTemplatesShowTheFirstCity() throws Exception {
		// a device 14 h ahead of GMT: the update time shows the device's date
		TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
		// Must run after the zone is set, so that the app formats the date in it.
		SharePhotoActivity activity = screen.start(new Intent());
		WeatherTemplateView detail = (WeatherTemplateView) activity.templateScroll.getChildAt(0);
		assertEquals("Paris", text(detail, R.id.share_city_name));
		assertEquals("21", text(detail, R.id.share_now_temp));
		assertEquals("℃", text(detail, R.id.share_now_temp_symbol));
		assertEquals("Sunny", text(detail, R.id.share_desp));
		assertEquals("25℃", text(detail, R.id.share_high_temp));
		assertEquals("14℃", text(detail, R.id.share_low_temp));
		// new Date() formatted in the default zone gives the device's date, which can be a day
		// ahead of the GMT date in this zone.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd  EEEE", Locale.US).format(new Date()),
				text(detail, R.id.share_update_time));

		WeatherTemplateView icon = (WeatherTemplateView) activity.templateScroll.getChildAt(1);
		assertEquals("21", text(icon, R.id.share_now_temp));
		// A sunny reading selects the share_sunny drawable.
		assertEquals(R.drawable.share_sunny, shadowOf(((ImageView) icon.findViewById(R.id.share_weather_icon))
				.getDrawable()).getCreatedFromResId());
		// Forecast rows end with the description, two spaces, then the low and high, joined by " ~
		// ".
		assertTrue(text(icon, R.id.fore_item_1).endsWith("Sunny  14℃ ~ 25℃"));
		// The third row has its own values (16 and 27), so the rows follow the forecast days in
		// order rather than repeating the current ones.
		assertTrue(text(icon, R.id.fore_item_3).endsWith("Sunny  16℃ ~ 27℃"));
	}

	@Test
	public void theCityOfTheExtraIsShownAndAnInvalidReadingShowsNoValue() throws Exception {
		// The extra selects Oslo over the first city and moves the city bar to Oslo's position,
		// index 1.
		SharePhotoActivity activity = screen.start(new Intent().putExtra("cityId", "1002"));
		WeatherTemplateView detail = (WeatherTemplateView) activity.templateScroll.getChildAt(0);
		assertEquals("Oslo", text(detail, R.id.share_city_name));
		// A negative reading keeps its minus sign.
		assertEquals("-4", text(detail, R.id.share_now_temp));
		// The stored low for this city is invalid, so the template prints the no_value string
		// instead of a number.
		assertEquals(activity.getString(R.string.no_value), text(detail, R.id.share_low_temp));
		assertEquals(1, activity.cityBar.getScrollGroup().getIndex());
	}

	@Test
	public void forecastRowsStartAtTheLocalTodayAndNeedItInTheList() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		WeatherTemplateView icon = (WeatherTemplateView) activity.templateScroll.getChildAt(1);
		List<ForecastDay> days = WeatherShareManager.getInstance(activity).getCityList().get(0).forecasts;
		Time day = new Time();
		// Time.set takes a zero-based month, so subtracting 1 implies that ForecastDay months are
		// one-based.
		day.set(days.get(1).getDay(), days.get(1).getMonth() - 1, days.get(1).getYear());
		List<ForecastDay> fromSecond = icon.filterForecast(days, day);
		// Filtering from the second day keeps that day and the ones after it: two rows here,
		// starting with days.get(1).
		assertEquals(2, fromSecond.size());
		assertEquals(days.get(1), fromSecond.get(0));

		// Ten days later falls past every listed day, and the result is empty, not a list that
		// starts at the nearest day.
		day.set(day.toMillis(true) + 10L * 24 * 3600 * 1000);
		assertTrue(icon.filterForecast(days, day).isEmpty());
	}

	@Test
	public void dayAndNightFollowTheCitysClock() {
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Milliseconds since local midnight; for example 14:30 gives 870 × 60000 = 52,200,000.
		long sinceMidnight = (now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE)) * 60000L;
		// At 14:30 this is 10,800,000 − 52,200,000 = −41,400,000 (−11.5 h), so now plus this
		// offset reads 03:00; it is positive before 03:00.
		long toThree = 3 * 3600000L - sinceMidnight;
		assertFalse(NetworkUtil.isDaytimeAt("06:00", "18:00", toThree));
		// Nine more hours give 12:00, which lies between 06:00 and 18:00.
		assertTrue(NetworkUtil.isDaytimeAt("06:00", "18:00", toThree + 9 * 3600000L));
		// unreadable times count as day
		assertTrue(NetworkUtil.isDaytimeAt("", null, toThree));
	}
}
