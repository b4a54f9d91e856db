/*
 * Lazily created singleton that plays and stops frame animations set as a view's background.
 * playFrameAnim adds up the duration of every frame to find when one pass ends, and posts the
 * given runnable for that moment. stopFrameAnim halts the animation and hands the view to
 * ResGCMgr. Views without an AnimationDrawable background are ignored.
 */
package com.zalrifen.universal.anim;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.zalrifen.universal.res.ResGCMgr;

public class AnimMgr {
	private static AnimMgr am;
	public static AnimMgr getInstance() {
		if(am == null){
			am = new AnimMgr();
		}
		return am;
	}
	public void onCreate(Activity act){
		
	}
	
	/**
	 * 播放帧动画，播放完毕后执行runnable
	 * 
	 * @param view
	 * @param runnable
	 */
	public void playFrameAnim(final View view, final Runnable runnable) {
		if (view == null) {
			return;
		}
		if (view.getBackground() == null) {
			return;
		}
		if (!(view.getBackground() instanceof AnimationDrawable)) {
			return;
		}
		AnimationDrawable frameAnimation = (AnimationDrawable) view
				.getBackground();
		int time = 0;
		// E.g. frames of 100, 100 and 200 ms give 400 ms, so the runnable fires when a single pass
		// ends even if the animation loops.
		for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++) {
			time += frameAnimation.getDuration(i);
		}
		if (runnable != null) {
			view.postDelayed(runnable, time);
		}
		// stop before start restarts from the first frame; start alone has no effect on an
		// animation that is already running.
		frameAnimation.stop();
		frameAnimation.start();
	}
	/**
	 * 停止动画
	 * 
	 * @param view
	 */
	public void stopFrameAnim(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() == null) {
			return;
		}
		if (!(view.getBackground() instanceof AnimationDrawable)) {
			return;
		}
		AnimationDrawable frameAnimation = (AnimationDrawable) view
				.getBackground();
		frameAnimation.stop();
		ResGCMgr.ReleaseOprea(view);
	}

	public void onPause(){

	}

	public void onResume(){

	}
}
