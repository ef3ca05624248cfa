/*
 * Robolectric tests that drive the share screen through ShareScreen, which launches
 * SharePhotoActivity with the shadowed camera and waits until two templates are built. Each test
 * feeds synthetic drags or clicks, calls AppStart.run so that queued work can run, and then
 * asserts on activity fields (pageIndex, the templateScroll offset, the city bar's index) and on
 * the text drawn in the templates. The share test reads the chooser intent that Robolectric
 * recorded and decodes the JPEG at its stream URI.
 */
package com.sytadex.go.weatherex.share;

import static com.sytadex.go.weatherex.start.AppStart.run;
import static com.sytadex.go.weatherex.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.stubs.ShadowDeviceCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Paging the templates and the cities, and sharing the photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndPagingTest {
	/**
	 * JUnit 4 makes a new instance for each test, so each test has its own ShareScreen and
	 * controller.
	 */
	private final ShareScreen screen = new ShareScreen();

	@After
	public void tearDown() {
		// Does nothing if the test never launched an activity, because ShareScreen.stop checks for
		// a null controller.
		screen.stop();
	}

	/**
	 * Synthetic horizontal drag along the view's vertical middle: DOWN at fromX, four MOVEs 40 ms
	 * apart, then UP at toX 200 ms after DOWN, all sharing one down time. For example, from 800 to
	 * 100 the MOVEs land at 625, 450, 275 and 100.
	 */
	private static void swipe(View view, float fromX, float toX) throws Exception {
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2F;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 4; i++) {
			// The last MOVE (i = 4) already reaches toX, so the UP adds no extra distance.
			float x = fromX + (toX - fromX) * i / 4;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
		// Runs pending work before the caller asserts, as the tests also do after each click.
		run(500);
	}

	/**
	 * template is the child index in templateScroll; ShareScreen.start guarantees children 0 and
	 * 1.
	 */
	private static String cityName(SharePhotoActivity activity, int template) {
		View view = activity.templateScroll.getChildAt(template);
		return ((TextView) view.findViewById(R.id.share_city_name)).getText().toString();
	}

	@Test
	public void aSwipeOnTheTemplatesPagesThemAndTheIndicatorFollows() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		int width = activity.templateScroll.getWidth();
		// A drag from 80% to 10% of the width covers 70% of one page.
		swipe(activity.templateScroll, width * 0.8F, width * 0.1F);
		assertEquals(1, activity.pageIndex);
		// One page is exactly one templateScroll width, so page 1 sits at scrollX == width.
		assertEquals(width, activity.templateScroll.getScrollX());
		// no screen past the last one
		swipe(activity.templateScroll, width * 0.8F, width * 0.1F);
		// There are two templates, so the pages are 0 and 1, and 1 is the highest.
		assertEquals(1, activity.pageIndex);
		swipe(activity.templateScroll, width * 0.1F, width * 0.8F);
		assertEquals(0, activity.pageIndex);
	}

	@Test
	public void theCityBarMovesBetweenCitiesWithinTheListAndRedrawsTheTemplates() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		View next = activity.findViewById(R.id.city_bar_next);
		View previous = activity.findViewById(R.id.city_bar_previous);
		// Both templates are redrawn for the new city, not only the visible one.
		screen.click(next);
		run(500);
		assertEquals("Oslo", cityName(activity, 0));
		assertEquals("Oslo", cityName(activity, 1));
		screen.click(next);
		run(500);
		// The second next keeps index 1 instead of wrapping to 0, so Oslo is the last city.
		assertEquals(1, activity.cityBar.getScrollGroup().getIndex());
		screen.click(previous);
		run(500);
		assertEquals("Paris", cityName(activity, 0));

		// The name strip accepts a drag of its own, which moves to the next city just as the next
		// button does.
		View names = activity.cityBar.getScrollGroup();
		swipe(names, names.getWidth() * 0.9F, names.getWidth() * 0.1F);
		assertEquals("Oslo", cityName(activity, 1));
	}

	@Test
	public void sharesThePhotoWithTheTemplateAsAJpegAndTheCitysWeather() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		Application app = RuntimeEnvironment.getApplication();
		// Waits until the shutter is clickable, presses it, then waits for photoPreview to show
		// the shadow camera's JPEG.
		screen.takePhoto();
		screen.click(activity.findViewById(R.id.share_photo));
		// Sharing finishes later, so the test waits for a recorded start; peek leaves it in place
		// for the get below.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(activity.getString(R.string.weather_share_send_title),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the city name, the description and the current temperature with its unit.
		assertEquals("Paris: Sunny 21℃", send.getStringExtra(Intent.EXTRA_TEXT));
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		byte[] jpeg = Files.readAllBytes(Paths.get(uri.getPath()));
		Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertNotNull(shared);
		View template = activity.templateScroll.getChildAt(0);
		// The decoded image has the pixel size of template 0, the page that is shown after start.
		assertEquals(template.getWidth(), shared.getWidth());
		assertEquals(template.getHeight(), shared.getHeight());

		// with no app to take it, a toast says so
		shadowOf(app).checkActivities(true);
		// With checkActivities(true), Robolectric throws ActivityNotFoundException when nothing
		// resolves the intent, so this share fails.
		screen.click(activity.findViewById(R.id.share_photo));
		waitFor(() -> activity.getString(R.string.no_share_activity).equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the shutter must not stay locked.
		assertTrue(!activity.shutterLocked);
	}
}
