package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send1_208PhoneEmailMessage extends Message {

	private long uId;
	private  String uphone;
	private  String uemail;
	public Send1_208PhoneEmailMessage(){
		
	}
	public Send1_208PhoneEmailMessage(long uID,String uphone,String uemail) {
		super();
		setMainCmdID((short)1);
		setSubCmdID((short) 208);
		uId = (int)uID;
		this.uphone = uphone;
		this.uemail = uemail;
	}
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}
	
	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uphone, uemail, buffer);
		return buffer;
	}

	private void writePacket(String phone, String email, ChannelBuffer buffer) {

		byte[] t_phone = new byte[32];
		byte[] t_email = new byte[32];
		String t_str = phone;
		String t_str2 = email;
		try {
			byte[] temp = t_str.getBytes("GB2312");
			int t_len = temp.length > 32 ? 32 : temp.length;
			for (byte t_i = 0; t_i < t_len; t_i++)
				t_phone[t_i] = temp[t_i]; 
			temp = t_str2.getBytes("GB2312");
			t_len = temp.length > 32 ? 32 : temp.length;
			for (byte t_i = 0; t_i < t_len; t_i++)
				t_email[t_i] = temp[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(uId));
		
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_phone[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_email[t_i]);
		}
	}

}
