package com.sytadex.go.weatherex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import com.sytadex.go.weatherex.city.CityProviderContract;
import com.sytadex.go.weatherex.framework.RecommendGOLauncherEX;
import com.sytadex.go.weatherex.framework.RecommendWeatherEx;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.share.SharePhotoActivity;
import com.sytadex.go.weatherex.stubs.ShadowDeviceCamera;
import com.sytadex.go.weatherex.stubs.WeatherProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's start under Robolectric. It does the host's part: installs the weather app with two
 * cities, adds a back and a front camera, launches the page that -Dpage names (share, the
 * default; weather; launcher), lets it come up and saves a screenshot to target/page-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		String page = System.getProperty("page", "share");
		setUpHost(RuntimeEnvironment.getApplication());
		Class<? extends Activity> pageClass = "weather".equals(page) ? RecommendWeatherEx.class
				: "launcher".equals(page) ? RecommendGOLauncherEX.class : SharePhotoActivity.class;
		Activity activity = Robolectric.buildActivity(pageClass).setup().get();
		if (activity instanceof SharePhotoActivity) {
			waitFor(() -> ((ViewGroup) activity.findViewById(R.id.frame_template)).getChildCount() > 0);
		}
		run(3000);
		File file = new File("target/page-" + page + ".png");
		saveScreenshot(activity.getWindow().getDecorView(), file);
		System.out.println("Application " + activity.getApplication().getClass().getSimpleName()
				+ ", crash handler " + Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
		System.out.println("Screenshot of " + pageClass.getSimpleName() + ": " + file.getAbsolutePath());
	}

	/**
	 * The weather app with its display settings (Celsius, yyyy/mm/dd, local time) and two cities
	 * with three forecast days each from their local today; a back and a front camera.
	 */
	public static void setUpHost(Context context) {
		// frames come as the clock runs: the clouds drift for ever, and an idle would never end
		ShadowChoreographer.setPaused(true);
		ShadowDeviceCamera.addCameras();
		WeatherProviderStub.install(context);
		ContentValues settings = new ContentValues();
		settings.put("temperatureUnit", 1);
		settings.put("dateFormat", 1);
		settings.put("localTime", 1);
		context.getContentResolver().insert(CityProviderContract.SETTINGS_URI, settings);
		insertCity(context, "1001", "Paris", 1, 21.4F, 25, 14, "Sunny", 60, 2);
		insertCity(context, "1002", "Oslo", 2, -3.6F, 1, -10000, "Snow", 60, 5);
	}

	private static void insertCity(Context context, String id, String name, int sequence,
			float now, float high, float low, String description, int timeZone, int code) {
		ContentValues city = new ContentValues();
		city.put("cityId", id);
		city.put("cityName", name);
		city.put("sequence", sequence);
		city.put("nowTemp", now);
		city.put("highTemp", high);
		city.put("lowTemp", low);
		city.put("description", description);
		city.put("updateTime", System.currentTimeMillis());
		city.put("timeZone", timeZone);
		city.put("weatherCode", code);
		city.put("sunrise", "00:00");
		city.put("sunset", "24:00");
		context.getContentResolver().insert(CityProviderContract.CONTENT_URI, city);
		Time day = new Time("UTC");
		day.set(System.currentTimeMillis() + timeZone * 60000L);
		for (int i = 0; i < 3; i++) {
			ContentValues forecast = new ContentValues();
			forecast.put("cityId", id);
			forecast.put("year", day.year);
			forecast.put("month", day.month + 1);
			forecast.put("day", day.monthDay);
			forecast.put("highTemp", high + i);
			forecast.put("lowTemp", low + i);
			forecast.put("description", description);
			context.getContentResolver().insert(CityProviderContract.FORECAST_URI, forecast);
			day.monthDay++;
			day.normalize(true);
		}
	}

	/**
	 * Runs the main looper, its clock 50 ms a step, while the app's own threads work, until the
	 * condition holds; fails after 20 s of the app's time and 10 s of real time.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long realEnd = System.nanoTime() + 10_000_000_000L;
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= 400 && System.nanoTime() > realEnd) {
				throw new AssertionError("the app did not get there in time");
			}
			run(50);
		}
	}

	/**
	 * Runs the main looper for the given milliseconds of the app's time.
	 */
	public static void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public static void saveScreenshot(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
