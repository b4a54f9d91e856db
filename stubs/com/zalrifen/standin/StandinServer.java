package com.zalrifen.standin;

import com.zalrifen.universal.utils.NetCommun;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 运营方登录/游戏服务器替身（供运行与测试使用）的共同部分：在 127.0.0.1 监听，每条连接一个线程，
 * 按 protocol.md §1.4 解密请求（效验码错误即断开）、按 §1.5 加密回复。
 */
public abstract class StandinServer implements Runnable {

	static final Charset GBK = Charset.forName("GBK");
	/** 收到的请求 "main/sub"，按到达顺序 */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** 最后一个请求的包体（小端，按偏移读取） */
	public volatile ByteBuffer lastBody;
	final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
	final ServerSocket server;

	StandinServer(int port) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", port));
	}

	void listen() {
		Thread t = new Thread(this, getClass().getSimpleName());
		t.setDaemon(true);
		t.start();
	}

	public void run() {
		try {
			while (true) {
				new Conn(server.accept()).start();
			}
		} catch (IOException e) {
			// stop() 关闭了监听
		}
	}

	/** 处理一个已解密的请求 */
	abstract void handle(Conn c, int main, int sub, ByteBuffer body);

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		drop();
	}

	/** 断开所有连接 */
	public void drop() {
		for (Conn c : conns) {
			c.close();
		}
	}

	/** 向所有连接发 0/1 心跳，客户端应回 0/1 */
	public void heartbeat() {
		for (Conn c : conns) {
			c.send(0, 1, new byte[0]);
		}
	}

	static ByteBuffer body(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** 写定长 GBK 字符串（末尾至少一个 0） */
	static ByteBuffer str(ByteBuffer b, String s, int len) {
		byte[] t = s.getBytes(GBK);
		int p = b.position();
		b.put(t, 0, Math.min(t.length, len - 1));
		b.position(p + len);
		return b;
	}

	/** 读定长字符串，到第一个 0 为止 */
	static String str(ByteBuffer b, int off, int len) {
		byte[] t = new byte[len];
		int n = 0;
		while (n < len && off + n < b.limit() && b.get(off + n) != 0) {
			t[n] = b.get(off + n++);
		}
		return new String(t, 0, n, GBK);
	}

	/** 1/101：错误代号加 GBK 文字 */
	static void error(Conn c, int code, String text) {
		byte[] t = text.getBytes(GBK);
		c.send(1, 101, body(4 + t.length).putInt(code).put(t).array());
	}

	// 按线性同余由刚处理的一个 DWORD 的密文算出下一个密钥 (NetCommun.SeedRandMap)
	static int nextKey(byte[] p, int off) {
		return (srm(p, off) | srm(p, off + 2) << 16) ^ NetCommun.g_dwPacketKey;
	}

	static int srm(byte[] p, int off) {
		long w = (p[off] & 0xFF) | (p[off + 1] & 0xFF) << 8;
		return (int) ((w * 241103 + 2533101) >> 16 & 0xFFFF);
	}

	/** 一条连接：收发两个方向各自的密钥与映射轮次 */
	class Conn extends Thread {
		final Socket s;
		int rxKey, txKey, rxRound, txRound;
		volatile int rxCount;
		/** 游戏服务器：登录的帐号、座位（桌子*3+椅子）与状态（1 站立，2 坐下，3 准备，5 游戏中） */
		volatile LoginServer.Account user;
		volatile int seat = -1, status;

		Conn(Socket s) {
			this.s = s;
			setDaemon(true);
			conns.add(this);
		}

		public void run() {
			byte[] f = new byte[65540];
			ByteBuffer w = ByteBuffer.wrap(f).order(ByteOrder.LITTLE_ENDIAN);
			try {
				DataInputStream in = new DataInputStream(s.getInputStream());
				while (true) {
					in.readFully(f, 0, 4);
					int size = w.getShort(2) & 0xFFFF;
					in.readFully(f, 4, size - 4);
					if (rxCount == 0) {
						// 第一帧：加密的 main/sub 之后插着 4 字节密钥
						rxKey = txKey = w.getInt(8);
						size -= 4;
						System.arraycopy(f, 12, f, 8, size - 8);
					}
					rxCount++;
					for (int off = 4; off < size; off += 4) {
						// 末尾不足 4 字节时，补齐部分的密文就是密钥的对应字节
						for (int i = size; i < off + 4; i++) {
							f[i] = (byte) (rxKey >>> 8 * (i - off));
						}
						int k = nextKey(f, off);
						w.putInt(off, w.getInt(off) ^ rxKey);
						rxKey = k;
					}
					int sum = f[1];
					for (int i = 4; i < size; i++) {
						f[i] = (byte) (NetCommun.g_RecvByteMap[f[i] & 0xFF] - rxRound);
						rxRound += 3;
						sum += f[i];
					}
					if ((sum & 0xFF) != 0) {
						break; // 效验码错误：拒收并断开
					}
					int main = w.getShort(4) & 0xFFFF, sub = w.getShort(6) & 0xFFFF;
					ByteBuffer body = ByteBuffer.wrap(Arrays.copyOfRange(f, 8, size)).order(ByteOrder.LITTLE_ENDIAN);
					requests.add(main + "/" + sub);
					lastBody = body;
					synchronized (StandinServer.class) {
						handle(this, main, sub, body);
					}
				}
			} catch (Exception e) {
				// 对方断开或帧不完整
			}
			close();
		}

		/** 加密并发送一帧；客户端第一帧之前不能发送（它还没有密钥） */
		synchronized void send(int main, int sub, byte[] body) {
			if (rxCount == 0) {
				return;
			}
			int n = 8 + body.length;
			byte[] p = new byte[n + 3];
			ByteBuffer w = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
			w.putShort(4, (short) main).putShort(6, (short) sub);
			System.arraycopy(body, 0, p, 8, body.length);
			int sum = 0;
			for (int i = 4; i < n; i++) {
				sum += p[i];
				p[i] = (byte) NetCommun.g_SendByteMap[(p[i] + txRound) & 0xFF];
				txRound += 3;
			}
			p[0] = NetCommun.SOCKET_VER;
			p[1] = (byte) -sum;
			w.putShort(2, (short) n);
			// 补齐的 0 字节也参与异或，但不发送
			for (int off = 4; off < n; off += 4) {
				w.putInt(off, w.getInt(off) ^ txKey);
				txKey = nextKey(p, off);
			}
			try {
				s.getOutputStream().write(p, 0, n);
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			conns.remove(this);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
