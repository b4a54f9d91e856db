/*
 * Builds the outgoing recharge request, which sends a user ID together with a card number and a
 * card password. The constructor records command IDs 4 and 410 and the three values. pack writes
 * the head and then the body: the int user ID followed by two zero padded 32 byte fields, number
 * first and password second.
 */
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
		
		
		
		byte[] cardNumBytes = new byte[32];
		byte[] cardPasswordBytes = new byte[32];
		// The long ID is narrowed to its low 32 bits before sending.
		int userID=(int) uID;
		
		
		

		// Each string keeps at most its field's 32 bytes.
		try {
			// Both encodings share one try block. If the card number is null or GB2312 is
			// unavailable, the password copy is skipped as well and both fields go out as 32 zero
			// bytes.
			byte[] encodedNum = cardnum.getBytes("GB2312");

			for (byte t_i = 0; t_i < encodedNum.length && t_i < cardNumBytes.length; t_i++) {
				cardNumBytes[t_i] = encodedNum[t_i];
			}

			byte[] encodedPassword = cardpassword.getBytes("GB2312");

			for (byte t_i = 0; t_i < encodedPassword.length && t_i < cardPasswordBytes.length; t_i++) {
				cardPasswordBytes[t_i] = encodedPassword[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cardNumBytes.length > 32) {
			throw new Error("LandCard Number or Password Error!");
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(userID));

		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(cardNumBytes[t_i]);
		}

		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(cardPasswordBytes[t_i]);
		}
		

	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}

}
