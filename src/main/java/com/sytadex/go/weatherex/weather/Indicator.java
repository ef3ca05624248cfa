package com.sytadex.go.weatherex.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sytadex.go.weatherex.plugin.camera.R;

/**
 * A row of page dots; the dot of the current page uses the selected drawable.
 */
public class Indicator extends View {
	private Drawable selected;
	private Drawable unselected;
	private int totalCount = 0;
	private int currentIndex = 0;
	private int spacing = 0;

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndicatorDrawables(R.drawable.share_indicator_sel, R.drawable.share_indicator_unsel);
	}

	public void setIndicatorDrawables(int selectedId, int unselectedId) {
		selected = getResources().getDrawable(selectedId);
		unselected = getResources().getDrawable(unselectedId);
		requestLayout();
	}

	public void setTotalCount(int count) {
		totalCount = count;
		requestLayout();
	}

	public void setSpacing(int space) {
		spacing = space;
		requestLayout();
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		invalidate();
	}

	private int rowWidth() {
		return totalCount * unselected.getIntrinsicWidth() + Math.max(0, totalCount - 1) * spacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(rowWidth(), widthMeasureSpec),
				resolveSize(unselected.getIntrinsicHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int dot = unselected.getIntrinsicWidth();
		int left = (getWidth() - rowWidth()) / 2;
		for (int i = 0; i < totalCount; i++) {
			Drawable d = i == currentIndex ? selected : unselected;
			d.setBounds(left, 0, left + dot, unselected.getIntrinsicHeight());
			d.draw(canvas);
			left += dot + spacing;
		}
	}
}
