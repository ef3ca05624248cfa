package com.sytadex.go.weatherex.framework;

import static com.sytadex.go.weatherex.start.AppStart.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.start.AppStart;
import com.sytadex.go.weatherex.stubs.ShadowDeviceCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The two recommendation pages and the receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendPagesTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void weatherPageInvitesCloudsDriftAgainAndTheButtonOpensTheStore() throws Exception {
		RecommendWeatherEx activity = Robolectric.buildActivity(RecommendWeatherEx.class).setup().get();
		String intro = ((TextView) activity.findViewById(R.id.text_introduction)).getText().toString();
		assertTrue(intro.contains(activity.getString(R.string.go_weather_ex)));

		// two frames, 4.5 s apart, see the middle cloud's 4 s crossing end
		Animation first = activity.cloudMiddle.getAnimation();
		long now = AnimationUtils.currentAnimationTimeMillis();
		first.getTransformation(now, new Transformation());
		first.getTransformation(now + 4500, new Transformation());
		Animation again = activity.cloudMiddle.getAnimation();
		assertNotSame(first, again);
		assertEquals(4000, again.getDuration());

		activity.findViewById(R.id.button_recommend).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("com.android.vending", store.getPackage());
		assertEquals("com.sytadex.go.launcherex.gowidget.weatherwidget", store.getData().getQueryParameter("id"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void inChinaTheButtonOpensTheDirectLink() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso("cn");
		RecommendWeatherEx activity = Robolectric.buildActivity(RecommendWeatherEx.class).setup().get();
		activity.findViewById(R.id.button_recommend).performClick();
		Intent direct = shadowOf(app).getNextStartedActivity();
		assertEquals("http", direct.getData().getScheme());
		assertNull(direct.getPackage());
	}

	@Test
	public void backOpensTheLauncherPageOnlyWhenTheLauncherIsMissing() {
		RecommendWeatherEx activity = Robolectric.buildActivity(RecommendWeatherEx.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(RecommendGOLauncherEX.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		PackageInfo launcher = new PackageInfo();
		launcher.packageName = "com.sytadex.go.launcherex";
		shadowOf(app.getPackageManager()).installPackage(launcher);
		activity = Robolectric.buildActivity(RecommendWeatherEx.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherPageTurnsEveryTwoSecondsButNotWhileHeldAndCountsTaps() throws Exception {
		RecommendGOLauncherEX activity = Robolectric.buildActivity(RecommendGOLauncherEX.class).setup().get();
		assertEquals(5, activity.scroller.getChildCount());
		run(2500);
		assertEquals(1, activity.currentPage);
		run(2000);
		assertEquals(2, activity.currentPage);

		// held by a finger: no turn
		long t = SystemClock.uptimeMillis();
		float x = activity.scroller.getWidth() / 2F;
		activity.scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
		activity.scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 40, 50, 0));
		run(3000);
		assertEquals(2, activity.currentPage);

		activity.scroller.getChildAt(2).performClick();
		assertEquals(1, app.getSharedPreferences("weather_stats", Context.MODE_PRIVATE).getInt("200", 0));

		activity.findViewById(R.id.recommend_go_launcherex_download).performClick();
		Uri page = shadowOf(app).getNextStartedActivity().getData();
		assertEquals("market", page.getScheme());
		assertEquals("com.sytadex.go.launcherex", page.getQueryParameter("id"));
	}

	@Test
	public void theReceiverHidesTheWeatherPageWhileTheWeatherAppIsThereAndShowsItWhenRemoved() {
		PackageManager pm = app.getPackageManager();
		ComponentName page = new ComponentName(app, RecommendWeatherEx.class);
		broadcast(new Intent("com.sytadex.go.launcherex.gowidget.weatherwidget.ACTION_HIDE_THEME_ICON"));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(page));

		// the package branches, called as Android calls the receiver
		pm.setComponentEnabledSetting(page, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
		ComponentControlReceiver receiver = new ComponentControlReceiver();
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(page));
		Uri weatherApp = Uri.parse("package:com.sytadex.go.launcherex.gowidget.weatherwidget");
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, weatherApp));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(page));
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, weatherApp));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(page));
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
