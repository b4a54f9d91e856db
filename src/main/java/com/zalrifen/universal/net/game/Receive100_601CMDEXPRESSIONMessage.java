/*
 * Reads three WORDs (type, chair id and index) from an expression notice and only logs them.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive100_601CMDEXPRESSIONMessage  extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
		int wType = readWORDByCPlusPlus(0, buffer);
		int wChairID = readWORDByCPlusPlus(0, buffer);
		int wIndex = readWORDByCPlusPlus(0, buffer);
		
		L.D(String.format("类型:%d,椅子号:%d,索引:%d", wType,wChairID,wIndex));
	}

}
