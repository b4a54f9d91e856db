/*
 * Inbound dispatcher for every received frame. It skips a 4-byte header and reads two
 * little-endian 16-bit command ids, main then sub. It asks the factory for the current
 * Config.curServerType for a Message, then hands that message the same buffer. At that point the
 * reader index sits 8 bytes in, so each handler starts at the payload. Ids the factory does not
 * know are logged and their payload is dropped.
 */
package com.zalrifen.universal.net;

import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.EnumFlagUtil;
import com.zalrifen.universal.utils.L;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

public class MsgHandler extends SimpleChannelHandler {
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception{
		Channel channel = e.getChannel();

		ChannelBuffer channelBuffer = (ChannelBuffer) e.getMessage();// 消息
		
		//丢弃前4字节包头
		channelBuffer.skipBytes(4);
		
		//读取主命令号和子命令号（各2字节，小端）
		byte[] mainCmdBytes = new byte[2];
		byte[] subCmdBytes = new byte[2];
		channelBuffer.readBytes(mainCmdBytes);
		channelBuffer.readBytes(subCmdBytes);
		
		// Each id is an unsigned 16-bit value from 0 to 65535 read low byte first, so bytes 0x65
		// 0x00 give 101.
		int wMainCmdID = ChannelBuffers
				.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, mainCmdBytes).getUnsignedShort(0);// 主命令号
		
		int wSubCmdID = ChannelBuffers
				.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, subCmdBytes).getUnsignedShort(0);// 子命令号
		
		Message msg=null;
		switch (Config.curServerType) {
		case NULL:
			// The Error is thrown from inside the Netty callback whenever no server type has been
			// chosen, before any factory lookup.
			throw new Error("MessageFactory Config.curServerType==NULL");
		case GameServer:
			// Frames from a channel other than GameClient's current gameChannel are not
			// dispatched, and that channel is closed, so a replaced game connection cannot drive
			// handlers.
			if (ctx.getChannel()!=GameClient.getInstance().gameChannel) {
				L.D("MsgHandler非当前游戏服务器连接！不处理");
				ctx.getChannel().close();
				return;
			}
			msg =GameClient.getInstance().getGSFactory().getMessage(wMainCmdID, wSubCmdID);
			
			if (msg==null) {
				System.out.println("GameServer:wMainCmdID:"+wMainCmdID+",wSubCmdID:"+wSubCmdID+"----------discard");
			}else {
				System.out.println("GameServer:wMainCmdID:"+wMainCmdID+",wSubCmdID:"+wSubCmdID);
			}
			break;
		case LoginServer:
			// The login-server factory is reached through a static call, so no channel check
			// guards this path.
			msg = LoginServerMessageFactory.getMessage(wMainCmdID, wSubCmdID);
			if (msg==null) {
				System.out.println("LoginServer:wMainCmdID:"+wMainCmdID+",wSubCmdID:"+wSubCmdID+"----------discard");
			}else {
				System.out.println("LoginServer:wMainCmdID:"+wMainCmdID+",wSubCmdID:"+wSubCmdID);
			}
			break;

		default:
			break;
		}
		
		// A null message means an unknown id pair or an unhandled server type, and the rest of the
		// buffer is ignored.
		if (msg!=null) {
			msg.handle(channelBuffer, channel);
		}
		
	}
	
	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
		L.D("channelClosed()");
	}
}
