/*
 * Loads level thresholds from the server. A leading style of 0 means the next eight LONGs replace
 * GameLevelStandard, and the player's ZjdLevel is recomputed from them. Any other style stores its
 * eight LONGs as a new array under that style in GameDangWeiMap.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_453GameLevelStandardMessage extends Message {
	int style = -1;
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		style = readLONGByCPlusPlus(buffer);
		if (style==0) {
			for (int i = 0; i < 8; i++) {
				GameLevelDangWei.GameLevelStandard[i]=readLONGByCPlusPlus(buffer);
			}
			PlayerManager.getInstatnce().getMyself().ZjdLevel=GameLevelDangWei.countMySelfGameLevel();
		}else{
			// A fresh array is made for each message, so an array already stored for another style
			// is not overwritten by these reads.
			int[] dangWei = new int[8];
			for (int i = 0; i < 8; i++) {
				dangWei[i]= readLONGByCPlusPlus(buffer);
			}
			GameLevelDangWei.GameDangWeiMap.put(style, dangWei);
		}
	}
	
}
