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
		byte[] t_name = new byte[32];
		byte[] t_password = new byte[33];
		byte[] t_city = new byte[32];
		byte[] t_device = new byte[33];
		byte[] t_tuiguangName = new byte[32];
		String t_str1 = account;
		String t_str2 = password;
		String t_str3 = ucity;
		String t_str4 = udevice;
		try {
			String t_str5 = Config.TUIGUANGYUAN;		 
			
			byte[] temp = t_str1.getBytes("GB2312");
			for (byte t_i = 0; t_i < temp.length && t_i < t_name.length; t_i++) {
				t_name[t_i] = temp[t_i];
			} 
			t_str2 = NetCommun.md5(t_str2);
			temp = t_str2.getBytes("GB2312");
			for (byte t_i = 0; t_i < temp.length; t_i++) {
				t_password[t_i] = temp[t_i];
			}
			temp = t_str3.getBytes("GB2312");
			for (byte t_i = 0; t_i < temp.length; t_i++) {
				t_city[t_i] = temp[t_i];
			}
			temp = t_str4.getBytes("GB2312");
			for (byte t_i = 0; t_i < temp.length; t_i++) {
				t_device[t_i] = temp[t_i];
			}
			temp = t_str5.getBytes("GB2312");
			for (byte t_i = 0; t_i < temp.length; t_i++) {
				t_tuiguangName[t_i] = temp[t_i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		writePacketHead(buffer);
		buffer.writeBytes(HighLowByteConvert.toLH(wFaceID));
		
		buffer.writeByte(cbGender);
		buffer.writeByte((byte) (0 & 255));
		int dwPlazaVersion = (GameLevelDangWei.CurGameFlag/10)*100 + GameLevelDangWei.CurGameVersion;
		writeDWORD(dwPlazaVersion,buffer);
		
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_tuiguangName[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_name[t_i]);
		}
		for (byte t_i = 0; t_i < 33; t_i++) {
			buffer.writeByte(t_password[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_device[t_i]);
		}
		for (byte t_i = 0; t_i < 32; t_i++) {
			buffer.writeByte(t_city[t_i]);
		}
		buffer.writeByte((byte) (0 & 255));
		buffer.writeByte((byte) (0 >> 8 & 255));
		buffer.writeByte((byte) (0 >> 16 & 255));
	}
}
