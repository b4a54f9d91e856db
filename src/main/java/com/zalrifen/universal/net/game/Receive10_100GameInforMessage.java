/*
 * Notice handler for the game server. It reads a type WORD, a length WORD and text of that length,
 * and strips the spaces. It then checks the type with bit masks in a fixed order: global refreshes
 * the scrolling display, server-full re-sorts the server list and reconnects, and the exact
 * hung-up value shows the text as a tip. Every notice is logged afterwards.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

//S->C	通知消息		
public class Receive10_100GameInforMessage extends Message {
	private final int SMT_GLOBAL = 0x04;//滚动消息
	private static final int SMT_EJECT = 0x02;
	/**
	 * 4107 is 0x100B, bits 4096, 8, 2 and 1, with bit 4 clear. A 4107 notice therefore fails the
	 * global test and matches here, while 4111 also carries bit 4 and takes the global branch.
	 */
	private static final int SERVER_FULL = 4107;//服务器满了
	private static final int SERVER_OUT = 4096;//其他地方登录
	private static final int SERVER_Hung_UP = 4099;//模态框
	private static final int SMT_CONNECT_NEXT = 8;

	int wMessageType;
	int wMessageLength;
	String szContent;
	public static boolean isFullExit = false;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		wMessageType = readWORDByCPlusPlus(0, buffer);
		wMessageLength = readWORDByCPlusPlus(0, buffer);
		szContent = readTCharByCPlusPlus(wMessageLength, buffer);//值得注意的有时候短块commandJson会有空格
		szContent = szContent.replaceAll(" ", "");
		// 这里处理消息
		if ((wMessageType & SMT_GLOBAL)==SMT_GLOBAL) {
			SceneMgr.getInstance().getCurScene().updateRiseFallDia();
		}
		else if ((wMessageType&SERVER_FULL)==SERVER_FULL) {
			// The list is re-sorted around the current server before connectGameServer runs, with
			// GameClient.GAME_IP and GAME_PORT as they stand after that call.
			GameServerList.getInstatnce().sortGameServer(GameServerList.getInstatnce().getCurGameServer());

			GameClient.getInstance().connectGameServer(GameClient.GAME_IP, GameClient.GAME_PORT);
		}
		else if (wMessageType==SERVER_Hung_UP) {
			SceneMgr.getInstance().getCurScene().updateTipDia(szContent);
			// The list is re-sorted only when the current scene id is above 800; this branch never
			// reconnects.
			if (SceneMgr.getInstance().getCurScene().getId()>800) {
				GameServerList.getInstatnce().sortGameServer(GameServerList.getInstatnce().getCurGameServer());
			}
		}
		
		// Logging runs after the branches for every type, matched or not.
		L.D("wMessageType:" + wMessageType + ",szContent:" + szContent);
		L.D("wMessageType & SERVER_FULL:"+(wMessageType&SERVER_FULL));
		L.D("wMessageType & SERVER_OUT:"+(wMessageType&SERVER_OUT));
		L.D("wMessageType & Receive101_300GameInforMessage.SMT_GLOBAL:"+(wMessageType&SMT_GLOBAL));

	}

}
