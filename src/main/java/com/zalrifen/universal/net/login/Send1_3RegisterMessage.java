/*
 * Builds the registration packet (1/3) from a face id, gender, account, password, city and device
 * id. The constructor keeps the account and password in static fields and also copies the account
 * into the login message's static account, so a later login packet sends the newly registered
 * name. pack hands off to getRegisterReport, which encodes each string into a zero-filled GB2312
 * array and hashes the password with NetCommun.md5. It then writes the header, face id, gender
 * plus a pad byte, plaza version, the Config.TUIGUANGYUAN string, account, password, device and
 * city fields, and three zero bytes.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.HighLowByteConvert;
import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 注册发包(1,3)<br>
 */
public class Send1_3RegisterMessage extends Message {
	public static String account;
	public static String password;
	byte loginResult;
	short resultDescription;
	private String udevice;
	private short wFaceID;
	private byte cbGender;
	private String ucity;
	public Send1_3RegisterMessage(){
		
	}
	public Send1_3RegisterMessage(short wFaceID,byte cbGender,String _account, String _password, String ucity,String udevice) {
		super();
		setMainCmdID((short) 1);
		setSubCmdID((short) 3);
		account = _account;
		password = _password;
		this.udevice = udevice;
		this.wFaceID = wFaceID;
		this.cbGender = cbGender;
		this.ucity = ucity;
		Send1_1GPLoginByAccountsMessage.account = account;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		getRegisterReport(wFaceID,cbGender, account, password, ucity, udevice, buffer);
		return buffer;
	}

	private void getRegisterReport(short wFaceID,byte cbGender,String account, String password, String ucity,String udevice ,ChannelBuffer buffer){
		byte[] accountBytes = new byte[32];
		byte[] passwordBytes = new byte[33];
		byte[] cityBytes = new byte[32];
		byte[] deviceBytes = new byte[33];
		byte[] tuiguangNameBytes = new byte[32];
		try {
			byte[] encoded = account.getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length && t_i < accountBytes.length; t_i++) {
				accountBytes[t_i] = encoded[t_i];
			} 
			// The password is replaced by its hash before encoding, so the plain text is not
			// written to the packet.
			password = NetCommun.md5(password);
			encoded = password.getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				passwordBytes[t_i] = encoded[t_i];
			}
			encoded = ucity.getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				cityBytes[t_i] = encoded[t_i];
			}
			encoded = udevice.getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				deviceBytes[t_i] = encoded[t_i];
			}
			encoded = Config.TUIGUANGYUAN.getBytes("GB2312");
			for (byte t_i = 0; t_i < encoded.length; t_i++) {
				tuiguangNameBytes[t_i] = encoded[t_i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(wFaceID));
		
		buffer.writeByte(cbGender);
		buffer.writeByte(0);
		// Same version formula as the login packet: flag 42 with version 7 gives (42/10)*100 + 7 =
		// 407.
		int dwPlazaVersion = (GameLevelDangWei.CurGameFlag/10)*100 + GameLevelDangWei.CurGameVersion;
		writeDWORD(dwPlazaVersion,buffer);
		
		// Fields go out in a different order from the one in which the arrays were filled: the
		// Config string comes first, ahead of the account.
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(tuiguangNameBytes[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(accountBytes[t_i]);
		}
		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(passwordBytes[t_i]);
		}
		// The device array holds 33 bytes, but only 32 are written, the same width as the city
		// field that follows.
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(deviceBytes[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(cityBytes[t_i]);
		}
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeByte(0);
	}
}
