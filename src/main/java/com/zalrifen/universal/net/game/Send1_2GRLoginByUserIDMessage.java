/*
 * Builds the game-server login by user ID, with main command 1 and sub command 2. After the head
 * come two 4-byte version fields, both 0, and the local user ID as a 4-byte int. Next is a 33-byte
 * password field filled with the GB2312 bytes of the MD5 text of the stored account password and
 * zero-padded. Three zero bytes close the packet.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.net.login.Send1_1GPLoginByAccountsMessage;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.HighLowByteConvert;
import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Send1_2GRLoginByUserIDMessage extends Message {

	public Send1_2GRLoginByUserIDMessage() {
		super.setMainCmdID((short) 1);
		super.setSubCmdID((short) 2);
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		// The user ID and password are read at pack time from the local player and the
		// account-login message.
		writePacket(0, 0, PlayerManager.getInstatnce().getMyself().dwUserID, Send1_1GPLoginByAccountsMessage.password,buffer);
		return buffer;
	}

	private void writePacket(int dwPlazaVersion, int dwProcessVersion,
			long dwUserID, String password, ChannelBuffer buffer) {
		writePacketHead(buffer);
		
		// The new array starts zero-filled, so any bytes the encoded hash does not cover are sent
		// as zeros.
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
		
		buffer.writeBytes(HighLowByteConvert.toLH(dwPlazaVersion));
		buffer.writeBytes(HighLowByteConvert.toLH(dwProcessVersion));
		// The long ID is cast to int, so only its low 32 bits are sent.
		buffer.writeBytes(HighLowByteConvert.toLH((int)dwUserID));

		// Exactly 33 bytes are always written, whatever the encoded length.
		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(passwordBytes[t_i]);
		}
		
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeByte(0);
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

}
