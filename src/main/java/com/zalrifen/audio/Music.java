/*
 * Holds one static looping background player: play creates and starts it, pause and resume toggle
 * it, and release stops and frees it.
 */
package com.zalrifen.audio;

import android.media.MediaPlayer;

import com.zalrifen.universal.R;
import com.zalrifen.universal.scene.Scene;

public class Music {
	private static MediaPlayer hallBg;

	public static boolean alreadyPlay = false;

	public static void pause() {
		if (hallBg != null && hallBg.isPlaying()) {
			hallBg.pause();
		}
	}

	public static void resume() {
		// alreadyPlay is true only between play and release, so resume does nothing outside that
		// span.
		if (hallBg != null && !hallBg.isPlaying() && alreadyPlay) {
			hallBg.start();
		}
	}
	//播放循环的大厅背景音乐
	public static void play(Scene scene) {
		hallBg = MediaPlayer.create(scene.getAct(), R.raw.hallui);
		hallBg.setLooping(true);
		hallBg.start();

		alreadyPlay = true;
	}

	public static void release() {
		alreadyPlay = false;
		hallBg.stop();
		hallBg.release();
		hallBg = null;
	}
}
