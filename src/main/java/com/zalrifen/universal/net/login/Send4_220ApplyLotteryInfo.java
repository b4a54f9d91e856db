/*
 * Builds request 4/220, whose body is the local player's user id. The id is read from
 * PlayerManager, narrowed to int and converted by HighLowByteConvert.toLH after the header, so
 * getMyself must return a player when pack runs; handle ignores incoming data.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 申请抽奖协议参数信息
 */
public class Send4_220ApplyLotteryInfo extends Message {

	public Send4_220ApplyLotteryInfo() {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 220);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}// handle


	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		
		int userID = (int)PlayerManager.getInstatnce().getMyself().dwUserID;
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		
		
		return buffer;
	}

}
