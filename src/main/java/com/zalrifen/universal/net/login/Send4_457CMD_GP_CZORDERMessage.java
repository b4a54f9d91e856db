/*
 * Builds the outgoing order request, which sends a user ID, a pay name and an amount. The
 * constructor sets command IDs 4 and 457 and stores the values in public fields. pack calls
 * writePacket, which writes the head, the int user ID, the name as three GB2312 bytes plus a zero
 * byte, and the int amount, in that order.
 */
package com.zalrifen.universal.net.login;

import android.util.Log;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send4_457CMD_GP_CZORDERMessage extends Message {

	public int uID = 0;
	public String szPayName = "";
	public int dwMoney = 0;

	public Send4_457CMD_GP_CZORDERMessage() {

	}

	/**
	 * 
	 * @param uID
	 * @param szPayName
	 * @param dwMoney
	 */
	public Send4_457CMD_GP_CZORDERMessage(int uID, String szPayName, int dwMoney) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 457);

		this.uID = uID;
		this.szPayName = szPayName;
		this.dwMoney = dwMoney;

	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uID, szPayName, dwMoney, buffer);
		Log.e("ChannelBuffer#########","ChannelBuffer");
		return buffer;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {


	}
	
	private void writePacket(int uID, String szPayName, int dwMoney,
			ChannelBuffer buffer) {

		// 支付名称固定写3个字节
		byte[] payNameBytes = new byte[3];
		
		// A shorter name is zero padded, so a two byte name goes out with a zero third byte before
		// the terminator.
		try {
			byte[] encoded = szPayName.getBytes("GB2312");

			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				payNameBytes[t_i] = encoded[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(uID));
		
		
		for (byte t_i = 0; t_i < 3; t_i++) {
			buffer.writeByte(payNameBytes[t_i]);
		}
		
		Log.e("buffer#########","buffer");

		// 字符串结束符
		buffer.writeByte(0);
		
		buffer.writeBytes(HighLowByteConvert.toLH(dwMoney));	
	}
}
