/*
 * Builds the outgoing card recharge request, sending a user ID, a type, the card fee, and the card
 * number and password. The constructor stores command IDs 4 and 454 together with the values. pack
 * passes them to writePacket, which writes the head, then the three ints, then the two 32 byte
 * fields, in that order.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 
 * 发送GoldMessage 用户充值信息信息
 */

// 发送数据
public class Send4_454RechargeOfCardMessage extends Message {

	int dwUserID;
	byte bType;
	int dwCardFee;
	String szCardNo;
	String szCardPwd;

	public Send4_454RechargeOfCardMessage(long uID, byte type, int dwCardFee,
			String szCardNo, String szCardPwd) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 454);
		// Only the low 32 bits of the long ID are kept.
		this.dwUserID = (int) uID;
		this.bType = type;
		this.dwCardFee = dwCardFee;
		this.szCardNo = szCardNo;
		this.szCardPwd = szCardPwd;
	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		// bType goes into an int parameter, so the byte is widened with its sign kept; for
		// example, (byte) 0x80 arrives as -128. It is then sent through the same toLH conversion
		// as the other ints.
		writePacket(dwUserID, bType, dwCardFee, szCardNo, szCardPwd, buffer);
		return buffer;
	}

	/**
	 * 
	 * @param buffer
	 *            Netty.IO
	 */
	private void writePacket(int uID, int type, int dwCardFee,
			String szCardNo, String szCardPwd, ChannelBuffer buffer) {

		byte[] cardNoBytes = new byte[32];
		byte[] cardPwdBytes = new byte[32];
		try {
			byte[] encodedCardNo = szCardNo.getBytes("GB2312");

			for (byte t_i = 0; t_i < encodedCardNo.length && t_i < cardNoBytes.length; t_i++) {
				cardNoBytes[t_i] = encodedCardNo[t_i];
			}

			byte[] encodedCardPwd = szCardPwd.getBytes("GB2312");

			for (byte t_i = 0; t_i < encodedCardPwd.length && t_i < cardPwdBytes.length; t_i++) {
				cardPwdBytes[t_i] = encodedCardPwd[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cardNoBytes.length > 32) {
			throw new Error("LandCard Number or Password Error!");
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(uID));
		buffer.writeBytes(HighLowByteConvert.toLH(type));
		buffer.writeBytes(HighLowByteConvert.toLH(dwCardFee));

		// Card number and password each fill a 32 byte zero padded field.
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(cardNoBytes[t_i]);
		}

		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(cardPwdBytes[t_i]);
		}

	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

	}

}
