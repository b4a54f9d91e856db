package org.cocos2dx.lib;

import android.view.View;

import com.zalrifen.universal.MainActivity;

/**
 * 替身：cocos2d-x 引擎的 Activity 基类（本工程定制版，继承 MainActivity）。
 * 引擎本身（libgame.so 与 GL 视图）不在此重建：cocosInit() 给牌桌场景一个普通的 View。
 */
public abstract class Cocos2dxActivity extends MainActivity {

	private Cocos2dxGLSurfaceView mGLSurfaceView;

	public View cocosInit() {
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		return mGLSurfaceView;
	}

	public void cocosOnResume() {
		if (mGLSurfaceView != null) {
			mGLSurfaceView.onResume();
		}
	}

	public void cocosOnpause() {
		if (mGLSurfaceView != null) {
			mGLSurfaceView.onPause();
		}
	}

	public Cocos2dxGLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}
}
