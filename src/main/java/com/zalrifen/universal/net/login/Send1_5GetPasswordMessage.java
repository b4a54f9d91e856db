/*
 * Builds the password-recovery packet (1/5) from an account name and a device id. pack calls
 * writePacket, which encodes both strings in GB2312 into zero-filled arrays. It then writes the
 * header, a 32-byte account field, a 33-byte device field and three zero bytes. The no-argument
 * constructor sets no command ids, and handle and parse ignore their input.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send1_5GetPasswordMessage extends Message {

	private String account;
	private String udevice;
	byte loginResult;
	short resultDescription;
	public Send1_5GetPasswordMessage() {
	}
	public Send1_5GetPasswordMessage(String account,String udevice) {
		super();
		setMainCmdID((short)1);
		setSubCmdID((short) 5);
		this.account = account;
		this.udevice = udevice;
	}
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}
	
	public void parse(ChannelBuffer buffer) {
	}

	
	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(account, udevice, buffer);
		return buffer;
	}
	
	private void writePacket(String account,String udevice, ChannelBuffer buffer) {

		byte[] accountBytes = new byte[32];
		byte[] deviceBytes = new byte[33];
		try {
			byte[] encoded = account.getBytes("GB2312");
			// The account is cut at 32 bytes; the device copy has no such cut, and all 33 bytes of
			// its array are written.
			for(byte t_i=0;t_i<encoded.length&&t_i<accountBytes.length;t_i++)
				accountBytes[t_i]=encoded[t_i];
			encoded = udevice.getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length;t_i++)
				deviceBytes[t_i]=encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(accountBytes.length > 32 || deviceBytes.length > 33){
			throw new Error("account Name or IMEI over length");
		}
		
		writePacketHead(buffer);
		
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(accountBytes[t_i]);
		}
		for(byte t_i=0;t_i<33;t_i++){			
			buffer.writeByte(deviceBytes[t_i]);
		}	
		
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeByte(0);
	}

}
