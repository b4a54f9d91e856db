package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.garroza.activity.Helper;

/**
 * 替身：引擎的 GL 视图。不渲染牌局，只显示一块牌桌色的面板；
 * 显示出来后像引擎一样回调 Helper.initFinish()，关闭加载对话框。
 */
public class Cocos2dxGLSurfaceView extends TextView {

	private boolean paused;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0, 96, 48));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("牌桌");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				Helper.initFinish();
			}
		});
	}

	/**
	 * Sets a flag only; the engine view resumes rendering.
	 */
	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	/** 引擎退出：不再显示牌桌 */
	public void exitView() {
		setText("");
		setVisibility(GONE);
	}
}
