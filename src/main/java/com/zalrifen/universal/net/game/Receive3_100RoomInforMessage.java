/*
 * Reads room configuration fields into instance fields in wire order and prints them. Nothing else
 * in this class uses the values afterwards.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive3_100RoomInforMessage extends Message {

	int wKindID;
	int wTableCount;		//桌子数量
	int wChairCount;		//椅子数量
	long dwVideoAddr;
	int wGameGenre;			//游戏类型标识
	int cbHideUserInfo;		//是否隐藏信息
	
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// Wire order is kind ID, table count, chair count, a 4-byte value, game genre, and one
		// byte for the hide-info flag; reordering these lines would misread every later field.
		wKindID = this.readWORDByCPlusPlus(0, buffer);
		wTableCount = this.readWORDByCPlusPlus(0, buffer);
		wChairCount = this.readWORDByCPlusPlus(2, buffer);
		dwVideoAddr = this.readDWORDByCPlusPlus(buffer);
		wGameGenre = this.readWORDByCPlusPlus(0, buffer);
		cbHideUserInfo = this.readBYTEByCPlusPlus(0, buffer);
		System.out.println(String.format("wKindID:%d,wTableCount:%d,wChairCount:%d,dwVideoAddr:%d,wGameGenre:%d,cbHideUserInfo%d",
				wKindID,wTableCount,wChairCount,dwVideoAddr,wGameGenre,cbHideUserInfo));
	}
}
