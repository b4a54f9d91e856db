package com.zalrifen.music;

import android.media.MediaPlayer;

import com.zalrifen.universal.BaseActivity;

/**
 * 背景音乐管理：循环播放所选的 raw 音乐
 */
public class MusicManager {

	private static MusicManager instance;
	private MediaPlayer bgm;
	private int bgmId;

	public static MusicManager getInstance() {
		if (instance == null)
			instance = new MusicManager();
		return instance;
	}

	/** 播放指定背景音乐；同一首正在播放时不重新开始 */
	public void chooseBGM(int rawId) {
		if (bgm != null && bgmId == rawId && bgm.isPlaying()) {
			return;
		}
		stopBGM();
		bgm = MediaPlayer.create(BaseActivity.getApp(), rawId);
		// create returns null when the resource cannot be prepared. Nothing plays then, and bgmId
		// keeps the previous track's id.
		if (bgm == null) {
			return;
		}
		bgmId = rawId;
		bgm.setLooping(true);
		bgm.start();
	}

	public void stopBGM() {
		if (bgm != null) {
			bgm.stop();
			bgm.release();
			bgm = null;
		}
	}
}
