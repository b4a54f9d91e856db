/*
 * Builds a continue-game request with main command 101 and sub command 558: the packet head
 * followed by two zero bytes.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

// 再来一局
public class Send101_558ContinueGameMessage extends Message {

	public Send101_558ContinueGameMessage() {
		super.setMainCmdID((short) 101);
		super.setSubCmdID((short) 558);
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		// Both trailing bytes are always 0.
		buffer.writeByte(0);
		buffer.writeByte(0);
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}
}
