/*
 * Builds the shareable image and hands it off. onPreExecute locks the shutter, shows the wait
 * dialog and draws the photo, the current template page and the share mark into one bitmap.
 * doInBackground only passes that bitmap through. onPostExecute saves it through
 * ShareTextBuilder.saveBitmap, recycles it, shares the file, dismisses the dialog and unlocks the
 * shutter.
 */
package com.sytadex.go.weatherex.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

class SavePhotoTask extends AsyncTask<Void, Void, Bitmap> {
	final SharePhotoActivity activity;
	private Context context;
	private Bitmap drawn;
	
	public SavePhotoTask(SharePhotoActivity photoActivity, Context appContext) {
		activity = photoActivity;
		context = appContext;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.shutterLocked = true;
		if (activity.waitDialog != null) {
			activity.waitDialog.show();
		}
		drawn = drawPreview();
	}
	
	/**
	 * Runs from onPreExecute, on the UI thread, which owns the views and the photo.
	 */
	protected Bitmap drawPreview() {
		View view = activity.templateScroll.getChildAt(activity.pageIndex);
		// The bitmap takes the page's measured size, so the page must already be measured; RGB_565
		// stores no alpha.
		Bitmap result = Bitmap.createBitmap(view.getMeasuredWidth(), 
				view.getMeasuredHeight(), Bitmap.Config.RGB_565);
		
		Canvas canvas = new Canvas(result);
		int cityBarHeight = activity.cityBar.getMeasuredHeight();
		canvas.save();
		// The photo preview is drawn shifted up by the city bar height so it lines up with the
		// page, which is drawn afterwards at the canvas origin.
		canvas.translate(0, -cityBarHeight);
		// A missing or recycled photo is skipped, and only the page and mark are drawn.
		if (activity.photoBitmap != null && !activity.photoBitmap.isRecycled()) {
			activity.photoPreview.draw(canvas);
		}
		canvas.restore();
		// Drawn after the photo, so the template overlays it.
		view.draw(canvas);
		
		canvas.save();
		// The share mark goes at its own left and top, minus the city bar height, the same offset
		// used for the photo.
		canvas.translate(activity.shareMarkView.getLeft(),
				activity.shareMarkView.getTop() - activity.cityBar.getHeight());
		activity.shareMarkView.draw(canvas);
		canvas.restore();

		return result;
	}
	
	protected void onBitmapReady(Bitmap bmp) {
		if (bmp != null) {
			File photoFile = ShareTextBuilder.saveBitmap(bmp, 
					"go_weather_ex_weather_photo.jpg", 100, context);
			// The bitmap is recycled once saved; the check avoids recycling it a second time.
			if (!bmp.isRecycled()) {
				bmp.recycle();
			}
			activity.shareImage(photoFile);
		}
		if (activity.waitDialog != null) {
			activity.waitDialog.dismiss();
		}
		// Unlocking last keeps the shutter blocked for the whole save and share, even when no
		// bitmap was produced.
		activity.shutterLocked = false;
	}
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		return drawn;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		onBitmapReady(result);
	}
}
