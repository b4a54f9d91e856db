/*
 * Builds an outgoing expression message with main command 100 and sub command 601. The body is
 * three short values: expression type, the local player's chair, and expression index.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 玩家发送表情
 * 
 */
public class Send100_601CMDEXPRESSIONMessage extends Message {
	
	int wType;
	int wIndex;
	/**
	 * The type and index are kept until pack is called.
	 */
	public Send100_601CMDEXPRESSIONMessage(int type,int index) {
		super.setMainCmdID((short) 100);
		super.setSubCmdID((short) 601);
		wType = type;
		wIndex = index;
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		
		buffer.writeBytes(HighLowByteConvert.toLH((short)wType));
		// The chair is read at pack time, so it reflects the seat when the message is sent, not
		// when it was created.
		buffer.writeBytes(HighLowByteConvert.toLH((short)PlayerManager.getInstatnce().getMyself().wChairID));
		buffer.writeBytes(HighLowByteConvert.toLH((short)wIndex));
		
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

}
