/*
 * Builds request 1/7, whose body after the header is just the value 1 passed as a long and
 * converted by HighLowByteConvert.toLH; handle ignores any incoming data.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send1_7LoginPeiZhiMessage extends Message {

	public Send1_7LoginPeiZhiMessage() {
		super();
		setMainCmdID((short) 1);
		setSubCmdID((short) 7);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}
	
	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(1L, buffer);
		return buffer;
	}
	
	private void writePacket(long ConfigType, ChannelBuffer buffer) {
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(ConfigType));
	}
}
