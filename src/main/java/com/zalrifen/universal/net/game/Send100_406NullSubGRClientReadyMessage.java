/*
 * Builds an outgoing ready notification with main command 100 and sub command 406; the body is
 * empty, so only the packet head is written.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 自己准备
 * 
 */
public class Send100_406NullSubGRClientReadyMessage extends Message {

	public Send100_406NullSubGRClientReadyMessage() {
		super.setMainCmdID((short) 100);
		super.setSubCmdID((short) 406);
	}

	@Override
	public ChannelBuffer pack() {
		// A dynamic buffer grows as the head is written, so no size has to be computed in advance.
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

}
