/*
 * Decodes an activity configuration record from the server into fields and logs each value. The
 * record holds a flag, an id, a name read with width 100 and a memo read with width 128, in that
 * order.
 */
package com.zalrifen.universal.net.login;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_456HuoDongPeiZhiMessage extends Message {
	long lHDBMflag;
	long lHDid;
	String szHDname;
	String szHdMome;
	
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// The reads must follow the wire order, because reading any field out of turn shifts every
		// field after it.
		lHDBMflag =  readLONGByCPlusPlus(buffer);
		L.D("lHDBMflag:"+lHDBMflag);
		lHDid =  readLONGByCPlusPlus(buffer);
		L.D("lHDid:"+lHDid);
		szHDname =  readTCharByCPlusPlus(100, buffer);
		L.D("szHDname:"+szHDname);
		szHdMome =  readTCharByCPlusPlus(128, buffer);
		L.D("szHdMome:"+szHdMome);
	}

}
