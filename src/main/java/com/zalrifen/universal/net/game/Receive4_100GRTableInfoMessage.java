/*
 * Reads the table count, then drains the remaining bytes two at a time (lock flag and game flag)
 * without storing them.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_100GRTableInfoMessage extends Message {

	int wTableCount;
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		wTableCount = this.readWORDByCPlusPlus(0, buffer);
		// Each pass reads 2 bytes and continues only while at least 5 bytes are still readable.
		while (buffer.readableBytes() / 5 > 0) {
			// 锁定标识
			buffer.readUnsignedByte();
			// 游戏标识
			buffer.readUnsignedByte();
		}
	}
}
