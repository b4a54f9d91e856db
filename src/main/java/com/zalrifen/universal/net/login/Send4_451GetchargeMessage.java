/*
 * Builds the outgoing request for recharge voucher details, carrying a user ID, a type, a phone
 * number and the hashed stored password. The constructor records command IDs 4 and 451 and reads
 * the password kept under the key PASSWORD through MyTools.loadRMS. pack writes the head and then
 * the body: the int user ID, the int type, a 33 byte phone field, a 33 byte password field and two
 * zero bytes.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.HighLowByteConvert;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 
 *         发送请求获取充值凭证信息
 */
public class Send4_451GetchargeMessage extends Message {

	long uID;
	int type;
	String tel_num_str;
	String password;

	public Send4_451GetchargeMessage() {

	}

	/**
	 * 
	 * 
	 * @param uID
	 *            用户ID
	 * @param type
	 *            类型
	 * @param tel_num_str
	 *            电话号码
	 */
	public Send4_451GetchargeMessage(long uID, int type, String tel_num_str) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 451);

		this.uID = uID;
		this.type = type;
		this.tel_num_str = tel_num_str;
		this.password = MyTools.loadRMS(Config.rmsName, "PASSWORD");

	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uID, type, tel_num_str, buffer);
		return buffer;
	}

	/**
	 * 
	 * @param buffer
	 *            Netty.IO
	 */
	private void writePacket(long uID, int type, String tel_num_str,
			ChannelBuffer buffer) {

		// The phone number is encoded as GB2312 and copied to the start of a zeroed 33 byte
		// buffer, so an 11 digit number fills 11 bytes and leaves 22 zeros.
		byte[] telNumBytes = new byte[33];
		int userID = (int) uID;

		try {
			byte[] encoded = tel_num_str.getBytes("GB2312");

			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				telNumBytes[t_i] = encoded[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (telNumBytes.length > 33) {
			throw new Error("TEL number  Error!");
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		buffer.writeBytes(HighLowByteConvert.toLH(type));

		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(telNumBytes[t_i]);
		}

		byte[] passwordBytes = new byte[33];

		try {
			// The string returned by NetCommun.md5 is what gets encoded, never the plain password.
			password = NetCommun.md5(password);
			byte[] encoded = password.getBytes("GB2312");

			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				passwordBytes[t_i] = encoded[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (passwordBytes.length > 33) {
			throw new Error("password over length");
		}

		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(passwordBytes[t_i]);
		}
		buffer.writeByte(0);
		buffer.writeByte(0);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}

}
