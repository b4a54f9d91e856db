/*
 * When the start-game notice arrives, it answers on the same channel with a user-ready message. It
 * reads nothing from the payload.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive100_407NullSubGRClientStartGameMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		GameClient.getInstance().sendMessage(channel, new Send101_2NullSubGFUserReadyMessage());
	}

}
