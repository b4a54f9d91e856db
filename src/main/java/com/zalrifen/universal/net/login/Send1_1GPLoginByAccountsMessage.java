/*
 * Builds the account-login packet (1/1). The constructor stores the account and password in static
 * fields, and the registration message also writes the account field, so pack sends whichever
 * values were set last. pack works out the plaza version from GameLevelDangWei and passes login
 * type 3 to writePacket. writePacket lays out the header, the type byte with padding, the version,
 * a 32-byte account, the 33-byte MD5 of the password, more padding, two shorts and a 32-byte
 * device id.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.NetCommun;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 帐号登陆:客户端通过帐号和密码进行登陆操作<br>
 * (主命令):1<br>
 * (子命令):1<br>
 */

public class Send1_1GPLoginByAccountsMessage extends Message {
	public static String account;
	public static String password;
	public Send1_1GPLoginByAccountsMessage(String account,String password) {
		super();
		setMainCmdID((short) 1);
		setSubCmdID((short) 1);
		Send1_1GPLoginByAccountsMessage.account = account;
		Send1_1GPLoginByAccountsMessage.password = password;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
	}

	@Override
	public ChannelBuffer pack() {
		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		//设置版本号
		int dwPlazaVersion = (GameLevelDangWei.CurGameFlag/10)*100 + GameLevelDangWei.CurGameVersion;
		writePacket((byte)3, dwPlazaVersion, account, password, buffer);
		return buffer;
	}

	private void writePacket(byte cbAccountsType,int dwPlazaVersion, String account,
			String password, ChannelBuffer buffer) {
		writePacketHead(buffer);
		// The arrays start zero-filled, so shorter strings go out zero-padded to the fixed field
		// width; the account copy stops at 32 bytes.
		byte[] passwordBytes = new byte[33];
		byte[] accountBytes = new byte[32];
		try {
			byte[] encoded = NetCommun.md5(password).getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length;t_i++)
				passwordBytes[t_i]=encoded[t_i];
			encoded = account.getBytes("GB2312");
			for(byte t_i=0;t_i<encoded.length&&t_i<accountBytes.length;t_i++)
				accountBytes[t_i]=encoded[t_i];
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(accountBytes.length>32||passwordBytes.length>33)
			throw new Error("account name or password over length");
		/**登录信息
		 * 登录类型
		 * */
		buffer.writeByte(cbAccountsType);
		
		// Three zero bytes follow the type byte before the version field; the receiver reads
		// fields by position, so removing them would shift every later field.
		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeByte(0);
		/**版本信息*/
		writeDWORD(dwPlazaVersion, buffer);
		L.D("版本号================："+dwPlazaVersion);
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(accountBytes[t_i]);
		}
		for(byte t_i=0;t_i<33;t_i++){
			buffer.writeByte(passwordBytes[t_i]);
		}	

		buffer.writeByte(0);
		buffer.writeByte(0);
		buffer.writeByte(0);
			
		writeShort((short) 32, buffer);
		
		writeShort((short) 1000, buffer);
		
		// The device id gets an M prefix and is encoded into a 33-byte array, but only 32 bytes
		// are written, so a 32-byte encoded id goes out with no trailing zero.
		String uDevice = DeviceInfo.getDeviceId();		
		uDevice = "M"+uDevice;
		L.D("IMEI = "+uDevice);
		byte[]  deviceBytes = new byte[33];
		try {			
			byte[] encoded = uDevice.getBytes("GB2312");		
			for(byte t_i=0;t_i<encoded.length;t_i++)
				deviceBytes[t_i]=encoded[t_i];	
		} catch (Exception e) {
			e.printStackTrace();
		}		
		for(byte t_i=0;t_i<32;t_i++){			
			buffer.writeByte(deviceBytes[t_i]);
		}
	}

}
