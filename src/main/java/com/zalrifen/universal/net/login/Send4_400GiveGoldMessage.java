/*
 * Builds the outgoing request that transfers uValue gold to user uID, with the account and a
 * hashed password appended. The constructor sets command IDs 4 and 400 and reads the password
 * saved under the key PASSWORD through MyTools.loadRMS. pack then writes the head, followed by a
 * fixed-layout body: the int user ID, the int amount, a 32 byte account field, a 33 byte password
 * field and three zero bytes.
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
 * 发送GoldMessage 金币转账定义
 */

// 发送数据
public class Send4_400GiveGoldMessage extends Message {

	private String account;
	long uID;
	int uValue;
	String password;
	
	byte loginResult; // 登录的返回的值
	short resultDescription;

	public Send4_400GiveGoldMessage() {
		

	}
	
	
	/**
	 * 
	 * @param uID 用户ID
	 * @param uValue 转账金币数
	 * @param account 账号
	 */
	public Send4_400GiveGoldMessage(long uID,int uValue,String account) {
		super();
		setMainCmdID((short) 4);
		setSubCmdID((short) 400);
		this.account=account;
		this.uID=uID;
		this.uValue=uValue;
		this.password=MyTools.loadRMS(Config.rmsName, "PASSWORD");
	}

	@Override
	public ChannelBuffer pack() {

		ChannelBuffer buffer = ChannelBuffers.dynamicBuffer();
		writePacket(uID,uValue,account,buffer);
		return buffer;
	}

	/**
	 * uID 金币转移的对象
	 * @param buffer Netty.IO
	 */
	private void writePacket(long uID,int uValue,String account, ChannelBuffer buffer) {
		
		
		
		byte[] accountBytes = new byte[32];
		// Only the low 32 bits of the ID are sent, so 4294967297 would go out as 1.
		int userID=(int) uID;
		
		try {
			
			// An account longer than 32 GB2312 bytes keeps only its first 32 bytes.
			byte[] encoded = account.getBytes("GB2312");

			// Bytes that are not filled stay zero, so "abc" becomes three bytes followed by 29
			// zeros.
			for (byte t_i = 0; t_i < encoded.length && t_i < accountBytes.length; t_i++) {
				accountBytes[t_i] = encoded[t_i];
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (accountBytes.length > 32) {
			throw new Error("account Name or IMEI over length");
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(userID));
		buffer.writeBytes(HighLowByteConvert.toLH(uValue));

		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(accountBytes[t_i]);
		}
		
		//密码
		
				byte[] passwordBytes = new byte[33];

				try {
					// The stored password is hashed with NetCommun.md5, and that hash string, not
					// the plain text, is encoded into the 33 byte field, zero padded after its
					// last byte.
					password=NetCommun.md5(password);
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
				//预留
				buffer.writeByte(0);
				buffer.writeByte(0);
				buffer.writeByte(0);
				

	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
	}

}
