package com.zalrifen.universal.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.net.game.Receive2_100GRUserComeMessage;
import com.zalrifen.universal.net.login.Send1_3RegisterMessage;
import com.zalrifen.universal.net.login.Send1_5GetPasswordMessage;
import com.zalrifen.universal.net.login.Send1_7LoginPeiZhiMessage;
import com.zalrifen.universal.net.login.Send4_410RechargeMessage;
import com.zalrifen.universal.net.login.Send4_454RechargeOfCardMessage;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.utils.NetCommun;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's framing and encryption (NetCommun, as MsgEncoder and MsgDecoder use it) against the
 * stand-in login server, both ways; and how messages fill and read their fields.
 */
public class FramingTest {

	static LoginServer server;

	@BeforeClass
	public static void start() throws Exception {
		// One server serves the whole class on 9101 and 9102. It is stopped once after all tests.
		server = LoginServer.start(9101, 9102);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * NetCommun chains its key from frame to frame. Frames must go through the same instance in
	 * the order they are sent.
	 */
	static byte[] encrypt(NetCommun nc, Message m) {
		ChannelBuffer b = m.pack();
		byte[] p = new byte[b.readableBytes()];
		b.readBytes(p);
		return nc.encryption(p.length, p);
	}

	/** Reads one frame and deciphers it as MsgDecoder does; returns the plain frame. */
	static ByteBuffer read(DataInputStream in, NetCommun nc, boolean spoil) throws Exception {
		byte[] head = new byte[4];
		in.readFully(head);
		// The frame size is a little-endian 16-bit value in bytes 2–3 and covers the 4-byte head.
		// For example, 0x14 and 0x00 give 20.
		int size = (head[2] & 0xff) | (head[3] & 0xff) << 8;
		// The array is 4 bytes longer than the frame, and those bytes stay zero.
		byte[] f = Arrays.copyOf(head, size + 4);
		in.readFully(f, 4, size - 4);
		// When spoil is set, the check code byte is off by one, so deciphering must refuse the
		// frame.
		nc.deciphering(f, size, (byte) (f[1] + (spoil ? 1 : 0)));
		// Only the plain frame is wrapped. Fields are little-endian.
		return ByteBuffer.wrap(f, 0, size).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	public void framesAreEncryptedAndChainedBothWays() throws Exception {
		Socket s = new Socket("127.0.0.1", 9101);
		NetCommun nc = new NetCommun();
		OutputStream out = s.getOutputStream();
		byte[] first = encrypt(nc, new Send1_7LoginPeiZhiMessage());
		// the first frame carries the key: 16 bytes plus 4, and the size says so
		assertEquals(20, first.length);
		assertEquals(20, first[2]);
		out.write(first);
		out.write(encrypt(nc, new Send1_5GetPasswordMessage("nobody", "M1")));
		DataInputStream in = new DataInputStream(s.getInputStream());
		ByteBuffer r = read(in, nc, false);
		// The main command is at offset 4 and the sub-command at offset 6.
		assertEquals(1, r.getShort(4));
		assertEquals(7, r.getShort(6));
		// nine game configs, the last with kind 0
		for (int i = 0; i < 9; i++) {
			r = read(in, nc, false);
			assertEquals(456, r.getShort(6));
		}
		// This is read from the ninth config, which is still in r.
		assertEquals(0, r.getInt(8));
		// the second request, under the chained key, was read whole: its account is unknown
		r = read(in, nc, false);
		assertEquals(105, r.getShort(6));
		assertEquals(1, r.getInt(8));
		assertEquals(Arrays.asList("1/7", "1/5"), server.requests.subList(server.requests.size() - 2, server.requests.size()));
		byte[] account = new byte[6];
		server.lastBody.get(account);
		assertArrayEquals("nobody".getBytes(), account);
		s.close();
	}

	@Test
	public void aFirstFrameOfALengthNotAMultipleOfFourIsSentWhole() throws Exception {
		Socket s = new Socket("127.0.0.1", 9101);
		NetCommun nc = new NetCommun();
		// a 76-byte request and one byte more
		ChannelBuffer b = new Send1_5GetPasswordMessage("nobody", "M1").pack();
		byte[] p = new byte[b.readableBytes() + 1];
		b.readBytes(p, 0, p.length - 1);
		byte[] first = nc.encryption(p.length, p);
		// 76 + 1 = 77 plain bytes become 81, because the first frame adds 4 bytes whatever the
		// length.
		assertEquals(81, first.length);
		assertEquals(81, first[2]);
		s.getOutputStream().write(first);
		ByteBuffer r = read(new DataInputStream(s.getInputStream()), nc, false);
		assertEquals(105, r.getShort(6));
		s.close();
	}

	@Test
	public void aUserComeBlockOfAnotherTypeIsSkipped() throws Exception {
		// 2/100 with table 65535, then a block of type 12 before the account (type 3), and the
		// decoder's 4 trailing zero bytes
		ByteBuffer b = ByteBuffer.allocate(152 + 10 + 12 + 4).order(ByteOrder.LITTLE_ENDIAN);
		// The user id is at offset 4 and the table at 32.
		b.putInt(4, 4242).putShort(32, (short) 65535).position(152);
		b.putShort((short) 6).putShort((short) 12).put("abcdef".getBytes());
		b.putShort((short) 8).putShort((short) 3).put("wanjia01".getBytes());
		new Receive2_100GRUserComeMessage().handle(ChannelBuffers.wrappedBuffer(b.array()), null);
		assertEquals("wanjia01", PlayerManager.getInstatnce().getPlayerByUserID(4242).szAccounts);
	}

	/** The text at this offset of a packed request's body, up to its first zero byte. */
	static String field(Message m, int off) {
		ChannelBuffer b = m.pack();
		// Skip the 8-byte head, then the field offset within the body.
		b.skipBytes(8 + off);
		StringBuilder s = new StringBuilder();
		// If the field has no zero byte, readByte runs past the buffer and throws.
		for (byte c = b.readByte(); c != 0; c = b.readByte()) {
			s.append((char) c);
		}
		return s.toString();
	}

	@Test
	public void anOverlongTextKeepsToItsFieldAndTheFieldsAfterItAreSent() throws Exception {
		// At 36 characters this is longer than each field. Finding the next field at its usual
		// offset shows the text was cut to fit.
		String longText = "abcdefghijklmnopqrstuvwxyz0123456789";
		assertEquals(NetCommun.md5("abc123"), field(new Send1_3RegisterMessage((short) 1, (byte) 1, longText, "abc123", "湖南", "M1"), 72));
		assertEquals("M1", field(new Send1_5GetPasswordMessage(longText, "M1"), 32));
		assertEquals("P1", field(new Send4_410RechargeMessage(1, longText, "P1"), 36));
		assertEquals("P1", field(new Send4_454RechargeOfCardMessage(1, (byte) 1, 10, longText, "P1"), 44));
	}

	@Test
	public void aFrameWithAWrongCheckCodeIsRefused() throws Exception {
		Socket s = new Socket("127.0.0.1", 9101);
		NetCommun nc = new NetCommun();
		s.getOutputStream().write(encrypt(nc, new Send1_7LoginPeiZhiMessage()));
		try {
			read(new DataInputStream(s.getInputStream()), nc, true);
			fail("a spoilt check code must not pass");
		} catch (Error e) {
			assertEquals("数据包效验码错误", e.getMessage());
		}
		s.close();

		// the server closes a connection whose frame does not add up
		s = new Socket("127.0.0.1", 9101);
		byte[] f = encrypt(new NetCommun(), new Send1_7LoginPeiZhiMessage());
		// A changed check code byte makes the frame not add up. The server must close, so read
		// gives -1.
		f[1]++;
		s.getOutputStream().write(f);
		assertEquals(-1, s.getInputStream().read());
		s.close();
	}
}
