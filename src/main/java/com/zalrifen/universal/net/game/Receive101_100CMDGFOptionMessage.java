/*
 * Stores the game status and the allow-lookon flag from the option message as unsigned bytes (0 to
 * 255) in static fields, where other handlers read them.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive101_100CMDGFOptionMessage extends Message{
	
	/**
	 * Receive101_101CMDSStatusFreeMessage reads this value to decide whether to send the ready
	 * message, so this message must be handled first for its value to apply.
	 */
	public static int bGameStatus;
	public static int bAllowLookon;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {		
		
		bGameStatus= buffer.readUnsignedByte();	//当前状态	 0闲置  1游戏	
		bAllowLookon= buffer.readUnsignedByte();

		L.D("bGameStatus"+bGameStatus);	
	}

}
