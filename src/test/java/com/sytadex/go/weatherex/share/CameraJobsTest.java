/*
 * Tests the share screen's camera jobs under Robolectric, with ShadowDeviceCamera standing in for
 * the back and front cameras. The jobs covered are opening, shooting, rotating, flash, zoom,
 * switching cameras, focus, stability capture and a failed open. Each test gets its own
 * ShareScreen: start launches SharePhotoActivity and waits until the camera, preview and two
 * templates are ready, and tearDown takes the activity through pause, stop and destroy. Tests
 * drive the screen with clicks, key, touch and sensor events, then read the activity's fields and
 * the shadow camera's state. Face focus and stability capture are timed by the app on the wall
 * clock, so those tests call Thread.sleep.
 */
package com.sytadex.go.weatherex.share;

import static com.sytadex.go.weatherex.start.AppStart.run;
import static com.sytadex.go.weatherex.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sytadex.go.weatherex.camera.CameraTools;
import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.start.AppStart;
import com.sytadex.go.weatherex.stubs.ShadowDeviceCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * The camera jobs of the share screen, each from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh ShareScreen. Its
	 * controller stays null until start or launch, so stop does nothing for a test that never
	 * launched.
	 */
	private final ShareScreen screen = new ShareScreen();

	@After
	public void tearDown() {
		// Runs even after the failed-open test, because launch sets the controller before the open
		// fails.
		screen.stop();
	}

	/**
	 * A loose check for the stub's red mark, since JPEG compression shifts the exact Color.RED. A
	 * red above 200 with green below 80 excludes the stub's sky (red 120) and its ground (red 70,
	 * green 140).
	 */
	private static boolean isRed(int color) {
		return android.graphics.Color.red(color) > 200 && android.graphics.Color.green(color) < 80;
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void opensTheBackCameraWithItsSettingsAndPreview() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		ShadowCamera camera = shadowOf(activity.camera);
		assertTrue(camera.isPreviewing());
		// ShadowDeviceCamera.addCameras gives the back camera id 0 and the front camera id 1.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// Eleven values match the stub's max-zoom of 10, counted from 0 through 10.
		assertEquals(11, activity.settingsStore.zoom.loadValues().length);
		assertEquals("off", ((String[]) activity.cameraOptions.flash.items)[0]);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_zoom_bar).getVisibility());
		assertEquals(View.VISIBLE, activity.rotateButton.getVisibility());
	}

	@Test
	public void takesAPhotoTurnedByTheCameraAndGoesBackToThePreview() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		screen.takePhoto();
		// the 800x600 picture turned by the back camera's 90 degrees
		assertEquals(600, activity.photoBitmap.getWidth());
		assertEquals(800, activity.photoBitmap.getHeight());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_photo).getVisibility());
		assertEquals(View.GONE, activity.surfaceView.getVisibility());

		// While a photo shows, back returns to the preview rather than finishing the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());
		assertFalse(activity.isFinishing());

		// the camera key shoots too, and the retake button returns to the preview
		waitFor(() -> activity.takePhotoButton.isClickable());
		activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		waitFor(() -> activity.photoPreview.getVisibility() == View.VISIBLE);
		// The same view is the flash toggle during preview and the retake button while a photo is
		// shown.
		screen.click(activity.findViewById(R.id.camera_flash_or_rephotograph));
		assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.share_photo).getVisibility());
	}

	@Test
	public void rotatesTheShownPhoto() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		screen.takePhoto();
		// the red mark of the picture's top left, turned with it to the top right
		assertTrue(isRed(activity.photoBitmap.getPixel(activity.photoBitmap.getWidth() - 10, 10)));
		// While a photo shows, this button turns the photo; during preview the same button
		// switches cameras.
		screen.click(activity.rotateButton);
		// A quarter turn makes the 600x800 photo 800x600.
		assertEquals(800, activity.photoBitmap.getWidth());
		assertEquals(600, activity.photoBitmap.getHeight());
		// counterclockwise: the top right corner goes to the top left
		assertTrue(isRed(activity.photoBitmap.getPixel(10, 10)));
	}

	@Test
	public void flashStepsThroughTheModesAndWarnsOfALowBattery() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Level 5 on a scale of 100, so the raw level and the percentage are both 5.
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 5);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		activity.sendStickyBroadcast(battery);
		run(100);
		assertEquals(5, activity.batteryLevel);

		View flash = activity.findViewById(R.id.camera_flash_or_rephotograph);
		String[] modes = (String[]) activity.cameraOptions.flash.items;
		// One click per mode walks the whole list. After each click, the camera's flash mode must
		// equal the entry at the stored index.
		for (int i = 0; i < modes.length; i++) {
			screen.click(flash);
			String mode = activity.camera.getParameters().getFlashMode();
			// Only the "on" mode is checked for the low-battery toast and the flash-on icon.
			if ("on".equals(mode)) {
				assertEquals(activity.getString(R.string.camera_battery_level_low), toast());
				assertEquals(R.drawable.share_camera_flash_on,
						shadowOf(((android.widget.ImageView) flash).getDrawable()).getCreatedFromResId());
			}
			assertEquals(modes[activity.settingsStore.flash.getValue()], mode);
		}
	}

	@Test
	public void zoomButtonsAndBarSetTheCameraZoomWithinItsRange() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		// One far click steps the zoom from 0 to 1. The second near click at 0 must leave it at 0,
		// showing that the zoom is clamped at the bottom of its 0..10 range.
		screen.click(activity.findViewById(R.id.camera_zoom_far));
		assertEquals(1, activity.camera.getParameters().getZoom());
		screen.click(activity.findViewById(R.id.camera_zoom_near));
		screen.click(activity.findViewById(R.id.camera_zoom_near));
		assertEquals(0, activity.camera.getParameters().getZoom());

		// a touch at the top of the upright bar is the maximum zoom
		VerticalSeekBar bar = (VerticalSeekBar) activity.findViewById(R.id.camera_zoom_tail);
		long t = SystemClock.uptimeMillis();
		// Down and up at the top padding, with x 5 inside the bar. The bar's top end reads as 10,
		// the stub's max-zoom.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getPaddingTop(), 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, bar.getPaddingTop(), 0));
		assertEquals(10, activity.camera.getParameters().getZoom());
	}

	@Test
	public void switchesToTheFrontCameraWhichHasNoFlash() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		// In preview the rotate button changes camera. The wait covers the reopen until the last
		// opened id is the front camera's 1.
		screen.click(activity.rotateButton);
		waitFor(() -> activity.camera != null && ShadowCamera.getLastOpenedCameraId() == 1);
		assertEquals(CameraTools.Type.FRONT, activity.currentCameraType);
		run(2000);
		assertTrue(shadowOf(activity.camera).isPreviewing());
		// The stub's camera 1 faces front; pressing flash there must give only the no-flash toast.
		screen.click(activity.findViewById(R.id.camera_flash_or_rephotograph));
		assertEquals(activity.getString(R.string.front_camera_no_support_flash), toast());
		screen.takePhoto();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_photo).getVisibility());
	}

	@Test
	public void touchAndAFaceFocusTheCamera() throws Exception {
		SharePhotoActivity activity = screen.start(new Intent());
		long t = SystemClock.uptimeMillis();
		// A single touch on the preview is enough to set focus areas.
		activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertNotNull(activity.camera.getParameters().getFocusAreas());

		Camera.Face face = new Camera.Face();
		// The face rect lies in the camera's -1000..1000 area coordinates and must be passed on
		// unchanged as the first focus area.
		face.rect = new Rect(-100, -100, 100, 100);
		Camera.Face[] faces = { face };
		FaceDetectionHandler faceListener = activity.focusController.focusListener;
		faceListener.onFaceDetection(faces, activity.camera);
		// the app times faces by the wall clock
		Thread.sleep(3100);
		// The focus assertions come only after a second detection more than three seconds after
		// the first. The stub answers autoFocus with success on the main looper.
		faceListener.onFaceDetection(faces, activity.camera);
		assertEquals(face.rect, activity.camera.getParameters().getFocusAreas().get(0).rect);
		assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
	}

	@Test
	public void stabilityCaptureWaitsForStillnessAndGivesUpAfterTenSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Gives the activity an accelerometer to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Stability capture is switched on before start so the activity reads it at launch.
		context.getSharedPreferences("Weather_Photo", Context.MODE_PRIVATE).edit()
				.putBoolean("mSetting_chk_use_stability", true).commit();
		SharePhotoActivity activity = screen.start(new Intent());

		// shaken for 10 s of the wall clock, which the app times it by: no photo, the shutter free
		screen.click(activity.takePhotoButton);
		assertEquals(activity.getString(R.string.tips_StartStabilityTake), toast());
		// 22 readings alternate x between 0 and 3, each followed by a 480 ms sleep. The sleeps
		// alone add up to 10.56 s, past the ten-second limit, so stillness is never reached.
		for (int i = 0; i < 22; i++) {
			activity.onSensorChanged(accelerometer(i % 2 == 0 ? 0F : 3F));
			Thread.sleep(480);
			run(50);
		}
		// The give-up leaves no photo and clears takingPicture, so the shutter can be pressed
		// again.
		assertNull(activity.photoBitmap);
		assertFalse(activity.takingPicture);

		// held still for the 0.5 s of list_stabtime: the photo is taken
		waitFor(() -> activity.takePhotoButton.isClickable());
		screen.click(activity.takePhotoButton);
		// Three equal readings, each followed by a 300 ms sleep and run(50), span about 0.7 s,
		// longer than the 0.5 s hold.
		for (int i = 0; i < 3; i++) {
			activity.onSensorChanged(accelerometer(0F));
			Thread.sleep(300);
			run(50);
		}
		waitFor(() -> activity.photoPreview.getVisibility() == View.VISIBLE);

		// the accelerometer is let go while the screen is paused
		screen.controller.pause();
		// Pausing must unregister the activity and resuming must register it again.
		assertFalse(shadowOf(sensors).hasListener(activity));
		screen.controller.resume();
		assertTrue(shadowOf(sensors).hasListener(activity));
	}

	/**
	 * Shaking is simulated by alternating x between 0 and 3, and stillness by a constant x.
	 * Gravity stays at 9.8 on z in both cases.
	 */
	private static android.hardware.SensorEvent accelerometer(float x) {
		return SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0F, 9.8F }).build();
	}

	@Test
	public void aCameraThatCannotOpenShowsADialogWhoseOkClosesTheScreen() throws Exception {
		// While busy, ShadowDeviceCamera.open throws, as a camera service that refuses the
		// connection does. The finally block resets this static flag so later tests in the same
		// JVM can open the camera.
		ShadowDeviceCamera.setBusy(true);
		try {
			openFails();
		} finally {
			ShadowDeviceCamera.setBusy(false);
		}
	}

	private void openFails() throws Exception {
		// Uses launch, not start, because start waits for a ready preview and templates, which a
		// failed open does not reach.
		SharePhotoActivity activity = screen.launch(new Intent());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.open_camera_failed),
				shadowOf(dialog).getMessage().toString());
		// Clicking OK must finish the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(100);
		assertTrue(activity.isFinishing());
	}
}
