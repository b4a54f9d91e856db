/*
 * Answers each incoming heartbeat by sending a new Send0_1HeartMessage back on the same channel,
 * without reading the buffer.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive0_1HeartMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		GameClient.getInstance().sendMessage(channel,
				new Send0_1HeartMessage());
	}

}
