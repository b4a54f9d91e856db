/*
 * Splits the incoming TCP stream into packets for Netty, and handles errors and disconnects on the
 * game-server connection. decode peeks at the four-byte header to learn the packet size and waits
 * until the whole packet is buffered. It then deciphers a copy through the channel's NetCommun
 * attachment and passes on a new buffer. The exception and disconnect handlers ignore every
 * channel except GameClient's game channel, and in some cases re-sort the server list and
 * reconnect.
 */
package com.zalrifen.universal.net;

import android.util.Log;

import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.NetCommun;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * 
 * 功能 ：MSG消息解析内容<br/>
 */

public class MsgDecoder extends FrameDecoder{
	private static final int SOCKET_TCP_BUFFER = 8192;

	//判断MsgDecoder异常的 静态变量
	public static boolean isMsgDecoderException = false;
	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel,ChannelBuffer buffer) throws Exception 
	{
		ChannelBuffer dataBuffer = null;

		// The channel's attachment must already be this connection's NetCommun, because both the
		// cast and the packet counter update below depend on it.
		NetCommun netCommun = (NetCommun) channel.getAttachment();
		byte cbCheckCode = 0;
		int wPacketSize = 0;

		//效验参数
		int wPacketHeadSize = 4;
		//数据效验
		if (buffer.readableBytes() < wPacketHeadSize) {
			System.out.println("buffer.readableBytes() < 4");
		} else {

			// The get calls do not move readerIndex, so the header is read again on the next call
			// if the packet is still incomplete. The size counts the header too: the bytes 20 00
			// at offsets 2–3 mean a 32-byte packet, and decoding waits until 32 bytes are
			// readable.
			cbCheckCode = buffer.getByte(buffer.readerIndex() + 1);
			byte sizeBytes[] = new byte[2];
			buffer.getBytes(buffer.readerIndex() + 2,sizeBytes);
			wPacketSize = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, sizeBytes).getUnsignedShort(0);

			System.out.println("wPacketSize:" + wPacketSize);
			if (buffer.readableBytes() < wPacketSize) {
				System.out.println("buffer.readableBytes() < wPacketSize");
			} else {

				// An oversized packet is not skipped: null is returned, and the same bytes are
				// examined again on the next call.
				if (wPacketSize <= (SOCKET_TCP_BUFFER - 8)) {
					byte[] deBuffer = new byte[wPacketSize];
					buffer.getBytes(buffer.readerIndex(), deBuffer);
					// The copy has four extra zero bytes at its end, and they are forwarded too,
					// so a 32-byte packet leaves as a 36-byte buffer.
					byte[] paddedBuffer = new byte[wPacketSize+4];
					for(int i=0;i<deBuffer.length;i++)
					{
						paddedBuffer[i]=deBuffer[i];
					}

					netCommun.m_dwRecvPacketCount++;

					netCommun.deciphering(paddedBuffer, wPacketSize, cbCheckCode);

					// The packet's bytes are consumed only after they have been copied and
					// deciphered.
					buffer.skipBytes(wPacketSize);

					dataBuffer = ChannelBuffers.dynamicBuffer();
					dataBuffer.writeBytes(paddedBuffer);

					return dataBuffer;
				} else {
					System.out.println("packet wPacketSize over size");
				}
			}
		}
		return dataBuffer;
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) 
	{
		e.getCause().printStackTrace();
		/**
		 * 如果不是游戏服务器的异常不处理
		 */
		if(ctx.getChannel()!=GameClient.getInstance().gameChannel)
		{
			L.D("MsgDecoder非游戏服务器连接关闭！不处理");
		}else{
			String causeMessage = e.getCause().getMessage();
			if (causeMessage == null) {
				causeMessage = "";
			}
			// Each check matches a fragment without its first letter, so both capitalised and
			// lower-case wording match. The checks are independent, so one message can trigger
			// more than one action.
			if(causeMessage.contains("imed out")){
				L.D("网络连接超时入口 MsgDecoder异常imed out");
				//进入超时函数
				SceneMgr.getInstance().connectTimeOut();
			}
			// Set for any exception on the game channel; nothing in this class resets it.
			isMsgDecoderException = true;
			if (GameClient.getInstance().isConnectGameServer) {
				if (causeMessage.contains("ailed to connect")) {
					L.D("网络连接失败");
					GameServerList.getInstatnce().sortGameServer(GameServerList.getInstatnce().getCurGameServer());
					GameClient.getInstance().connectGameServer(GameClient.GAME_IP, GameClient.GAME_PORT);
				}
			}
			if(causeMessage.contains("roken pipe")){
				SceneMgr.getInstance().connectSocket();
			}
		}
	}

	@Override
	public void channelDisconnected(ChannelHandlerContext ctx,ChannelStateEvent e) 
	{
		/**
		 * 如果不是游戏服务器断开连接的事件不处理
		 */
		if(ctx.getChannel()!=GameClient.getInstance().gameChannel)
		{
			L.D("非游戏服务器连接关闭！不处理");
		}else{
			Log.d("连接服务器", "已连接过后，断开连接！"+GameClient.getInstance().isConnectGameServer);
			// Reconnection happens only while isConnectGameServer is true, after sortGameServer
			// has been given the current server.
			if (GameClient.getInstance().isConnectGameServer) 
			{
				GameServerList.getInstatnce().sortGameServer(GameServerList.getInstatnce().getCurGameServer());
				GameClient.getInstance().connectGameServer(GameClient.GAME_IP, GameClient.GAME_PORT);
			}
		}
	}
}
