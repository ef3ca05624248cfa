/*
 * Compares the running SDK level with a required minimum, inclusively.
 */
package com.sytadex.go.weatherex.camera;

import android.os.Build;

public class SdkVersion {

	/**
	 * <br>功能详细描述:当前SDK版本是否大于等于参数的SDK版本
	 */
	public static boolean isSdkAtLeast(int sdkVersion) {
		return (Build.VERSION.SDK_INT >= sdkVersion);
	}
}
