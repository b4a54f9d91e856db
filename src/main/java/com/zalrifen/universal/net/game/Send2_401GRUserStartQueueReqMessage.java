/*
 * Builds a queue-start request with main command 2 and sub command 401. The body is a 16-bit join
 * flag, a 33-byte hashed password field, one zero byte, and the 4-byte cell score passed to the
 * constructor.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.HighLowByteConvert;
import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send2_401GRUserStartQueueReqMessage extends Message {

	/**
	 * Cell score supplied by the caller and written last in the body.
	 */
	int lCellScore;
	public Send2_401GRUserStartQueueReqMessage(int cellScore) {
		super.setMainCmdID((short) 2);
		super.setSubCmdID((short) 401);
		lCellScore = cellScore;
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		// The join flag is always 1, and the password argument is a fixed literal, not the account
		// password.
		writePacket((short) 1,"123456", lCellScore,buffer);
		return buffer;
	}

	private void writePacket(short wJoin, String password, int lCellScore, ChannelBuffer buffer) {
		writePacketHead(buffer);

		// Zero-filled, so bytes past the encoded hash are sent as zeros, and the field is also all
		// zeros if encoding fails.
		byte passwordBytes[] = new byte[33];
		try {
			byte[] encoded = NetCommun.md5(password).getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				passwordBytes[t_i] = encoded[t_i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (passwordBytes.length > 33) {
			throw new Error("password over length");
		}
		
		buffer.writeBytes(HighLowByteConvert.toLH(wJoin));

		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(passwordBytes[t_i]);
		}
		// A single zero byte separates the password field from the cell score.
		buffer.writeByte(0);

		buffer.writeBytes(HighLowByteConvert.toLH(lCellScore));
		
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

}
