/*
 * Builds a request made only of the packet head, with command IDs 4 and 456 and no body.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send4_456HuoDongPeiZhiMessage extends Message {

	public Send4_456HuoDongPeiZhiMessage() {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 456);
		// Data主数据部分为空
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		// Nothing follows the head, so the returned buffer holds exactly what writePacketHead
		// wrote.
		writePacketHead(buffer);
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

	}

}
