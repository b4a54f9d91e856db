/*
 * Handles the recharge reply by decoding a little-endian error code, a score and a 131-byte GBK
 * message. On the UI thread it breaks the message into lines and, on success, applies the new
 * score, recomputes the player's level and refreshes the hall header. It then shows the text in a
 * tip dialog. The TEXT_TYPE flags combine into the typeDes values that isWithType checks.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

/**
 * android 充值返回
 */
public class Receive4_410RechargeMessage extends Message{
	int lerrCode;
	String szErrorDescribe = "";
	int iScore = 0;
	/**
	 * These are bit flags: NUM|ENG is 5 and NUM|CHN|ENG is 7, the only two typeDes values
	 * isWithType treats specially.
	 */
	static final int  TEXT_TYPE_NUM=0x01;
	static final int  TEXT_TYPE_CHN=0x02;
	static final int  TEXT_TYPE_ENG=0x04;
	
	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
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
					
					// The message is not trimmed in this class, so the NUL padding from the
					// fixed-size field is still present and the loop below stops at the first NUL.
					StringBuffer textBuffer = new StringBuffer(szErrorDescribe);
					
						int i;
						// Each char that is not a newline, Chinese char, letter or digit gets a
						// newline inserted after it, and the next pass sees that newline and skips
						// it. For example, with "成功!" followed by NULs, '!' at index 2 gets '\n'
						// at index 3, index 3 is skipped, and index 4 is a NUL, so i ends at 4.
						for( i = 0;i<textBuffer.length();i++){
							
							char ch = textBuffer.charAt(i);
							if(ch==0x00)
								break;
							if(ch=='\n'||isCHN(ch)||isENG(ch)||isNUM(ch))
								continue;
							
							textBuffer.insert(i+1, '\n');
							
						}
						// i is the index of the first NUL, or the buffer length when there is
						// none, so the padding never reaches the dialog; the example above yields
						// "成功!\n".
						String tipText = textBuffer.substring(0, i);

					// Only error code 0 updates the score, the level and the header, while the tip
					// is shown for every code.
					if(lerrCode==0){
						PlayerManager.getInstatnce().getMyself().lScore = iScore;
						GameLevelDangWei.countMySelfGameLevel();
						((HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall)).updateHead();
					}
					DialogUtil.showTipDia(tipText);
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

	// 中文  --0x4e00-0x9fa5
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
