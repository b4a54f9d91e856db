/*
 * Handles a login-failure packet: it discards a leading LONG, reads the rest as error text, closes
 * the wait dialog and shows the trimmed text in a tip dialog.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.SceneMgr;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_101GPLoginErrorMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		readLONGByCPlusPlus(buffer);
		int length = buffer.readableBytes();
		// The last four readable bytes are left out of the text, so 40 readable bytes give a
		// length of 36.
		length = length - 4;
		String szErrorDescribe = readTCharByCPlusPlus(length, buffer);
		SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
		SceneMgr.getInstance().getCurScene()
				.updateTipDia(szErrorDescribe.trim());
	}
}
