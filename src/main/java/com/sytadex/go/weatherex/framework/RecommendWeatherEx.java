/*
 * Shows a recommendation screen with an HTML-formatted introduction and a button, behind seven
 * cloud images that slide from left to right. Each cloud gets a one-shot TranslateAnimation and
 * its own listener, and restartCloud builds and starts a fresh run from a cloud's width.
 * openDownloadPage picks a direct download link or a store page and then finishes. The back key
 * can open RecommendGOLauncherEX instead of just closing.
 */
package com.sytadex.go.weatherex.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.weather.NetworkUtil;
import com.sytadex.go.weatherex.weather.StatsReporter;

public class RecommendWeatherEx extends Activity {

	private Button recommendButton;

	private TextView introduction = null;

	/**
	 * Screen width in pixels, the end X offset of every cloud animation.
	 */
	float screenWidth;
	/**
	 * Cloud bitmap widths in pixels, measured once in onCreate; restartCloud takes such a width to
	 * start a cloud its own width to the left.
	 */
	float cloudLeftDownWidth;
	float cloudRightUpWidth;
	float cloudMiddleWidth;
	float cloudRightDownWidth;
	// 第一朵云 左下
	ImageView cloudLeftDown, cloudLeftDown2;
	// 第二朵云 上右
	ImageView cloudRightUp, cloudRightUp2;
	// 第三朵 中间
	ImageView cloudMiddle, cloudMiddle2;
	// 第四朵 下右
	ImageView cloudRightDown;
	Animation leftDownAnimation, leftDown2Animation;
	Animation rightUpAnimation, rightUp2Animation;
	Animation cloudMiddleAnimation, cloudMiddle2Animation;
	Animation rightDownAnimation;

