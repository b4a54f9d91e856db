package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrifen.firend_circle.Hall_huodong_Dlg;
import com.zalrifen.firend_circle.HuoDong2014;
import com.zalrifen.http_protocol.HttpProtocol_getDownloadUrl;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.GongGao_Dlg;
import com.zalrifen.universal.gamedlg.GuideDlg;
import com.zalrifen.universal.gamedlg.GuideExitDlg;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.net.HttpRequestManager;
import com.zalrifen.universal.net.login.Receive1_100GPLoginSuccessMessage;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.utils.GetNetResource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web stand-in's jobs: notices, activities, promotion and marquee, prices and payment switch, download address. */
public class WebTest extends AppTestBase {

	/**
	 * These are the address prefixes the web server puts in its replies.
	 */
	static final String HD = "http://hd.cardhall.example/";
	static final String APK = "http://download.versionsite.example/apk/";

	PaymentgetInstance pay;

	/**
	 * This replaces the base start and runs before each test. The SIM operator must be set before
	 * super.startApp so the app sees it when it starts.
	 */
	@Before
	@Override
	public void startApp() throws Exception {
		// a China Mobile SIM, so the payment switch is asked
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator("46000");
		super.startApp();
		// Fetched after start so it holds what this start's requests filled in.
		pay = PaymentgetInstance.getInstance();
	}

	/**
	 * This throws ClassCastException if the view is not a TextView, and NullPointerException if
	 * the dialog has no such id.
	 */
	String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void noticeBoardShowsTheFirstNoticeAndItsDetailOpensTheActivities() throws Exception {
		login("gonggao01");
		GongGao_Dlg g = showing(GongGao_Dlg.class);
		assertEquals("系统公告", text(g, R.id.huodong_title));
		assertEquals("服务器将于每周二凌晨维护，维护期间无法登录游戏。", text(g, R.id.huodong_content));
		g.findViewById(R.id.huodong_showDetail).performClick();
		// The detail button closes the notice board before opening the activities.
		assertFalse(g.isShowing());
		assertEquals("新注册玩家首日登录即送金币。", text(showing(Hall_huodong_Dlg.class), R.id.content));
	}

	@Test
	public void activitiesShowTheBadgeAndTheListWithImagesDatesAndLinks() throws Exception {
		login("huodong01");
		// the badge counts three; the friends reply of the hall entry has opened the list once
		assertEquals(R.drawable.huodong_new3, shadowOf(view(R.id.huodong_new_num).getBackground()).getCreatedFromResId());
		// After login the mark is INVISIBLE. The button click makes it GONE, so the two states
		// differ.
		assertEquals(View.INVISIBLE, view(R.id.hall_huodong_new).getVisibility());
		showing(Hall_huodong_Dlg.class).findViewById(R.id.huodong_close).performClick();
		click(R.id.hall_huodong_btn);
		assertEquals(View.GONE, view(R.id.hall_huodong_new).getVisibility());
		final Hall_huodong_Dlg h = showing(Hall_huodong_Dlg.class);
		final ViewGroup items = (ViewGroup) h.findViewById(R.id.ll_main);
		assertEquals(3, items.getChildCount());
		// Images load in the background. Wait until every item has a drawable.
		waitFor("activity images", new Cond() {
			public boolean ok() {
				for (int i = 0; i < items.getChildCount(); i++) {
					if (((ImageView) items.getChildAt(i).findViewById(R.id.huodong)).getDrawable() == null) {
						return false;
					}
				}
				return true;
			}
		});
		// the first activity's days, from the reply's seconds
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		HuoDong2014 first = GetNetResource.HuoDongList.get(0);
		// The reply gives seconds. Multiplying by 1000L keeps it long: 1,600,000,000 × 1000 would
		// overflow an int.
		assertEquals(day.format(new Date(first.StartDate * 1000L)) + "---" + day.format(new Date(first.EndDate * 1000L)),
				text(h, R.id.date));
		// the first activity's detail opens its link
		assertEquals(View.VISIBLE, h.findViewById(R.id.huodong_okbutton).getVisibility());
		h.findViewById(R.id.huodong_okbutton).performClick();
		assertEquals(HD + "Activity/Detail.aspx?kindId=500&id=0",
				shadowOf((WebView) h.findViewById(R.id.webview)).getLastLoadedUrl());
		// the third has no detail
		View third = items.getChildAt(2).findViewById(R.id.huodong);
		// An ACTION_DOWN alone selects the item. No ACTION_UP is sent.
		third.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("每日完成十局游戏可领奖励。", text(h, R.id.content));
		assertEquals(View.INVISIBLE, h.findViewById(R.id.huodong_okbutton).getVisibility());
		// the second has ended (the last has not): after the first, its detail goes
		GetNetResource.HuoDongList.get(1).EndDate = (int) (System.currentTimeMillis() / 1000) - 60;
		MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
		// Touching the first item makes the button visible again. So the INVISIBLE that follows
		// comes from the ended date, not from the third item.
		items.getChildAt(0).findViewById(R.id.huodong).dispatchTouchEvent(down);
		assertEquals(View.VISIBLE, h.findViewById(R.id.huodong_okbutton).getVisibility());
		items.getChildAt(1).findViewById(R.id.huodong).dispatchTouchEvent(down);
		assertEquals(View.INVISIBLE, h.findViewById(R.id.huodong_okbutton).getVisibility());
	}

