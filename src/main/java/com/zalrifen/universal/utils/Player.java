/*
 * Wraps a MediaPlayer given at construction and forwards start, stop, pause, looping, volume and
 * release to it, doing nothing when that player is null. realize, prefetch and deallocate have
 * empty bodies, and getState returns null.
 */
package com.zalrifen.universal.utils;

import android.media.MediaPlayer;

/**
 * 音乐播放
 */
public class Player {
	// 播放器
	MediaPlayer player;
	
	public Player(MediaPlayer mp){
		player = mp;
	}

	public void realize() {}
	
	// 开始播放
	public void start() {
		if(player != null)
			player.start();
	}
	
	public void stop() {
		if(player != null)
			player.stop();
	}
	
	public void pause() {
		if(player != null)
			player.pause();
	}
	
	/**
	 * 是否循环，其中-1为循环0为不循环
	 * @param cnt   0 1 -1
	 */
	public void setLoopCount(int cnt) {
		// Only -1 turns looping on; 0, 1 or any other count plays once, because MediaPlayer has
		// only a looping flag.
		if(player != null){
			if(cnt == -1)
				player.setLooping(true);
			else
				player.setLooping(false);
		}
	}
	
	/**
	 * 设置音乐的音量
	 * @param volume  0-100
	 */
	public void setVolume(float volume){
		// Scales 0..100 to MediaPlayer's 0.0..1.0 gain on both channels, so 50 gives 0.5f.
		if(player != null)
			player.setVolume(volume / 100, volume / 100);
	}
	
	/**
	 * 是否循环播放
	 * @param isTure   true false
	 */
	public void setLoopCount(boolean isTure) {
		if(player != null) 
			player.setLooping(isTure);
	}
	
	public void prefetch() {}
	
	// 释放播放器
	public void release() {
		if(player != null) 
			player.release();
	}
	
	public void deallocate() {
		
	}
	
	// 获得播放器当前状态
	public Object getState() {
		return null;
	}
}