	private float density;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_recommend_weather_ex);

		recommendButton = (Button) findViewById(R.id.button_recommend);
		recommendButton.setOnClickListener(new RecommendClickListener(this));

		introduction = (TextView) findViewById(R.id.text_introduction);
		// The recommend_word resource is a format string filled with the go_weather_ex name and
		// then parsed as HTML, so its markup shows as styled text.
		Spanned str = Html.fromHtml(String.format(getResources().getString(R.string.recommend_word), getResources().getString(R.string.go_weather_ex)));
		introduction.setText(str);

		density = getResources().getDisplayMetrics().density;
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		cloudLeftDown = (ImageView) findViewById(R.id.cloud_left_down);
		cloudRightUp = (ImageView) findViewById(R.id.cloud_right_up);
		cloudMiddle = (ImageView) findViewById(R.id.cloud__middle);
		cloudRightDown = (ImageView) findViewById(R.id.cloud_right_down);

		cloudLeftDown2 = (ImageView) findViewById(R.id.cloud_left_down2);
		cloudRightUp2 = (ImageView) findViewById(R.id.cloud_right_up2);
		cloudMiddle2 = (ImageView) findViewById(R.id.cloud__middle2);

		// Each bitmap is decoded with default options only to read its width, which is in pixels
		// after density scaling.
		final Bitmap cloudLeftDownBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z_cloud_left_down, new BitmapFactory.Options());
		cloudLeftDownWidth = cloudLeftDownBitmap.getWidth();
		final Bitmap cloudRightUpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z_cloud_right_up, new BitmapFactory.Options());
		cloudRightUpWidth = cloudRightUpBitmap.getWidth();
		final Bitmap cloudMiddleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z_cloud__middle, new BitmapFactory.Options());
		cloudMiddleWidth = cloudMiddleBitmap.getWidth();
		final Bitmap cloudRightDownBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.z_cloud_right_down, new BitmapFactory.Options());
		cloudRightDownWidth = cloudRightDownBitmap.getWidth();
		
		// X offsets are relative to the view's laid-out position: at density 2 this cloud moves
		// from 200 px to screenWidth px right of it, with Y unchanged, over six seconds.
		leftDownAnimation = new TranslateAnimation(100 * density, screenWidth, 0, 0);
		// Plays once; any further run is left to the attached listener.
		leftDownAnimation.setRepeatCount(0);
		leftDownAnimation.setDuration(6000); // 设置动画执行时间
		leftDownAnimation.setAnimationListener(new CloudLeftDownListener(this));
		// setAnimation, not startAnimation, so the run begins when the view is next drawn rather
		// than at once.
		cloudLeftDown.setAnimation(leftDownAnimation);

		rightUpAnimation = new TranslateAnimation(20 * density, screenWidth, 0, 0);
		rightUpAnimation.setRepeatCount(0);
		rightUpAnimation.setDuration(8000); // 设置动画执行时间
		rightUpAnimation.setAnimationListener(new CloudRightUpListener(this));
		cloudRightUp.setAnimation(rightUpAnimation);
		
		cloudMiddleAnimation = new TranslateAnimation(170 * density, screenWidth, 0, 0);
		cloudMiddleAnimation.setRepeatCount(0);
		cloudMiddleAnimation.setDuration(4000); // 设置动画执行时间
		cloudMiddleAnimation.setAnimationListener(new CloudMiddleListener(this));
		cloudMiddle.setAnimation(cloudMiddleAnimation);
		
		// A negative start offset puts this cloud left of its laid-out position, for example -460
		// px at density 2, so it enters from the left over 15 seconds.
		rightDownAnimation = new TranslateAnimation(-230 * density, screenWidth, 0, 0);
		rightDownAnimation.setRepeatCount(0);
		rightDownAnimation.setDuration(15000); // 设置动画执行时间
		rightDownAnimation.setAnimationListener(new CloudRightDownListener(this));
		cloudRightDown.setAnimation(rightDownAnimation);
		
		leftDown2Animation = new TranslateAnimation(-230 * density, screenWidth, 0, 0);
		leftDown2Animation.setRepeatCount(0);
		leftDown2Animation.setDuration(15000); // 设置动画执行时间
		leftDown2Animation.setAnimationListener(new CloudLeftDown2Listener(this));
		cloudLeftDown2.setAnimation(leftDown2Animation);

		rightUp2Animation = new TranslateAnimation(-300 * density, screenWidth, 0, 0);
		rightUp2Animation.setRepeatCount(0);
		rightUp2Animation.setDuration(17000); // 设置动画执行时间
		rightUp2Animation.setAnimationListener(new CloudRightUp2Listener(this));
		cloudRightUp2.setAnimation(rightUp2Animation);
		
		cloudMiddle2Animation = new TranslateAnimation(-200 * density, screenWidth, 0, 0);
		cloudMiddle2Animation.setRepeatCount(0);
		cloudMiddle2Animation.setDuration(14000); // 设置动画执行时间
		cloudMiddle2Animation.setAnimationListener(new CloudMiddle2Listener(this));
		cloudMiddle2.setAnimation(cloudMiddle2Animation);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts the cloud again just off the left edge, across to the right one.
	 */
	final Animation restartCloud(ImageView cloud, float cloudWidth, long duration, Animation.AnimationListener listener) {
		// Starting at -cloudWidth shifts the cloud one full width left of its laid-out position,
		// so a 120 px cloud runs from -120 to screenWidth; no repeat count is set, so it plays
		// once.
		Animation animation = new TranslateAnimation(-cloudWidth, screenWidth, 0, 0);
		animation.setDuration(duration);
		animation.setAnimationListener(listener);
		cloud.startAnimation(animation);
		return animation;
	}

	/**
	 * Opens the direct download link when NetworkUtil.useDirectDownload is true. Otherwise it
	 * tries the store page and falls back to the same direct link if no store activity exists.
	 * Each intent carries FLAG_ACTIVITY_NEW_TASK.
	 */
	final void openDownloadPage() {

		if (NetworkUtil.useDirectDownload(getApplicationContext())) {
			Uri uri = Uri.parse("http://203.0.113.10/soft/download/app.apk");
			Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
			downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				this.startActivity(downloadIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sytadex.go.launcherex.gowidget.weatherwidget&referrer=utm_source%3Dtheme_systemwidget%26utm_medium%3DHyperlink%26utm_campaign%3DThemes"));
			// Limits the intent to the store app package, so when that app is missing
			// startActivity throws ActivityNotFoundException and the fallback runs.
			intent.setPackage("com.android.vending");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Uri uri = Uri.parse("http://203.0.113.10/soft/download/app.apk");
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
				downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					this.startActivity(downloadIntent);
				} catch (ActivityNotFoundException ex2) {
					ex2.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Finishes in every case, even when no activity could be started.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!StatsReporter.isLauncherInstalled(getApplicationContext())) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(this, RecommendGOLauncherEX.class);
				// Started from the application context, which is not an activity, so the intent
				// needs FLAG_ACTIVITY_NEW_TASK.
				getApplicationContext().startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
