/*
 * Handles the reply to a gold-bean purchase by decoding a little-endian error code, a score, a
 * gold-egg count and a 131-byte GBK message with its padding and spaces stripped. On the UI thread
 * it wraps the message into lines. On code 0 it stores score and eggs, saves the ISFIRST flag,
 * recomputes the level, refreshes the hall header and shows the tip. On code 1 it shows the
 * register dialog only when the player holds more than 20000 eggs, and the wait dialog is
 * dismissed in every case.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.MyTools;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * 买金豆返回
 * 
 */
public class Receive4_451GetchargeMessage extends Message {
	int lerrCode;
	String szErrorDescribe = "";
	int iScore = 0;
	int iGoldegg = 0;

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		byte[] errCodeBytes = new byte[4];
		buffer.readBytes(errCodeBytes);
		ChannelBuffer view = ChannelBuffers.wrappedBuffer(
				ByteOrder.LITTLE_ENDIAN, errCodeBytes);
		lerrCode = view.readInt();

		byte[] scoreBytes = new byte[4];
		buffer.readBytes(scoreBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, scoreBytes);
		iScore = view.readInt();

		byte[] goldEggBytes = new byte[4];
		buffer.readBytes(goldEggBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, goldEggBytes);
		iGoldegg = view.readInt();

		byte[] szErrorDescribeBytes = new byte[131];
		buffer.readBytes(szErrorDescribeBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN,
				szErrorDescribeBytes);
		szErrorDescribeBytes = new byte[131];
		view.readBytes(szErrorDescribeBytes);
		try {
			szErrorDescribe = new String(szErrorDescribeBytes, "gbk");
			// trim removes the NUL padding at both ends, and then every space is removed before
			// the text reaches the wrapper.
			szErrorDescribe = szErrorDescribe.trim().replaceAll(" ","");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Handler handler = new Handler(SceneMgr.getInstance().getCurScene()
				.getAct().getMainLooper());

		handler.post(new Runnable() {

			@Override
			public void run() {
				 int i;
				
				StringBuffer textBuffer = new StringBuffer(szErrorDescribe);
				// 每满一定字数或遇到非文字字符后换行
				int yushu=1;
				// yushu counts chars on the current line, and the char seen while it equals 13
				// gets a newline after it. With an unbroken run of Chinese chars the first newline
				// lands after the 13th char. Because the inserted newline still advances yushu,
				// each later full line holds 11 chars.
				for (i = 0; i < textBuffer.length(); i++) {
					char ch = textBuffer.charAt(i);
					// Newlines and the two opening brackets skip the wrap and NUL checks but still
					// advance yushu.
					if(ch!='\n'&&ch!='【'&&ch!='['){
						if(yushu%13==0){
							textBuffer.insert(i+1, '\n');
							yushu=1;
						}
						
						// Stops at a NUL inside the text, and tipText then ends just before it.
						if (ch == 0x00)
							break;
		
						// Any other char, such as punctuation, gets a newline right after itself
						// and restarts the count at 1.
						if (!(isCHN(ch) || isENG(ch) || isNUM(ch))) {
							textBuffer.insert(i + 1, '\n');
							yushu=1;
						}
					}
					yushu++;
				}
				// When no NUL was met, i equals the final buffer length, so all the text,
				// including the inserted newlines, is kept.
				String tipText = textBuffer.substring(0, i);

				if (lerrCode == 0) {
					PlayerManager.getInstatnce().getMyself().lScore = iScore;
					PlayerManager.getInstatnce().getMyself().lGoldEggs = iGoldegg;
					MyTools.saveRMS(Config.rmsName,"ISFIRST","true");
					GameLevelDangWei.countMySelfGameLevel();
					HallScene hallScene = (HallScene) SceneMgr.getInstance()
							.getScene(SceneMgr.Hall);
					hallScene.updateHead();

					DialogUtil.showTipDia(tipText);
				}else if(lerrCode==0x01){
					if(PlayerManager.getInstatnce().getMyself().lGoldEggs>20000)
						DialogUtil.showRegisterDia(tipText.replace("\n", ""));	
				}
				
				// Runs for every code, after any dialog has been shown.
				DialogUtil.dismissWaitDialog();
				L.D(tipText.replace("\n", ""));
			}
		});

	}

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	/**
	 * Returns false at the first char outside the set chosen by typeDes 7 or 5; any other typeDes,
	 * or an empty string, returns true.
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
