/*
 * Shows the Cocos2d-x view as a scene SceneMgr can display, marked as a Cocos2d scene. Only resume
 * and pause do anything: they forward to the owning activity's Cocos hooks.
 */
package com.garroza.activity;

import android.util.Log;
import android.view.View;

import com.zalrifen.universal.scene.SceneAdapter;

public class GameTableScene extends SceneAdapter{
	public View v;
	LoadingLoginActivity app;
	
	public GameTableScene(int id, View layout_view, LoadingLoginActivity act) {
		super(id, layout_view, act);
		isCocos2dScene = true;
		v = layout_view;
		app = act;
	}
	@Override
	public void init() {

	}

	public boolean isback;
	@Override
	public void viewScale() {

	}

	@Override
	public void release() {
		
	}

	@Override
	public void onStart() {
		
	}

	/**
	 * LoadingLoginActivity.onResume calls this after its own super.onResume, when this scene is
	 * the current one.
	 */
	@Override
	public void onResume() {
		app.cocosOnResume();
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
		app.cocosOnpause();
		Log.d("GameTableScene" , "onPause");
		Log.d("cocos暂停", "cocos暂停，退出桌子");
	}
	
	
}
