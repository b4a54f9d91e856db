/*
 * Hall notice handler. It reads a type WORD, a length WORD and text of that length, and strips the
 * spaces. It then acts on the type: close-game shows a tip and disconnects, the two winner types
 * store text in Table statics, global refreshes the scrolling display, and Custom shows the text
 * as a tip.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.Table;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

//大厅消息   通知消息(大厅)
public class Receive101_300GameInforMessage extends Message {

	private final int SMT_TABLE_MYSELF = 0x80;//自己桌子消息
	private final int SMT_DAYINGJIA = 0x40;//大赢家
	private final int SMT_CloseGame = 0x1000;//关闭游戏
	private final int SMT_GLOBAL = 0x04;//全局滚动.
	private final int Custom = 0x1003;//模态框
	

	int wMessageType;
	int wMessageLength;
	String szContent;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		wMessageType = readWORDByCPlusPlus(0, buffer);
		wMessageLength = readWORDByCPlusPlus(0, buffer);
		// The length WORD comes first and sets how much text is read, so the two reads must stay
		// in this order.
		szContent = readTCharByCPlusPlus(wMessageLength, buffer);//值得注意的有时候短块commandJson会有空格
		// Every ASCII space is removed, inner ones too, so "a b" becomes "ab"; other whitespace is
		// kept.
		szContent = szContent.replaceAll(" ", "");
		L.D("wMessageType:" + wMessageType + ",szContent:" + szContent);
		// 这里处理消息
		switch (wMessageType) {
		// The tip is requested before the game connection is dropped.
		case SMT_CloseGame: {
			SceneMgr.getInstance().getCurScene().updateTipDia("您已经在房间,请退出游戏后在登录");

			GameClient.getInstance().disConnect();
			break;
		}
		case SMT_DAYINGJIA:
			Table.BigRunningWinnerInfo = szContent;
			break;
		case SMT_TABLE_MYSELF:
			Table.BigwFinishWinnerInfo = "大赢家完成:" + szContent;
			break;
		case SMT_GLOBAL://跑马灯
			SceneMgr.getInstance().getCurScene().updateRiseFallDia();
			break;
		case Custom:
			SceneMgr.getInstance().getCurScene().updateTipDia(szContent);

			break;

		default:
			break;
		}
	}

}