	@Test
	public void promotionAppAddressAndMarqueeShowInTheHallAndTheGuides() throws Exception {
		login("tuiguang01");
		// The three portal replies arrive separately. Wait for all of them.
		waitFor("portal replies", new Cond() {
			public boolean ok() {
				return pay.getPackagename() != null && pay.getZjdptAPPUrl() != null && pay.getMarqueeText() != null;
			}
		});
		assertEquals(HD + "Images/promo.png", pay.getIconurl());
		assertEquals(APK + "platform.apk", pay.getZjdptAPPUrl());
		assertEquals("com.zalrifen.platform", pay.getPackagename());
		assertEquals("首次充值额外赠送金币", GetNetResource.InfomationList.get(0).des);
		// back in the big hall offers the promotion before quitting; declining goes to the login screen
		act.onBackPressed();
		// Back in the big hall shows the exit guide first. The no-thanks button leaves to the
		// login screen.
		showing(GuideExitDlg.class).findViewById(R.id.btn_exit_noreceive).performClick();
		waitForScene(LoginScene.class);
		login("tuiguang01");
		assertEquals("欢迎来到棋牌大厅，文明游戏，祝您好运！", text(R.id.tv_dyjrw));
		// the hall offered the promotion once, whichever entry came after the replies
		int guides = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof GuideDlg) {
				guides++;
				assertEquals("棋牌平台", text(d, R.id.tv_title));
				assertEquals("下载平台领取金币", text(d, R.id.tv_msg));
				assertEquals("更多游戏等你来玩", text(d, R.id.tv_cont));
			}
		}
		assertEquals(1, guides);
	}

	@Test
	public void priceListAtStartAndPaymentSwitchAfterLogin() throws Exception {
		login("zhifu01");
		// price0 -> price3 - price1
		assertEquals("{50=20, 20=8, 100=40, 10=4}", GetNetResource.YiJiaMap.toString());
		waitFor("payment switch", new Cond() {
			public boolean ok() {
				return pay.getRecharge() != null;
			}
		});
		assertEquals("mm", pay.getfirstRecharge());
		assertEquals("zfb", pay.getRecharge());
	}

	@Test
	public void downloadAddressOfTheCurrentGame() throws Exception {
		login("xiazai01");
		// The uid is the one kept from this login's reply.
		String uid = Receive1_100GPLoginSuccessMessage.uid;
		assertEquals(APK + "phz.apk", HttpProtocol_getDownloadUrl.getDownloadUrl("13800138000", uid));
		// Every request to this path now fails, and the result must be null. The finally block
		// clears the list so other tests get replies.
		WebServer.failPaths.add("/stl.ashx");
		try {
			assertNull(HttpProtocol_getDownloadUrl.getDownloadUrl("13800138000", uid));
		} finally {
			WebServer.failPaths.clear();
		}
	}

	@Test
	public void anActivityMissingAKeyEndsTheListAndTheHallStillComes() throws Exception {
		String[][] held = WebServer.activities.get("500");
		// The middle activity has a null third field. The list stops there, so the valid third
		// entry is dropped too.
		WebServer.activities.put("500", new String[][] { held[0], { "无图活动", "没有图片名", null, "true" }, held[2] });
		try {
			login("huodong02");
		} finally {
			// Restored before the asserts so a failure cannot leak into other tests.
			WebServer.activities.put("500", held);
		}
		assertEquals(1, GetNetResource.HuoDongList.size());
		assertEquals("新手礼包", GetNetResource.HuoDongList.get(0).ActivityTitle);
	}

	@Test
	public void refusedOrFailedRequestsLeaveTheHallAsItWas() throws Exception {
		// Remove channel 6868 and fail all four paths. The finally block restores both.
		String[] channel = WebServer.channels.remove("6868");
		for (String p : new String[] { "/Ajax/GetNotifyInfo.ashx", "/Ajax/GetActivityInfo.ashx",
				"/Promotion/GetPromotionGame.ashx", "/PaymentSwitch/PaymentSwitch.jsp" }) {
			WebServer.failPaths.add(p);
		}
		final ThreadPoolExecutor portal = (ThreadPoolExecutor) HttpRequestManager.httpClient.getThreadPool();
		// Wait for three more finished tasks on the portal pool. Failed requests leave no result
		// to watch. For example, 7 already done means waiting for 10.
		final long done = portal.getCompletedTaskCount() + 3;
		try {
			login("shibai01");
			waitFor("portal and payment switch replies", new Cond() {
				public boolean ok() {
					return pay.getRecharge() != null && portal.getCompletedTaskCount() >= done;
				}
			});
			// Run what the finished requests posted to the main thread before checking the hall.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			WebServer.channels.put("6868", channel);
			WebServer.failPaths.clear();
		}
		// the switch falls back to Alipay for both ways
		assertEquals("zfb", pay.getfirstRecharge());
		assertEquals("zfb", pay.getRecharge());
		assertTrue(GetNetResource.gongGaoList.isEmpty() && GetNetResource.HuoDongList.isEmpty()
				&& GetNetResource.InfomationList.isEmpty());
		assertNull(pay.getMarqueeText());
		assertNull(pay.getZjdptAPPUrl());
		assertEquals(0, pay.getCrossPromotion());
		assertEquals("欢迎来到棋牌大厅，祝您游戏愉快！", text(R.id.tv_dyjrw));
		assertFalse(view(R.id.hall_huodong_new).isShown());
		assertNull(showing(GongGao_Dlg.class));
		assertNull(showing(GuideDlg.class));
		// back asks to quit without the promotion
		act.onBackPressed();
		// Without a promotion, back gives only the plain quit question.
		assertNull(showing(GuideExitDlg.class));
		waitForDialogText(android.R.id.message, "确定要退出吗？");
	}
}
