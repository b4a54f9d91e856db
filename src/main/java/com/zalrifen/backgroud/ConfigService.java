/*
 * Sets a JPush alias taken from the start intent and posts the work to a handler on the thread
 * that ran onCreate. The alias callback stops the service on success. On code 6002 it re-posts the
 * same alias after 60 seconds, and it only logs any other code.
 */
package com.zalrifen.backgroud;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class ConfigService extends Service {

	public static final String KEY_ALIAS_SET = "Key_alias_set";
	private static final String TAG = "ConfigService";
	private final static int MSG_SET_ALIAS = 1001;

	private Handler mHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("TAG", "create service");
		init();
	}

	@SuppressLint("HandlerLeak")
	private void init() {
		// Created in onCreate, which the framework runs before any onStartCommand, so
		// setJpushAlias finds mHandler already set.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SET_ALIAS:
					Log.d("TAG", "Set alias in handler.");
					JPushInterface.setAliasAndTags(getApplicationContext(),
							(String) msg.obj, null, mAliasCallback);
					break;

				default:
					Log.i("TAG", "Unhandled msg - " + msg.what);
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("TAG", "destroy service");
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		// A service restarted by the system can receive a null intent, hence the check.
		if (intent != null) {
			String alias = intent.getStringExtra(KEY_ALIAS_SET);
			setJpushAlias(alias);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("TAG", "onBind");
		return null;
	}

	private void setJpushAlias(String alias) {
		// A missing or empty alias posts nothing, so nothing reaches the callback that would stop
		// the service.
		if (!TextUtils.isEmpty(alias)) {
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
		}
	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				String logs = "设置别名成功";
				Log.i("TAG", logs);
				stopSelf();

				break;
			case 6002:
				logs = "设置别名超时，60s后再试.";
				Log.d("TAG", logs);
				mHandler.sendMessageDelayed(mHandler.obtainMessage(
						MSG_SET_ALIAS, alias), 1000 * 60);
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e("TAG", logs);
			}
		}

	};
}
