package com.zalrifen.standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 运营方游戏服务器的替身（供运行与测试使用），由 LoginServer.start 启动：用登录服务器替身里的帐号
 * 按 protocol.md §6/§7(e) 登录、坐下、开始；进出与座位、状态的变化告诉房间里所有人；
 * 测试可推送 2/102、100/600、10/100、101/300、0/1 或断开连接。
 */
public class GameServer extends StandinServer {

	/** 桌数、每桌人数、进房间最少要有的金币 */
	static final int TABLES = 200, CHAIRS = 3, MIN_SCORE = 100;
	/** 最多人数（服务器列表里的 maxUsers）；满了时新的登录被断开 */
	public volatile int max = 1000;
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
			if (online() >= max) {
				c.close();
				break;
			}
			if (a.score < MIN_SCORE) {
				error(c, 6, "金币不足" + MIN_SCORE + "，请充值");
				break;
			}
			c.user = a;
			c.status = 1;
			c.send(3, 100, body(16).putShort((short) a.kind).putShort((short) TABLES).putShort((short) CHAIRS).array());
			// 房间里的人和新来的互相告知
			for (Conn o : conns) {
				if (o.user != null && o != c) {
					c.send(2, 100, come(o));
					o.send(2, 100, come(c));
				}
			}
			c.send(2, 100, come(c));
			c.send(1, 102, new byte[0]);
			break;
		case 2401: // 排队：离开原座位（起立），坐到另一个空位
			if (a != null) {
				int s = 0;
				while (taken(s)) {
					s++;
				}
				if (c.seat >= 0) {
					c.seat = -1;
					status(c, 1);
				}
				c.seat = s;
				status(c, 2);
			}
			break;
		case 101001: // 游戏配置：游戏中或空闲状态
			c.send(101, 100, new byte[] { (byte) (c.status == 5 ? 1 : 0), 0 });
			if (c.status != 5) {
				c.send(101, 101, new byte[0]);
			}
			break;
		case 100406: // 准备好了
			c.send(100, 407, new byte[0]);
			break;
		case 101002: // 举手：同桌至少两人且都举手了就开始游戏
			if (a != null && c.seat >= 0) {
				c.send(2, 102, score(a));
				status(c, 3);
				List<Conn> t = new ArrayList<Conn>();
				boolean all = true;
				for (Conn o : conns) {
					if (o.seat >= 0 && o.seat / CHAIRS == c.seat / CHAIRS) {
						t.add(o);
						all &= o.status == 3;
					}
				}
				for (int i = 0; all && t.size() > 1 && i < t.size(); i++) {
					status(t.get(i), 5);
				}
			}
			break;
		}
	}

	/** 2/101：c 的新状态与座位（不在座位上时桌椅为 65535）告诉所有已登录的人 */
	void status(Conn c, int status) {
		c.status = status;
		byte[] b = body(12).putInt(c.user.id).putShort(table(c)).putShort(chair(c)).put((byte) status).array();
		for (Conn o : conns) {
			if (o.user != null) {
				o.send(2, 101, b);
			}
		}
	}

	/** 2/100：用户资料、座位、状态与分数，帐号名作为类型 3 的附加数据 */
	static byte[] come(Conn c) {
		LoginServer.Account a = c.user;
		byte[] name = a.name.getBytes(GBK);
		ByteBuffer r = body(156 + name.length).putShort((short) a.face).putInt(4, a.id).putInt(8, a.id);
		r.put(28, (byte) a.gender).putShort(32, table(c)).putShort(34, chair(c)).put(36, (byte) c.status);
		r.putInt(44, a.score).putInt(48, a.eggs).putInt(84, 1).position(152);
		return r.putShort((short) name.length).putShort((short) 3).put(name).array();
	}

	static short table(Conn c) {
		return (short) (c.seat < 0 ? 65535 : c.seat / CHAIRS);
	}

	static short chair(Conn c) {
		return (short) (c.seat < 0 ? 65535 : c.seat % CHAIRS);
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
