/*
 * Builds packet 4/222, which uploads a mobile number and a QQ code for the local player. pack
 * writes the header, then the player's user id narrowed to int and converted by
 * HighLowByteConvert.toLH, then each string as a 32-byte zero-padded GB2312 field.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send4_222UploadUserLotteryInfo extends Message{
	String szMobileCode;
	String szQQCode;
	public Send4_222UploadUserLotteryInfo(String szMobileCode,String szQQCode) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 222);
		this.szMobileCode = szMobileCode;
		this.szQQCode = szQQCode;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}// handle


	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacketHead(buffer);
		
		int userID = (int)PlayerManager.getInstatnce().getMyself().dwUserID;
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		
		byte[] mobileCodeBytes = new byte[32];
		
		try {
			// Each string is cut at 32 bytes; if encoding throws, including on a null string, the
			// exception is caught here and the field is still written as 32 zero bytes.
			byte[] encoded = szMobileCode.getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length&&t_i<mobileCodeBytes.length;t_i++)
				mobileCodeBytes[t_i]=encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for(byte t_i=0;t_i<32;t_i++)
			buffer.writeByte(mobileCodeBytes[t_i]);
		
		byte[] qqCodeBytes = new byte[32];
		
		try {
			byte[] encoded = szQQCode.getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length&&t_i<qqCodeBytes.length;t_i++)
				qqCodeBytes[t_i]=encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(byte t_i=0;t_i<32;t_i++)
			buffer.writeByte(qqCodeBytes[t_i]);
		
		return buffer;
	}

}
