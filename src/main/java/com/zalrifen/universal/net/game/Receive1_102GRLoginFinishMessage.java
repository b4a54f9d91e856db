/*
 * On login finish, it clears GameClient's connecting flag, dismisses the wait dialog, and requests
 * queue start with argument 0 on the same channel.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.SceneMgr;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

/**
 * 登陆完成
 * 1	102
 */
public class Receive1_102GRLoginFinishMessage extends Message{

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// The flag is cleared first, so it is already false before any reply to the queue request
		// can be handled.
		GameClient.getInstance().isConnectGameServer =false;
		
		SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
		
		GameClient.getInstance().sendMessage(channel, new Send2_401GRUserStartQueueReqMessage(0));
	}

}
