/*
 * Handles the server's reply to a give-gold request by decoding a little-endian error code, a new
 * score and a fixed 131-byte GBK message. On the UI thread it hides the wait dialog, applies the
 * score on success, shows the message and refreshes the hall header. The character-class helpers
 * below test whether a string holds only digits and letters, with or without Chinese characters.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Receive4_400GiveGoldMessage extends Message{
	int lerrCode;
	String szErrorDescribe = "";
	int iScore = 0;
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// Each 4-byte field is copied out and rewrapped as little-endian, so the bytes 01 00 00 00
		// decode as 1 rather than the big-endian 16777216.
		byte[] errCodeBytes = new byte[4];
		buffer.readBytes(errCodeBytes);
		ChannelBuffer view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN,
				errCodeBytes);
		lerrCode = view.readInt();

		byte[] scoreBytes = new byte[4];
		buffer.readBytes(scoreBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN,
				scoreBytes);
		iScore = view.readInt();
		
		// The text field is always 131 bytes, and unused tail bytes decode to NUL chars that trim
		// later strips from the end.
		byte[] szErrorDescribeBytes = new byte[131];
		buffer.readBytes(szErrorDescribeBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, szErrorDescribeBytes);
		szErrorDescribeBytes=new byte[131];
		view.readBytes(szErrorDescribeBytes);
		try {
			szErrorDescribe=new String(szErrorDescribeBytes,"gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		Handler handler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());

		handler.post(new Runnable() {

				@Override
				public void run() {
					DialogUtil.dismissWaitDialog();
					// The score is stored only when the error code is 0, while the message is
					// shown for every code.
					if(lerrCode==0){
						PlayerManager.getInstatnce().getMyself().lScore = iScore;
						((HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall)).updateHead();
					}
					// trim strips leading and trailing spaces and NULs, and every newline is
					// removed so the tip shows a single run of text.
					DialogUtil.showTipDia(szErrorDescribe.trim()
							.replace("\n", ""));
					((HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall)).updateHead();
				}
			});
	}

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	/**
	 * Returns false at the first char outside the allowed set: typeDes 7 allows digits, Chinese
	 * and ASCII letters, and 5 allows digits and letters only, so "ab1" with 5 is true and "ab_"
	 * is false. Any other typeDes, or an empty string, returns true.
	 */
	public boolean isWithType(String str, int typeDes) {
		boolean isWithType = false;
		int length = str.length();
		for (int i = 0; i < length; i++) {
			char desChar = str.charAt(i);
			if (typeDes == 7) {
				if (!(isNUM(desChar) || isCHN(desChar) || isENG(desChar)))
					return isWithType;
			} else if (typeDes == 5) {
				if (!(isNUM(desChar) || isENG(desChar)))
					return isWithType;
			}
		}
		isWithType = true;
		return isWithType;
	}

	// 中文
	public boolean isCHN(char ch) {
		return (ch >= 0x4e00 && ch <= 0x9fa5);
	}

	// 数字
	public boolean isNUM(char ch) {
		return (ch >= '0' && ch <= '9');
	}

	// 英文
	public boolean isENG(char ch) {
		return ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'));
	}
}
