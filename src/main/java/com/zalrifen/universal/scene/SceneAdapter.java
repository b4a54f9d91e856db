package com.zalrifen.universal.scene;

import android.app.Activity;
import android.view.View;

/**
 * 场景适配器：为子类不需要的生命周期方法提供空实现
 */
public abstract class SceneAdapter extends Scene {

	public SceneAdapter(int id, int layout_id, Activity act) {
		super(id, layout_id, act);
	}

	public SceneAdapter(int id, View layout_view, Activity act) {
		super(id, layout_view, act);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	/**
	 * Empty by default; nothing is added unless a subclass overrides it.
	 */
	@Override
	public void viewScaleAdd() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
