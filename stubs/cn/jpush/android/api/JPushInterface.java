package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

/**
 * 替身：极光推送 SDK（只含工程调用的成员）。不连接推送服务器，只记录推送服务的状态与别名。
 */
public class JPushInterface {

	private static final String TAG = "JPushStandIn";
	private static boolean inited;
	private static boolean stopped;
	private static String alias;

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}

	/**
	 * Only sets flags; the real SDK also starts its service and connects.
	 */
	public static void init(Context context) {
		inited = true;
		stopped = false;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static String getAlias() {
		return alias;
	}

	/** 设置别名：推送服务未启动时按超时（6002）回调，否则保存别名并回调 0 */
	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> tags,
			final TagAliasCallback callback) {
		final int code;
		if (inited && !stopped) {
			alias = newAlias;
			code = 0;
		} else {
			code = 6002;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(code, newAlias, tags);
			}
		});
	}
}
