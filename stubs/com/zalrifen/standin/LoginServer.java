package com.zalrifen.standin;

import com.zalrifen.universal.utils.NetCommun;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 运营方登录服务器的替身（供运行与测试使用）：帐号存在内存里，按 protocol.md §5/§7 由请求和所存数据作答；
 * 同时启动服务器列表里的游戏服务器替身 GameServer。
 */
public class LoginServer extends StandinServer {

	/** 注册赠送金币与话费点、绑定手机赠送金币、充值卡每元金币、每个新好友奖励的金币与话费点 */
	static final int REG_SCORE = 5000, REG_EGGS = 1000, PHONE_BONUS = 2000, CZ_RATE = 10000, FRIEND_GOLD = 3000, FRIEND_EGGS = 300;
	/** 等级标准（4/453 style 0）与各等级的底分（style = 游戏类型） */
	static final int[] LEVELS = { 0, 1000, 10000, 50000, 100000, 500000, 1000000, 5000000 };
	static final int[] CELLS = { 0, 10, 20, 50, 100, 200, 500, 1000 };
	/**
	 * 各游戏的配置 (Receive1_456)：类型、名称、图标开关、状态（0 研发中，1 内测中，2 维护中）。
	 * 第一个是本应用，其他游戏各是一个应用；安装包都在网页服务器替身上。
	 */
	static final int[] KINDS = { 500, 310, 400, 320, 300, 330, 520, 800 };
	static final String[] GAMES = { "phz", "sdh", "csmj", "pdk", "ddz", "zjh", "zp", "ppt" };
	static final int[] ICONS = { 1, 0, 0, 1, 1, 1, 1, 0 }, STATS = { 1, 2, 1, 1, 1, 1, 1, 0 };
	static final String NOTICE = "欢迎来到游戏大厅";
	/** 1/7 的说明 (HuoDongInfo)：话费点怎么来、怎么兑换 */
	static final String MEMO = "话费点在对局、任务和活动中获得，每20000话费点可兑换10元话费或10Q币，也可兑换金币。";
	static final String[] PRIZES = { "100000金币", "50000金币", "50元话费", "10元话费", "10Q币", "5000金币", "1000金币", "500金币", "200金币" };
	static final int[] PRIZE_GOLD = { 100000, 50000, 0, 0, 0, 5000, 1000, 500, 200 };

	/** 奖池里各奖品（1..9）剩余个数，抽奖按个数随机抽取 */
	public final int[] prizePool = { 1, 2, 1, 5, 5, 20, 100, 100, 100 };
	/** 4/457 生成的订单 "用户ID 支付方式 金额"；只是订单，不是付款 */
	public final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
	/** 服务器列表里的两个游戏服务器（端口 gamePort 与 gamePort+1） */
	public final GameServer game, next;
	/** 1/456 里各游戏的最新版本号 */
	public volatile String version = "1.0";
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** 充值卡 "卡号/密码" → 面值（元），只有测试 addCard 放入的卡有效 */
	final Map<String, Integer> cards = new HashMap<String, Integer>();
	final Random random = new Random();

	public static class Account {
		public String name, md5, machine = "", phone = "", place = "";
		public int id, face = 1, gender = 1, score = REG_SCORE, eggs = REG_EGGS, draws, age;
		/** 最近登录的游戏类型、未领取的奖品号、上次 4/211 时的好友数 */
		public int kind, prize, seen;
		/** 4/212 发来的通讯录号码 */
		public final Set<String> contacts = new HashSet<String>();
	}

	LoginServer(int port, int gamePort) throws IOException {
		super(port);
		game = new GameServer(gamePort, this);
		next = new GameServer(gamePort + 1, this);
	}

	/** 启动登录服务器（如 9001）和它列出的两个游戏服务器 */
	public static LoginServer start(int port, int gamePort) throws IOException {
		LoginServer s = new LoginServer(port, gamePort);
		s.listen();
		s.game.listen();
		s.next.listen();
		return s;
	}

