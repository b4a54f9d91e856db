package com.zalrifen.universal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具：网络是否可用、地址转换
 */
public class NetUtil {

	private static ConnectivityManager connectivityManager;

	public static void onCreate(Context ctx) {
		connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** 当前是否有已连接的网络 */
	public static boolean netIsAvailable() {
		// Always false until onCreate has run.
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 服务器发来的 in_addr（小端读出）转成 a.b.c.d，低字节在前 */
	public static String longToIP(long ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public static String md5(String plainText) {
		return NetCommun.md5(plainText);
	}
}
