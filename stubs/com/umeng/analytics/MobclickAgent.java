package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 替身：友盟统计 SDK（只含工程调用的成员）。不上报任何数据，只记日志。
 */
public class MobclickAgent {

	private static final String TAG = "UMengStandIn";

	public static void onKillProcess(Context context) {
		Log.d(TAG, "onKillProcess");
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig");
	}

	/**
	 * Logs only; the real agent records sessions.
	 */
	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
