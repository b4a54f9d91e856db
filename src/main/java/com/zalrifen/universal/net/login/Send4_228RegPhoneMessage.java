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

		byte[] t_num = new byte[32];
		byte[] t_password = new byte[32];
		String t_str_num = szMobileCode;
		String t_str_password = szEmailCode;
		int tID = (int)uID;
		try {
			byte[] temp = t_str_num.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length&&t_i<t_num.length;t_i++)
				t_num[t_i]=temp[t_i];
			temp = t_str_password.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length;t_i++)
				t_password[t_i]=temp[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(t_num.length > 32)
			throw new Error("LandCard Number or Password Error!");
		
		writePacketHead(buffer);
		
		buffer.writeBytes(HighLowByteConvert.toLH(tID));
		
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(t_num[t_i]);
		}	
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(t_password[t_i]);
		}
	}

}
