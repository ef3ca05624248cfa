/*
 * Shows a cycling strip of five preview images with a page indicator and a download button. A
 * Handler posts autoScrollTask two seconds after creation. Any user scroll cancels the pending
 * post and each finished scroll posts it again, so the task runs only after two idle seconds.
 * Screen changes from the scroller update currentPage and the indicator together.
 */
package com.sytadex.go.weatherex.framework;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.sytadex.go.weatherex.plugin.camera.R;
import com.sytadex.go.weatherex.scroller.ScrollListener;
import com.sytadex.go.weatherex.scroller.WeatherDetailScrollGroup;
import com.sytadex.go.weatherex.weather.Indicator;

public class RecommendGOLauncherEX extends Activity implements ScrollListener {

	private Indicator indicator;
	private float density;
	private Button downloadButton;

	WeatherDetailScrollGroup scroller;
	/**
	 * Package-visible page index, kept in step with the indicator by onScreenChanged; it starts at
	 * the first page.
	 */
	int currentPage = 0;
	private Handler handler;
	private Runnable autoScrollTask = new AutoScrollTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.z_recommend_go_launcher_ex);
		
		density = getResources().getDisplayMetrics().density;
		
		scroller = (WeatherDetailScrollGroup) findViewById(R.id.recommend_go_launcherex_scroller);
		indicator = (Indicator) findViewById(R.id.recommend_go_launcherex_indicator);
		downloadButton = (Button) findViewById(R.id.recommend_go_launcherex_download);

		Drawable[] previews = new Drawable[5];
		previews[0] = getResources().getDrawable(R.drawable.recommend_go_launcherex_picture1);
		previews[1] = getResources().getDrawable(R.drawable.recommend_go_launcherex_picture2);
		previews[2] = getResources().getDrawable(R.drawable.recommend_go_launcherex_picture3);
		previews[3] = getResources().getDrawable(R.drawable.recommend_go_launcherex_picture4);
		previews[4] = getResources().getDrawable(R.drawable.recommend_go_launcherex_picture5);
		
		// Six density-independent pixels: at density 1.5 this is 9 px on each side.
		int padding = (int) (density * 6);
		
		for (int index = 0; index < previews.length; index++) {
			ImageView view = new ImageView(this);
			view.setBackgroundResource(R.drawable.recommend_go_launcherex_preview_bg);
			view.setScaleType(ScaleType.FIT_XY);
			view.setPadding(padding, padding, padding, padding);
			view.setImageDrawable(previews[index]);
			view.setOnClickListener(new PreviewClickListener(this));
			scroller.addView(view);
		}

		scroller.refreshScreens();
		scroller.setScrollListener(this);
		// Cycle mode is turned on so the scroller can wrap; the indicator's total is taken from
		// the five children just added.
		scroller.setCycle(true);
		indicator.setTotalCount(scroller.getChildCount());
		indicator.setSpacing((int) (density * 10));
		indicator.setCurrentIndex(currentPage);

		downloadButton.setOnClickListener(new DownloadClickListener(this));
		
		handler = new Handler();
		handler.postDelayed(autoScrollTask, 2000);
	}

	@Override
	public void onScrollStart(WeatherDetailScrollGroup v, int whichScreen) {
		handler.removeCallbacks(autoScrollTask);
	}


	@Override
	public void onScreenChanged(WeatherDetailScrollGroup v, int currentPage) {
		// Only events from this activity's own scroller move the page and the indicator.
		if (v.equals(scroller)) {
			this.currentPage = currentPage;
			indicator.setCurrentIndex(currentPage);
		}
	}

	@Override
	public void onScrollFinish(WeatherDetailScrollGroup v, int whichScreen) {
		// Removing first keeps at most one pending copy of the task before posting it again.
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 2000);
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending task so it cannot run after the activity is destroyed, then ends the
		// whole process once the activity is torn down.
		handler.removeCallbacks(autoScrollTask);
		super.onDestroy();
		Process.killProcess(Process.myPid());
	}

}
