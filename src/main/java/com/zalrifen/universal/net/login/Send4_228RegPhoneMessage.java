/*
 * Builds packet 4/228, which sends a user id and a mobile number. The constructor sets the email
 * code to an empty string, so the second 32-byte field goes out as zeros. writePacket narrows the
 * id to int and encodes both strings into zero-filled GB2312 arrays. It then writes the header,
 * the id converted by HighLowByteConvert.toLH and the two fields.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send4_228RegPhoneMessage extends Message {

	private String szMobileCode;
	private long uID;
	private String szEmailCode;
	public Send4_228RegPhoneMessage(long uID,String szMobileCode) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 228);
		this.szMobileCode = szMobileCode;
		this.uID = uID;
		this.szEmailCode = "";
	}
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uID, szMobileCode, szEmailCode, buffer);
		return buffer;
	}

	private void writePacket(long uID, String szMobileCode,
			String szEmailCode, ChannelBuffer buffer) {

		byte[] mobileCodeBytes = new byte[32];
		byte[] emailCodeBytes = new byte[32];
		int userID = (int)uID;
		try {
			byte[] encoded = szMobileCode.getBytes("GB2312");
			// The mobile number is cut at 32 bytes, so a longer number is sent truncated instead
			// of being rejected.
			for(byte t_i=0;t_i<encoded.length&&t_i<mobileCodeBytes.length;t_i++)
				mobileCodeBytes[t_i]=encoded[t_i];
			encoded = szEmailCode.getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length;t_i++)
				emailCodeBytes[t_i]=encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mobileCodeBytes.length > 32)
			throw new Error("LandCard Number or Password Error!");
		
		writePacketHead(buffer);
		
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(mobileCodeBytes[t_i]);
		}	
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(emailCodeBytes[t_i]);
		}
	}

}
