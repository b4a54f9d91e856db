/*
 * Requests game-frame info with main command 101 and sub command 1. The body is the packet head
 * plus one allow-lookon byte, always packed as 0. The user-come and user-status handlers send it.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send101_1GRCMDGFInfoMessage extends Message {

	public Send101_1GRCMDGFInfoMessage() {
		super.setMainCmdID((short) 101);
		super.setSubCmdID((short) 1);
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		// Passes 0 as the allow-lookon flag.
		writePacket(0, buffer);
		return buffer;
	}

	private void writePacket(int bAllowLookon,ChannelBuffer buffer) {
		writePacketHead(buffer);
		buffer.writeByte(bAllowLookon);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}
}
