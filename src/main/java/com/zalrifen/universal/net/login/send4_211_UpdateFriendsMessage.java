/*
 * Builds the friends update request, with command IDs 4 and 211, whose body is just the current
 * player's user ID.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class send4_211_UpdateFriendsMessage extends Message {

	public send4_211_UpdateFriendsMessage() {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 211);
	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		
		// The ID comes from PlayerManager at pack time, so it reflects whoever is the current
		// player then, and only its low 32 bits are sent.
		int uId=(int) PlayerManager.getInstatnce().getMyself().dwUserID;
		buffer.writeBytes(HighLowByteConvert.toLH(uId));
		
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

	}

}
