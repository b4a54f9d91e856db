/*
 * Caches device facts in static fields that onCreate fills from an Activity: screen size, a
 * model/SDK/size summary string, the lock-screen flag and the telephony service. getDeviceId reads
 * through that cached service, so it throws a NullPointerException if onCreate has not run first.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceInfo {
	/**
	 * Evaluated once, when the class is first loaded, not in onCreate.
	 */
	public static String SDCardPath = Environment.getExternalStorageDirectory().getPath();

	/**
	 * onCreate only ever sets this to true; nothing shown resets it to false.
	 */
	public static boolean isLockScreen = false;

	public static int ScreenWidth;
	public static int ScreenHeight;
	public static String toString;
	public static int DensityDpi;

	private static TelephonyManager telephonyManager = null;

	private static DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * 初始化
	 * 
	 * @param act
	 *            act
	 */

	public static void onCreate(Activity act) {
		// Pixel size of the activity's default display at the moment onCreate runs. DialogUtil's
		// wait dialog sizes itself from these values.
		ScreenWidth = act.getWindowManager().getDefaultDisplay().getWidth();
		ScreenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
		toString = String.format("设备型号:%s,SDK版本:%d，宽高%s", Build.MODEL, Build.VERSION.SDK_INT, ScreenWidth + "*" + ScreenHeight);

		// The service is looked up only on the first call; later onCreate calls keep that first
		// instance.
		if (telephonyManager == null)
			telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);

		KeyguardManager mKeyguardManager = (KeyguardManager) act.getSystemService(Context.KEYGUARD_SERVICE);
		if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
			isLockScreen = true;
		}
	}

	// 获取设备识别码
	public static String getDeviceId() {
		telephonyManager.getDeviceId();
		return telephonyManager.getDeviceId();
	}
}
