/*
 * Netty encoder for outgoing frames. It copies the readable bytes of the outgoing ChannelBuffer
 * into an array, passes that array and its length to the NetCommun attached to the channel, and
 * wraps the returned bytes in a new dynamic buffer.
 */
package com.zalrifen.universal.net;

import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class MsgEncoder extends OneToOneEncoder {

	@Override
	protected Object encode(ChannelHandlerContext ctx, Channel channel,
			Object msg) throws Exception {
		// The channel attachment must already be a NetCommun before anything is written, and msg
		// must be a ChannelBuffer; otherwise the casts throw.
		NetCommun netCommun = (NetCommun) channel.getAttachment();
		
		ChannelBuffer buffer=ChannelBuffers.dynamicBuffer();
		
		ChannelBuffer plainBuffer = (ChannelBuffer) msg;
		byte[] plainBytes = new byte[plainBuffer.readableBytes()];
		int lengthData = plainBytes.length;
		// readBytes advances the source buffer's reader index, so the outgoing message is consumed
		// here.
		plainBuffer.readBytes(plainBytes);
		
		buffer.writeBytes(netCommun.encryption(lengthData, plainBytes));
		
		return buffer;
	}

}
