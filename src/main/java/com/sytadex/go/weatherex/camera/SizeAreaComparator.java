/*
 * Orders camera sizes by pixel area, smallest first, by subtracting the areas; equal areas compare
 * as equal.
 */
package com.sytadex.go.weatherex.camera;

import android.hardware.Camera.Size;

import java.util.Comparator;

final class SizeAreaComparator implements Comparator<Size>{

	@Override
	public int compare(Size lhs, Size rhs) {
		return compareSizes(lhs, rhs);
	}
	
	public int compareSizes(Size lhs, Size rhs) {
		return lhs.width * lhs.height - rhs.width * rhs.height;
	}

}
