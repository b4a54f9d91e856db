/*
 * Builds a request with command IDs 4 and 212 that sends the current player's user ID and a mobile
 * code. The constructor keeps the code both in the instance field that pack reads and in the
 * static szMobileCode. pack takes the user ID from PlayerManager and writes the head, the int ID
 * and the code in a zero padded 32 byte field.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class send4_212_SendFriendsMessage extends Message{

	/**
	 * The code passed to the most recent constructor; each instance sends its own.
	 */
	public static String szMobileCode;
	private String mobileCode;
	public send4_212_SendFriendsMessage( String Mobilecode) {
		super();
		send4_212_SendFriendsMessage.szMobileCode=Mobilecode;
		mobileCode=Mobilecode;
		setMainCmdID((short) 4);
		setSubCmdID((short) 212);
	}
	@Override
	public ChannelBuffer pack() {
		
		long userID =PlayerManager.getInstatnce().getMyself().dwUserID;
		// The code is GB2312 encoded into a zeroed 32 byte array, so a 10 digit code is followed
		// by 22 zero bytes.
		byte[] phoneNumber= new byte[32];
		try {

			byte[] encoded = mobileCode.getBytes("GB2312");

			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				phoneNumber[t_i] = encoded[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (phoneNumber.length > 32) {
			throw new Error("account name or password over length");
		}
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH((int)userID));
		
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(phoneNumber[t_i]);
		}
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

	}
}
