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
		// Narrowed to 4 bytes here rather than in pack.
		this.dwUserID = (int) uID;
		this.bType = type;
		this.dwCardFee = dwCardFee;
		this.szCardNo = szCardNo;
		this.szCardPwd = szCardPwd;
	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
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

		byte[] t_num = new byte[32];
		byte[] t_password = new byte[32];
		try {
			byte[] temp1 = szCardNo.getBytes("GB2312");

			for (byte t_i = 0; t_i < temp1.length && t_i < t_num.length; t_i++) {
				t_num[t_i] = temp1[t_i];
			}

			byte[] temp2 = szCardPwd.getBytes("GB2312");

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
		buffer.writeBytes(HighLowByteConvert.toLH(uID));
		// The byte type is widened to int, so it takes 4 bytes on the wire, not 1.
		buffer.writeBytes(HighLowByteConvert.toLH(type));
		buffer.writeBytes(HighLowByteConvert.toLH(dwCardFee));

		// Card number and password each fill a 32 byte zero padded field.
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
