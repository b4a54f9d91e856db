package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 
 * 发送GoldMessage 充值定义
 */

// 发送数据
public class Send4_410RechargeMessage extends Message {

	private long uID;
	private String cardnum;
	private String cardpassword;

	byte loginResult; // 登录的返回的值
	short resultDescription;

	public Send4_410RechargeMessage() {
		

	}
	
	
	/**
	 * 
	 * @param uID 用户ID
	 * @param cardnum  卡号
	 * @param cardpassword 密码
	 */
	public Send4_410RechargeMessage(long uID,String cardnum,String cardpassword) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 410);
		this.cardnum=cardnum;
		this.uID=uID;
		this.cardpassword=cardpassword;
	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uID,cardnum,cardpassword,buffer);
		return buffer;
	}

	/**
	 * 
	 * @param buffer Netty.IO
	 */
	private void writePacket(long uID,String cardnum,String cardpassword, ChannelBuffer buffer) {
		
		
		
		byte[] t_num = new byte[32];
		byte[] t_password = new byte[32];
		String t_str_num = cardnum;
		String t_str_password = cardpassword;
		// Only the low 32 bits of the ID are sent.
		int tID=(int) uID;
		
		
		

		// Each string keeps at most its field's 32 bytes.
		try {
			byte[] temp1 = t_str_num.getBytes("GB2312");

			for (byte t_i = 0; t_i < temp1.length && t_i < t_num.length; t_i++) {
				t_num[t_i] = temp1[t_i];
			}

			byte[] temp2 = t_str_password.getBytes("GB2312");

			for (byte t_i = 0; t_i < temp2.length && t_i < t_password.length; t_i++) {
				t_password[t_i] = temp2[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (t_num.length > 32) {
			throw new Error("LandCard Number or Password Error!");
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(tID));

		// Card number then card password, each a fixed 32 byte zero padded field after the 4 byte
		// ID.
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_num[t_i]);
		}

		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_password[t_i]);
		}
		

	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}

}
