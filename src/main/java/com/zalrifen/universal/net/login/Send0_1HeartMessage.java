/*
 * Builds the keep-alive packet with main command 0 and sub-command 1; pack writes only the packet
 * header, so the heartbeat has no body, and handle ignores any incoming data.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/** 心跳包:向服务器发送心跳包用于保持与服务器之间有业务往来(主命令):0, 子命令:1*/
public class Send0_1HeartMessage extends Message {

	public Send0_1HeartMessage() {
		super();
		setMainCmdID((short) 0);
		setSubCmdID((short) 1);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		return buffer;
	}

}
