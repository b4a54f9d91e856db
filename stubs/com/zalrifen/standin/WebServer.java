// 运营方网页服务器的替身 (stand-in for the operator's web servers), used by runs and tests on 127.0.0.1:
// 公告、活动、推广、跑马灯、支付开关、价格表、下载地址与安装包、支付通知；只按收到的请求和自己持有的数据作答。
package com.zalrifen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebServer implements HttpHandler {

	static final String HD = "http://hd.cardhall.example/";
	static final String APK = "http://download.versionsite.example/apk/";

	// 公告 kindid -> {标题, 内容}
	static final Map<String, String[][]> notices = new HashMap<String, String[][]>();
	// 活动 kindId -> {标题, 内容, 图片, 是否显示详情}；活动从一天前开始，持续三十天
	public static final Map<String, String[][]> activities = new HashMap<String, String[][]>();
	static final int since = (int) (System.currentTimeMillis() / 1000) - 86400;
	// 推广游戏 kindId -> {图片, 游戏名, 描述, 安装包, 包名, 类名, 金币, 赠送, 充值说明}
	static final Map<String, String[]> promoGames = new HashMap<String, String[]>();
	// 渠道 -> {交叉营销开关, 图片, 标题, 内容(标题|内容), 包名, 平台安装包, 跑马灯}
	public static final Map<String, String[]> channels = new HashMap<String, String[]>();
	// 支付开关 operators -> 首充方式|充值方式|ismatters
	static final Map<String, String> switches = new HashMap<String, String>();
	// 价格表 price0..price3
	static final int[][] prices = { { 10, 6, 8, 10 }, { 20, 12, 16, 20 }, { 50, 30, 40, 50 }, { 100, 60, 80, 100 } };
	// 游戏标识 -> 安装包名；可下载的安装包
	static final Map<String, String> games = new HashMap<String, String>();
	static final Set<String> apks = new HashSet<String>();
	// 图片 -> 颜色
	static final Map<String, Integer> images = new HashMap<String, Integer>();

	static {
		notices.put("500", new String[][] { { "系统公告", "服务器将于每周二凌晨维护，维护期间无法登录游戏。" },
				{ "防骗提示", "官方不会索要您的密码，请妥善保管账号。" } });
		activities.put("500", new String[][] { { "新手礼包", "新注册玩家首日登录即送金币。", "huodong1.png", "true" },
				{ "充值返利", "活动期间充值即返二成金币。", "huodong2.png", "true" },
				{ "每日任务", "每日完成十局游戏可领奖励。", "huodong3.png", "false" } });
		promoGames.put("500", new String[] { "promo.png", "棋牌平台", "多款棋牌游戏一站畅玩", APK + "platform.apk",
				"com.zalrifen.platform", "com.zalrifen.platform.MainActivity", "10000", "2000", "首次充值额外赠送金币" });
		channels.put("6868", new String[] { "1", "promo.png", "棋牌平台", "下载平台领取金币|更多游戏等你来玩",
				"com.zalrifen.platform", "platform.apk", "欢迎来到棋牌大厅，文明游戏，祝您好运！" });
		switches.put("chmobile", "mm|zfb|0");
		switches.put("unicom", "zyf|zfb|0");
		switches.put("telecom", "zyf|wx|0");
		String[] g = { "500", "phz", "310", "sdh", "400", "csmj", "320", "pdk", "300", "ddz", "330", "zjh", "520", "zp", "800", "ppt" };
		for (int i = 0; i < g.length; i += 2) {
			games.put(g[i], g[i + 1]);
			apks.add(g[i + 1] + ".apk");
		}
		apks.add("platform.apk");
		images.put("huodong1.png", 0xd04030);
		images.put("huodong2.png", 0x30a050);
		images.put("huodong3.png", 0x3060c0);
		images.put("promo.png", 0xe0a020);
	}

	/** 最近一次支付通知的参数（totalfee, appname, uid, order），收到前为 null */
	public static Map<String, String> lastPayNotify;
	/** 测试用：这些路径一律回 500 */
	public static final Set<String> failPaths = new HashSet<String>();
	/** 测试用：这些路径的内容只发出一半，连接就断开 */
	public static final Set<String> cutPaths = new HashSet<String>();

	static List<HttpServer> servers;

	/** 在 127.0.0.1 的 80、8090、10800、16800 端口启动 */
	public static synchronized void start() throws IOException {
		if (servers != null)
			return;
		servers = new ArrayList<HttpServer>();
		for (int port : new int[] { 80, 8090, 10800, 16800 }) {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", new WebServer());
			s.start();
			servers.add(s);
		}
	}

	public static synchronized void stop() {
		if (servers == null)
			return;
		for (HttpServer s : servers)
			s.stop(0);
		servers = null;
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = null;
		int code = 500;
		if (!failPaths.contains(path)) {
			try {
				body = answer(ex, ex.getLocalAddress().getPort() + path, query(ex.getRequestURI().getRawQuery()));
				code = body == null ? 404 : 200;
			} catch (Exception e) {
				code = 400;
			}
		}
		if (body != null && cutPaths.contains(path)) {
			// 分块发出一半后抛出：服务器不发结束块就关掉连接
			ex.sendResponseHeaders(code, 0);
			ex.getResponseBody().write(body, 0, body.length / 2);
			ex.getResponseBody().flush();
			throw new IOException("connection cut");
		}
		ex.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null)
			ex.getResponseBody().write(body);
		ex.close();
	}

	static byte[] answer(HttpExchange ex, String key, Map<String, String> q) throws Exception {
		if (key.startsWith("80/Images/") && images.containsKey(key.substring(10))) {
			BufferedImage im = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[96 * 64];
			Arrays.fill(px, images.get(key.substring(10)));
			im.setRGB(0, 0, 96, 64, px, 0, 96);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(im, "png", out);
			ex.getResponseHeaders().set("Content-Type", "image/png");
			return out.toByteArray();
		}
		if (key.startsWith("80/apk/") && apks.contains(key.substring(7))) {
			// 形似安装包的 zip
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			zip.write(key.substring(7).getBytes("UTF-8"));
			// 几十 KB 不可压缩的内容，更新提示才有大小可写
			byte[] dex = new byte[40 * 1024];
			new Random(key.hashCode()).nextBytes(dex);
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(dex);
			zip.close();
			ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			return out.toByteArray();
		}
		if (key.equals("80/Ajax/GetNotifyInfo.ashx")) {
			// 没有公告时回空对象
			JSONObject o = new JSONObject();
			String[][] n = notices.get(q.get("kindid"));
			if (n != null) {
				JSONArray a = new JSONArray();
				for (String[] t : n)
					a.put(new JSONObject().put("NotifyTitle", t[0]).put("NotifyContent", t[1]));
				o.put("alertDisplay", true).put("notifyInfo", a);
			}
			return text(ex, "application/json", o.toString());
		}
		if (key.equals("80/Ajax/GetActivityInfo.ashx")) {
			JSONArray r = new JSONArray();
			String kind = q.get("kindId");
			String[][] h = activities.get(kind);
			if (h != null) {
				JSONArray a = new JSONArray();
				for (int i = 0; i < h.length; i++)
					a.put(new JSONObject().put("ActivityTitle", h[i][0]).put("ActivityContent", h[i][1])
							.put("ImgName", h[i][2]).put("Picturelink", HD + "Images/" + h[i][2])
							.put("IsShowDetail", h[i][3]).put("LinkUrl", HD + "Activity/Detail.aspx?kindId=" + kind + "&id=" + i)
							.put("Sort", "" + (i + 1)).put("IsOpen", true).put("StartDate", since)
							.put("EndDate", since + 30 * 86400));
				r.put(new JSONObject().put("newDisplay", h.length).put("activityInfo", a));
			}
			return text(ex, "application/json", r.toString());
		}
		if (key.equals("80/Activity/Detail.aspx")) {
			String[] h = activities.get(q.get("kindId"))[Integer.parseInt(q.get("id"))];
			return text(ex, "text/html", "<html><body><h3>" + h[0] + "</h3><p>" + h[1] + "</p></body></html>");
		}
		if (key.equals("80/Promotion/GetPromotionGame.ashx")) {
			JSONArray r = new JSONArray();
			String[] p = promoGames.get(q.get("kindId"));
			if (p != null)
				r.put(new JSONObject().put("promoOjb", new JSONObject().put("Icon_url", HD + "Images/" + p[0])
						.put("GameName", p[1]).put("Desc", p[2]).put("Apk_url", p[3]).put("Package", p[4])
						.put("PackageNameClass", p[5])).put("rechargeOjb", new JSONObject()
						.put("Gold", Integer.parseInt(p[6])).put("Give", Integer.parseInt(p[7])).put("Des", p[8])));
			return text(ex, "application/json", r.toString());
		}
		if (key.equals("80/dynamicupdate/version.txt")) {
			JSONObject o = new JSONObject();
			for (int i = 0; i < prices.length; i++)
				o.put("" + i, new JSONObject().put("price0", prices[i][0]).put("price1", prices[i][1])
						.put("price2", prices[i][2]).put("price3", prices[i][3]));
			return text(ex, "text/plain", o.toString());
		}
		if (key.equals("80/stl.ashx")) {
			// url=手机号-用户ID-游戏标识，回该游戏安装包的下载地址
			String u = q.get("url");
			String game = games.get(u.substring(u.lastIndexOf('-') + 1));
			return game == null ? null : text(ex, "text/plain", APK + game + ".apk");
		}
		String[] c = channels.get(q.get(key.equals("8090/Zjd_5_Version") ? "channel" : "channelid"));
		if (key.equals("8090/ZjdQp_0_Promotion2"))
			return portal(ex, c == null ? null : new JSONObject().put("promotion", c[0]).put("iconurl", HD + "Images/" + c[1])
					.put("title", base64(c[2])).put("message", base64(c[3])).put("packagename", c[4]));
		if (key.equals("8090/Zjd_5_Version"))
			return portal(ex, c == null ? null : new JSONObject().put("appurl", APK + c[5]));
		if (key.equals("8090/ZjdQp_0_Marquee"))
			return portal(ex, c == null ? null : base64(c[6]));
		if (key.equals("10800/PaymentSwitch/PaymentSwitch.jsp")) {
			String s = switches.get(q.get("operators"));
			return s == null ? null : text(ex, "text/plain", s);
		}
		if (key.equals("16800/pay/Alipay")) {
			// 只记录通知，不做任何支付
			lastPayNotify = q;
			return text(ex, "text/plain", "success");
		}
		return null;
	}

	// {code, message, bodymessage}；没有数据时 code 非 "0000"
	static byte[] portal(HttpExchange ex, Object body) throws Exception {
		JSONObject o = body == null ? new JSONObject().put("code", "0001").put("message", "无数据")
				: new JSONObject().put("code", "0000").put("message", "成功").put("bodymessage", body);
		return text(ex, "application/json", o.toString());
	}

	static String base64(String s) throws IOException {
		return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
	}

	static byte[] text(HttpExchange ex, String type, String s) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		return s.getBytes("UTF-8");
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		return q;
	}
}
