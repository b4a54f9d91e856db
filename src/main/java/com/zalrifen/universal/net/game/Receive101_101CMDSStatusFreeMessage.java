/*
 * Answers the free-status message by sending a client-ready message on the same channel, but only
 * while the stored game status is 0.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

/**
 * 空闲状态
 * sub 101
 *
 */
public class Receive101_101CMDSStatusFreeMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
		// If no option message has arrived yet, the static field still holds its default of 0, so
		// the ready message is sent.
		if (Receive101_100CMDGFOptionMessage.bGameStatus==0) {//只有在游戏的准备状态才发准备消息
			GameClient.getInstance().sendMessage(channel, new Send100_406NullSubGRClientReadyMessage());
		}

		
	}

}
