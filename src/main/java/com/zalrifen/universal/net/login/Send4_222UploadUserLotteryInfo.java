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
		
		int tID = (int)PlayerManager.getInstatnce().getMyself().dwUserID;
		buffer.writeBytes(HighLowByteConvert.toLH(tID));
		
		byte[] t_mobileCode = new byte[32];
		
		try {
			byte[] temp = szMobileCode.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length&&t_i<t_mobileCode.length;t_i++)
				t_mobileCode[t_i]=temp[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for(byte t_i=0;t_i<32;t_i++)
			buffer.writeByte(t_mobileCode[t_i]);
		
		byte[] t_QQCode = new byte[32];
		
		try {
			byte[] temp = szQQCode.getBytes("GB2312");
			for(byte t_i=0;t_i<temp.length&&t_i<t_QQCode.length;t_i++)
				t_QQCode[t_i]=temp[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(byte t_i=0;t_i<32;t_i++)
			buffer.writeByte(t_QQCode[t_i]);
		
		return buffer;
	}

}