	/** 运行时启动：LoginServer [登录端口 [游戏端口]]，默认 9001、9002 */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 9001, args.length > 1 ? Integer.parseInt(args[1]) : 9002);
		Thread.sleep(Long.MAX_VALUE);
	}

	@Override
	public void stop() {
		super.stop();
		game.stop();
		next.stop();
	}

	public Account account(String name) {
		synchronized (StandinServer.class) {
			return accounts.get(name);
		}
	}

	/** 直接注册一个帐号（与 1/3 相同，机器码为空） */
	public Account register(String name, String password) {
		synchronized (StandinServer.class) {
			return add(name, NetCommun.md5(password));
		}
	}

	/** 放入一张充值卡，面值 fee 元 */
	public void addCard(String no, String pwd, int fee) {
		synchronized (StandinServer.class) {
			cards.put(no + "/" + pwd, fee);
		}
	}

	Account add(String name, String md5) {
		Account a = new Account();
		a.id = 10001 + accounts.size();
		a.name = name;
		a.md5 = md5;
		accounts.put(name, a);
		return a;
	}

	Account byId(int id) {
		for (Account a : accounts.values()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	Account byPhone(String phone) {
		for (Account a : accounts.values()) {
			if (!phone.isEmpty() && a.phone.equals(phone)) {
				return a;
			}
		}
		return null;
	}

	static int level(int score) {
		int l = 0;
		while (l < 7 && score >= LEVELS[l + 1]) {
			l++;
		}
		return l;
	}

	@Override
	void handle(Conn c, int main, int sub, ByteBuffer b) {
		Account a = main == 4 && b.limit() >= 4 ? byId(b.getInt(0)) : null;
		if (main == 4 && sub != 456 && sub != 400 && a == null) {
			error(c, 1, "帐号不存在");
			return;
		}
		String err;
		switch (main * 1000 + sub) {
		case 1007: // 启动：登录配置，各游戏配置，最后 kind 0
			ByteBuffer r = str(body(156).putInt(REG_SCORE).putInt(REG_EGGS).putInt(CZ_RATE), MEMO, 128);
			r.putInt(140, game.online()).putInt(152, PHONE_BONUS);
			c.send(1, 7, r.array());
			for (int i = 0; i < KINDS.length; i++) {
				String pkg = i == 0 ? "com.garroza.activity" : "com.zalrifen." + GAMES[i];
				r = str(str(body(360).putInt(KINDS[i]), NOTICE, 128), version, 10);
				r.putInt(144, ICONS[i]).putInt(148, STATS[i]).position(152);
				str(str(r, "[" + pkg + "]", 50), "[" + pkg + (i == 0 ? ".LoadingLoginActivity]" : ".GameActivity]"), 50);
				str(r, "[" + WebServer.APK + GAMES[i] + ".apk]", 100);
				c.send(1, 456, r.array());
			}
			c.send(1, 456, new byte[4]);
			break;
		case 4456: // 活动配置：没有活动
			c.send(4, 456, new byte[236]);
			break;
		case 1001: // 帐号登录
			a = accounts.get(str(b, 8, 32));
			if (a == null || !a.md5.equals(str(b, 40, 33))) {
				error(c, 1, "帐号或密码错误");
			} else {
				logon(c, a, b.getInt(4));
			}
			break;
		case 1003: // 注册
			String name = str(b, 40, 32);
			if (name.isEmpty() || accounts.containsKey(name)) {
				error(c, 1, "该帐号已被注册");
				break;
			}
			a = add(name, str(b, 72, 33));
			a.face = b.getShort(0);
			a.gender = b.get(2);
			a.machine = str(b, 105, 32);
			logon(c, a, b.getInt(4));
			break;
		case 1005: // 找回密码；名字 "0" 时列出本机注册的帐号
			name = str(b, 0, 32);
			if (name.equals("0")) {
				// "名字}名字}个数"：客户端 split 后丢掉最后一段
				String list = "";
				int n = 0;
				for (Account o : accounts.values()) {
					if (o.machine.equals(str(b, 32, 33)) && (list + o.name + "}").getBytes(GBK).length < 266) {
						list += o.name + "}";
						n++;
					}
				}
				r = body(274).putInt(n == 0 ? 1 : 0);
				c.send(1, 111, str(r, n == 0 ? "本机没有注册过帐号" : list + n, 270).array());
			} else {
				// 服务器只存有密码的 md5：找回时重设一个新密码，存它的 md5，发回明文
				a = accounts.get(name);
				String pwd = "";
				if (a != null) {
					pwd = "pw" + (1000 + random.nextInt(9000));
					a.md5 = NetCommun.md5(pwd);
				}
				r = str(body(168).putInt(a == null ? 1 : 0), pwd, 33);
				c.send(1, 105, str(r, a == null ? "帐号不存在" : "", 131).array());
			}
			break;
		case 1208: // 手机、邮箱：客户端没有对应的回复消息，用 1/101 提示
			a = byId(b.getInt(0));
			error(c, a == null ? 1 : 0, a == null ? "帐号不存在"
					: "已收到手机" + str(b, b.limit() - 64, 32) + "、邮箱" + str(b, b.limit() - 32, 32));
			break;
		case 4228: // 绑定手机，第一次绑定送金币（回复 4/208）
			String phone = str(b, 4, 32);
			err = phone.isEmpty() ? "手机号为空" : byPhone(phone) != null && byPhone(phone) != a ? "该手机号已被绑定" : null;
			if (err == null && a.phone.isEmpty()) {
				a.score += PHONE_BONUS;
			}
			if (err == null) {
				a.phone = phone;
			}
			result(c, 208, err, "手机号绑定成功", a.score);
			break;
		case 4400: // 赠送金币：帐号名和密码是赠送人，ID 是接收人
			Account from = accounts.get(str(b, 8, 32));
			int v = b.getInt(4);
			err = from == null || !from.md5.equals(str(b, 40, 33)) ? "帐号或密码错误" : a == null ? "接收帐号不存在"
					: v <= 0 || v > from.score ? "金币不足" : null;
			if (err == null) {
				from.score -= v;
				a.score += v;
			}
			result(c, 400, err, "成功赠送" + v + "金币", from == null ? 0 : from.score);
			break;
		case 4410: // 充值卡
			String card = str(b, 4, 32) + "/" + str(b, 36, 32);
			err = cards.containsKey(card) ? null : "卡号或密码错误";
			if (err == null) {
				a.score += cards.remove(card) * CZ_RATE;
			}
			result(c, 410, err, "充值成功", a.score);
			break;
		case 4454: // 充值卡（带面值）
			card = str(b, 12, 32) + "/" + str(b, 44, 32);
			err = Integer.valueOf(b.getInt(8)).equals(cards.get(card)) ? null : "卡号、密码或面值错误";
			if (err == null) {
				a.score += cards.remove(card) * CZ_RATE;
			}
			result(c, 454, err, "充值成功", a.score);
			break;
		case 4451: // 话费点兑换：0 话费，1 金币（每点 12 金币），2 Q币；每 20000 点换 10 元
			int type = b.getInt(4), units = a.eggs / 20000;
			err = !a.md5.equals(str(b, 41, 33)) ? "密码错误" : (type == 1 ? a.eggs <= 0 : units == 0) ? "话费点不足" : null;
			String ok = null;
			if (err == null && type == 1) {
				ok = "兑换成功，获得" + a.eggs * 12 + "金币";
				a.score += a.eggs * 12;
				a.eggs = 0;
			} else if (err == null) {
				ok = "已兑换" + units * 10 + (type == 0 ? "元话费到手机" : "Q币到QQ") + str(b, 8, 33);
				a.eggs -= units * 20000;
			}
			result(c, 451, err, ok, a.score, a.eggs);
			break;
		case 4457: // SDK 充值下单
			orders.add(a.id + " " + str(b, 4, 3) + " " + b.getInt(8));
			result(c, 457, null, "订单已生成", orders.size());
			break;
		case 4210: // 好友：绑定的手机号在本人通讯录里的帐号
			List<Account> f = new ArrayList<Account>();
			for (Account o : accounts.values()) {
				if (o != a && a.contacts.contains(o.phone) && f.size() < 70) {
					f.add(o);
				}
			}
			int fresh = Math.max(0, f.size() - a.seen);
			r = body(f.isEmpty() ? 24 : 6744).putInt(f.size()).putInt(fresh).putInt(FRIEND_GOLD).putInt(FRIEND_EGGS);
			r.putInt(fresh * FRIEND_GOLD).putInt(fresh * FRIEND_EGGS);
			for (int i = 0; i < f.size(); i++) {
				Account o = f.get(i);
				r.putInt(24 + 4 * i, o.face).putInt(304 + 4 * i, o.id).putLong(584 + 8 * i, o.eggs).putLong(1144 + 8 * i, o.score);
				r.putInt(1704 + 4 * i, Math.min(o.name.getBytes(GBK).length, 32)).putInt(1984 + 4 * i, o.phone.length());
				str((ByteBuffer) r.position(2264 + 32 * i), o.name, 32);
				str((ByteBuffer) r.position(4504 + 32 * i), o.phone, 32);
			}
			c.send(4, 213, r.array()); // 连接保持，客户端接着发 4/220
			break;
		case 4211: // 新好友已看过：发放他们的奖励
			int seen = a.seen;
			a.seen = 0;
			for (Account o : accounts.values()) {
				if (o != a && a.contacts.contains(o.phone)) {
					a.seen++;
				}
			}
			a.score += (a.seen - seen) * FRIEND_GOLD;
			a.eggs += (a.seen - seen) * FRIEND_EGGS;
			c.send(4, 214, new byte[0]);
			break;
		case 4212: // 通讯录号码：0 邀请，1 已是玩家，2 自己
			phone = str(b, 4, 32);
			if (!phone.isEmpty()) {
				a.contacts.add(phone);
			}
			Account o = byPhone(phone);
			c.send(4, 216, str(body(128), "帐号" + a.name + "邀你一起玩", 128).array());
			c.send(4, 215, body(4).putInt(o == a ? 2 : o != null ? 1 : 0).array());
			break;
		case 4220: // 剩余抽奖次数
			c.send(4, 220, body(8).putInt(0).putInt(a.draws).array());
			break;
		case 4221: // 抽奖
			int total = 0, no = 0;
			for (int p : prizePool) {
				total += p;
			}
			if (a.draws <= 0 || total == 0) {
				error(c, 1, a.draws <= 0 ? "您没有抽奖次数了" : "奖池已空");
				break;
			}
			for (int t = random.nextInt(total); t >= prizePool[no]; no++) {
				t -= prizePool[no];
			}
			prizePool[no]--;
			a.draws--;
			a.prize = no + 1;
			a.score += PRIZE_GOLD[no];
			r = str(str(body(4940).putInt(0).putInt(a.draws).putShort((short) 1).putShort((short) (no + 1)), a.phone, 32), "", 32);
			r.putInt(PRIZE_GOLD[no]);
			for (int i = 0; i < 9; i++) {
				str(r.putShort((short) (i + 1)), PRIZES[i], 32).putShort((short) 0).putInt(prizePool[i]);
				str(r, PRIZE_GOLD[i] > 0 ? "金币已存入您的帐户" : i == 4 ? "请填写QQ号领取" : "请填写手机号领取", 500);
			}
			c.send(4, 221, r.array());
			break;
		case 4222: // 领奖：话费奖（3、4）要手机号，Q币奖（5）要 QQ 号
			boolean got = (a.prize == 3 || a.prize == 4) && !str(b, 4, 32).isEmpty() || a.prize == 5 && !str(b, 36, 32).isEmpty();
			if (got) {
				a.prize = 0;
			}
			c.send(4, 222, body(8).putInt(0).putInt(got ? 1 : 0).array());
			break;
		}
	}

	/** 1/100、4/453（等级标准与本游戏底分）、2/103、1/102 */
	void logon(Conn c, Account a, int plaza) {
		a.kind = plaza / 100 * 10;
		byte[] place = a.place.getBytes(GBK);
		ByteBuffer r = body(232 + place.length).putShort((short) a.face).put((byte) a.gender).put((byte) 0).putInt(a.id).putInt(a.id).putInt(a.score);
		r.putInt(44, a.eggs).putInt(48, a.age).putInt(56, 1).position(228); // weekWinCount 也是在线人数的倍数
		c.send(1, 100, r.putShort((short) place.length).putShort((short) 306).put(place).array()); // 306 所在地
		r = body(36).putInt(0);
		for (int l : LEVELS) {
			r.putInt(l);
		}
		c.send(4, 453, r.array());
		r = body(36).putInt(a.kind);
		for (int l : CELLS) {
			r.putInt(l);
		}
		c.send(4, 453, r.array());
		boolean big = plaza == 3205 || plaza == 5005;
		// 本游戏的房间是两个游戏服务器替身；其他游戏的房间没有替身（端口 0），在线人数是最近登录那个游戏的帐号数
		int size = big ? 80 : 68, rooms = 0;
		GameServer[] own = { game, next };
		r = body(size * (KINDS.length + 1));
		for (int i = 0; i < KINDS.length; i++) {
			boolean mine = KINDS[i] == a.kind;
			for (int j = 0; j < (mine ? own.length : 1); j++, rooms++) {
				GameServer gs = mine ? own[j] : null;
				int online = mine ? gs.online() : 0;
				for (Account o : accounts.values()) {
					if (!mine && o.kind == KINDS[i]) {
						online++;
					}
				}
				r.position(size * rooms);
				r.putShort((short) (j + 1)).putShort((short) KINDS[i]).putShort((short) (rooms + 1)).putShort((short) 0);
				r.putShort((short) (mine ? gs.server.getLocalPort() : 0)).putShort((short) 0).putInt(0x0100007F); // 127.0.0.1
				str(r.putInt(online).putInt(mine ? gs.max : 1000).putInt(mine ? GameServer.MIN_SCORE : 0).putInt(0), "房间" + (rooms + 1), 32).putInt(CELLS[1]);
				if (big && mine) {
					// 在线玩家按等级：紫金、黄金、白银、青铜、其他
					int[] n = new int[5];
					for (Conn g : gs.conns) {
						if (g.user != null) {
							int l = level(g.user.score);
							n[l > 3 ? 7 - l : 4]++;
						}
					}
					for (int k : n) {
						r.putShort((short) k);
					}
				}
			}
		}
		c.send(2, 103, Arrays.copyOf(r.array(), size * rooms));
		c.send(1, 102, new byte[0]);
	}

	/** 4/xxx 的结果：i32 错误代号，各个 i32 值，txt[131] */
	static void result(Conn c, int sub, String err, String ok, int... values) {
		ByteBuffer r = body(135 + 4 * values.length).putInt(err == null ? 0 : 1);
		for (int v : values) {
			r.putInt(v);
		}
		c.send(4, sub, str(r, err == null ? ok : err, 131).array());
	}
}
