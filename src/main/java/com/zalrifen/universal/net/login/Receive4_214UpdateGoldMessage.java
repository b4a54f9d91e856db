/*
 * Receiving this message disconnects the GameClient; handle reads nothing from the buffer, and
 * pack returns null.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_214UpdateGoldMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		GameClient.getInstance().disConnect();
	}

}
