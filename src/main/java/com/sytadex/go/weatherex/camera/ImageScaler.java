/*
 * Limits image width to 800 pixels and scales height by the same ratio; e.g. 1600x1200 becomes
 * 800x600.
 */
package com.sytadex.go.weatherex.camera;

import android.graphics.Point;

public class ImageScaler {

	public static boolean isOversized(int dimension) {
		return (dimension > 800);
	}

	public static Point scaleToLimit(int width, int height) {
		Point p;
		if (width > 800) {
			float ratio = 800 / (float) width;
			p = new Point((int) (width * ratio), (int) (ratio * height));
		} else {
			p = new Point(width, height);
		}
		return p;
	}

}
