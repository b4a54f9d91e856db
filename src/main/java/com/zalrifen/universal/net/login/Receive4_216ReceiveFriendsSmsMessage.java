/*
 * Reads a 128-unit text field into the static smsMessage, trimmed and with all spaces removed, for
 * other code to read; nothing else happens on receipt.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_216ReceiveFriendsSmsMessage extends Message {

	public static String smsMessage;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		smsMessage = this.readTCharByCPlusPlus(128, buffer);
		smsMessage = smsMessage.trim().replaceAll(" ", "");
	}

}
