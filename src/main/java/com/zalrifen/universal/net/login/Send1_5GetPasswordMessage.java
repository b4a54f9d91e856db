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

		byte[] t_name = new byte[32];
		byte[] t_device = new byte[33];
		String t_str = account;
		String t_str2 = udevice;
		try {
			byte[] temp = t_str.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length&&t_i<t_name.length;t_i++)
				t_name[t_i]=temp[t_i];
			temp = t_str2.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length;t_i++)
				t_device[t_i]=temp[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(t_name.length > 32 || t_device.length > 33){
			throw new Error("account Name or IMEI over length");
		}
		
		writePacketHead(buffer);
		
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(t_name[t_i]);
		}
		for(byte t_i=0;t_i<33;t_i++){			
			buffer.writeByte(t_device[t_i]);
		}	
		
		buffer.writeByte((byte)(0&255));
		buffer.writeByte((byte)(0>>8&255));
		buffer.writeByte((byte)(0>>16&255));
	}

}
