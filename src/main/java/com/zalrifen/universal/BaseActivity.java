/*
 * Base activity for the game's screens. Each created instance becomes the static app reference and
 * is counted in a live count. It forwards window focus, pause and resume to GlobalMgr and tracks
 * isForeground. Touches with more than one pointer are dropped once setMultiTouch(true) is set.
 * The design size is fixed at 854 by 480, and reGetWH measures the real display to derive a scale
 * factor for each axis.
 */
package com.zalrifen.universal;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
	/**
	 * Holds the most recently created instance: onCreate overwrites it, so with several live
	 * activities it points to the newest one, not to the foreground one.
	 */
	public static BaseActivity app;
	public static final float PRO_SCREEN_WIDTH = 854;
	public static final float PRO_SCREEN_HEIGHT = 480;
	public static boolean isForeground = false;
	/** 已创建、尚未销毁的 activity 个数 */
	private static int liveCount = 0;
	public float screenW = 0;
	public float screenH = 0;
	/**
	 * Scale factors from design to real pixels, zero until reGetWH runs; e.g. a 1280 by 720
	 * display gives 1280/854 ≈ 1.499 and 720/480 = 1.5.
	 */
	public float _x_size = 0;
	public float _y_size = 0;
	private boolean isPreventMultiTouch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		liveCount++;
		// Sensor-landscape orientation exists only from API level 9, so plain landscape is
		// requested below it; newer levels request nothing here.
		SENSORLANDSCAPECompatible();
	}

	public static BaseActivity getApp() {
		return app;
	}

	public void setMultiTouch(boolean isPreventMultiTouch) {
		this.isPreventMultiTouch = isPreventMultiTouch;
	}

	public void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public void SENSORLANDSCAPECompatible() {
		if (Build.VERSION.SDK_INT < 9) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false without calling super drops the whole event while two or more fingers
		// are down, so no view receives it.
		if (isPreventMultiTouch && ev.getPointerCount() > 1) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		GlobalMgr.onWindowFocusChanged(hasFocus);
	}

	protected void onPause() {
		super.onPause();
		// isForeground is static and shared by all instances, so it reflects the last pause or
		// resume of any activity.
		isForeground = false;
		GlobalMgr.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		isForeground = true;
		GlobalMgr.onResume(this);
	}
	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalMgr.onDestroy();
		// Only the last of the game's activities ends the process (the app's own quit); while
		// others remain they keep running. System.exit ends the process right after, so analytics
		// must be flushed first; nothing after this line runs.
		if (--liveCount == 0) {
			MobclickAgent.onKillProcess(getApp());
			System.exit(0);
		}
	}

	/**
	 * Returns the fixed design size, not the device size; screenW and screenH hold the measured
	 * size once reGetWH has run.
	 */
	public float getWidth() {
		return PRO_SCREEN_WIDTH;
	}

	public float getHeight() {
		return PRO_SCREEN_HEIGHT;
	}

	public void reGetWH(){
		// Display width and height are in pixels for the current orientation, so the factors
		// depend on when this is called.
		Display dispaly = getWindowManager().getDefaultDisplay();
		screenW = dispaly.getWidth();
		screenH = dispaly.getHeight();
		_x_size = screenW / PRO_SCREEN_WIDTH;
		_y_size = screenH / PRO_SCREEN_HEIGHT;
	}
}
