/*
 * Applies an online-count update: every GameServer in the list whose kind id and server id both
 * match gets the new count. GameServerList.update runs afterwards even when nothing matched.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameServer;
import com.zalrifen.universal.obj.GameServerList;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

//S->C	server onlinecount		
public class Receive11_3ServerOnLineCountMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		int wKindID = readWORDByCPlusPlus(0, buffer);// 标识信息,(对应房间的kindid)
		int wServerID = readWORDByCPlusPlus(0, buffer);// 标识信息,(对应房间的serverid)
		long dwOnLineCount = readDWORDByCPlusPlus(buffer);
		for (GameServer serverItem : GameServerList.getInstatnce()
				.getServerList()) {
			// Both ids must match, since a kind id alone can cover several servers.
			if (serverItem.wKindID == wKindID && serverItem.wServerID == wServerID) {
				serverItem.dwOnLineCount = dwOnLineCount;
			}
		}

		GameServerList.getInstatnce().update();
	}
}
