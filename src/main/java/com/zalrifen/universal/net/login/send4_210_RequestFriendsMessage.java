/*
 * Builds the request that asks for the current player's friends, with command IDs 4 and 210 and a
 * body holding only the user ID.
 */
package com.zalrifen.universal.net.login;

import android.util.Log;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class send4_210_RequestFriendsMessage extends Message{

	
	public send4_210_RequestFriendsMessage()
	{
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 210);
	}
	@Override
	public ChannelBuffer pack() {
		
	
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		
		// The ID is read from PlayerManager when pack runs, not when the message is built, and is
		// narrowed to its low 32 bits.
		int userID=(int) PlayerManager.getInstatnce().getMyself().dwUserID;
		Log.d("朋友圈", "用户ID："+userID);
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		
		return buffer;
	}
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

	}


}
