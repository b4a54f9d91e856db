/*
 * Builds packet 1/208, which carries a user id, a phone number and an email address. The
 * three-argument constructor sets the command ids and stores the values; the no-argument one sets
 * neither. pack writes the header, the id converted by HighLowByteConvert.toLH, then two 32-byte
 * zero-padded GB2312 fields.
 */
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
		// The id is narrowed to int before being stored in the long field, so only its low 32 bits
		// reach the packet.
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

		byte[] phoneBytes = new byte[32];
		byte[] emailBytes = new byte[32];
		try {
			byte[] encoded = phone.getBytes("GB2312");
			// Longer strings are cut at 32 bytes, so a 32-byte value fills its field with no
			// terminating zero.
			int t_len = encoded.length > 32 ? 32 : encoded.length;
			for (byte t_i = 0; t_i < t_len; t_i++)
				phoneBytes[t_i] = encoded[t_i]; 
			encoded = email.getBytes("GB2312");
			t_len = encoded.length > 32 ? 32 : encoded.length;
			for (byte t_i = 0; t_i < t_len; t_i++)
				emailBytes[t_i] = encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(uId));
		
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(phoneBytes[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(emailBytes[t_i]);
		}
	}

}
