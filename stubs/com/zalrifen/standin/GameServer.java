package com.zalrifen.standin;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 运营方游戏服务器的替身（供运行与测试使用），由 LoginServer.start 启动：用登录服务器替身里的帐号
 * 按 protocol.md §6/§7(e) 登录、坐下、开始；测试可推送 2/102、100/600、10/100、101/300、0/1 或断开连接。
 */
public class GameServer extends StandinServer {

	static final int TABLES = 200, CHAIRS = 3;
	final LoginServer login;

	GameServer(int port, LoginServer login) throws IOException {
		super(port);
		this.login = login;
	}

	/** 已登录的人数 */
	public int online() {
		int n = 0;
		for (Conn c : conns) {
			if (c.user != null) {
				n++;
			}
		}
		return n;
	}

	/** 把各自帐号的分数（2/102）推给已登录的客户端 */
	public void pushScore() {
		for (Conn c : conns) {
			if (c.user != null) {
				c.send(2, 102, score(c.user));
			}
		}
	}

	/** 把各自帐号按分数的等级作为成长值推给已登录的客户端（100/600，6 = 用户成长值高位） */
	public void pushLevel() {
		for (Conn c : conns) {
			if (c.user != null) {
				c.send(100, 600, body(12).putShort((short) 6).putInt(4, LoginServer.level(c.user.score)).array());
			}
		}
	}

	/** 推送系统消息：main 10 发 10/100，main 101 发 101/300 */
	public void pushMessage(int main, int type, String text) {
		byte[] t = text.getBytes(GBK);
		byte[] b = body(4 + t.length).putShort((short) type).putShort((short) t.length).put(t).array();
		for (Conn c : conns) {
			c.send(main, main == 10 ? 100 : 300, b);
		}
	}

	@Override
	void handle(Conn c, int main, int sub, ByteBuffer b) {
		LoginServer.Account a = c.user;
		switch (main * 1000 + sub) {
		case 1002: // 用户 ID 加 md5 密码登录房间
			a = login.byId(b.getInt(8));
			if (a == null || !a.md5.equals(str(b, 12, 33))) {
				error(c, 1, "帐号或密码错误");
				break;
			}
			c.user = a;
			c.send(3, 100, body(16).putShort((short) a.kind).putShort((short) TABLES).putShort((short) CHAIRS).array());
			byte[] name = a.name.getBytes(GBK);
			ByteBuffer r = body(156 + name.length).putShort((short) a.face).putInt(4, a.id).putInt(8, a.id);
			r.put(28, (byte) a.gender).putShort(32, (short) 65535).putShort(34, (short) 65535).put(36, (byte) 1);
			r.putInt(44, a.score).putInt(48, a.eggs).putInt(84, 1).position(152);
			c.send(2, 100, r.putShort((short) name.length).putShort((short) 3).put(name).array());
			c.send(1, 102, new byte[0]);
			break;
		case 2401: // 排队：坐到第一个空位
			if (a != null) {
				c.seat = -1;
				int s = 0;
				while (taken(s)) {
					s++;
				}
				c.seat = s;
				c.send(2, 101, body(12).putInt(a.id).putShort((short) (s / CHAIRS)).putShort((short) (s % CHAIRS)).put((byte) 2).array());
			}
			break;
		case 101001: // 游戏配置：空闲状态
			c.send(101, 100, new byte[2]);
			c.send(101, 101, new byte[0]);
			break;
		case 100406: // 准备好了
			c.send(100, 407, new byte[0]);
			break;
		case 101002:
			if (a != null) {
				c.send(2, 102, score(a));
			}
			break;
		}
	}

	boolean taken(int seat) {
		for (Conn c : conns) {
			if (c.seat == seat) {
				return true;
			}
		}
		return false;
	}

	static byte[] score(LoginServer.Account a) {
		return body(52).putInt(1).putInt(0).putInt(a.id).putInt(16, a.score).putInt(20, a.eggs).array();
	}
}
