package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alipay.sdk.app.PayTask;
import com.garroza.activity.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrifen.dao.ZFBJiLuDao;
import com.zalrifen.recharge.zhifubao.AlipayActivity;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.gamedlg.RechargeMethod;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

public class RechargeTest extends AppTestBase {

	@After
	public void unpaid() {
		// The pay classes' answers are static, so they are put back to unpaid after each test;
		// otherwise a payment set by one test would reach the next.
		WXAPIFactory.payErrCode = -2;
		PayTask.resultStatus = "6001";
	}

	/** From the hall's recharge button through an amount to a way; returns the started pay screen. */
	private Intent pay(int amount, int way) throws Exception {
		click(R.id.hall_recharge_gold);
		dialogView(amount).performClick();
		dialogView(way).performClick();
		// The pay screen is only asked to start; result() runs it from this intent.
		return shadowOf(act).getNextStartedActivity();
	}

	/** Runs the pay screen and waits for its result dialog. */
	private AlertDialog result(Class<? extends Activity> type, Intent intent) throws Exception {
		// Cleared so the latest dialog is this pay screen's, not an earlier one.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(type, intent).setup();
		waitFor("the pay result", new Cond() {
			public boolean ok() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void alipayAnswersUnpaidAndNoGoldIsAdded() throws Exception {
		LoginServer.Account a = account("chongzhi1");
		login(a.name);
		WebServer.lastPayNotify = null;
		click(R.id.hall_recharge_gold);
		dialogView(R.id.btn_twenty).performClick();
		// The 20 yuan button shows the 900万 amount before a way is chosen.
		assertEquals("获得：900万 游戏币        价格：20元", dialogText(R.id.tv_rechargemsg));
		dialogView(R.id.btn_recharge_alipay).performClick();
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(AlipayActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("支付未完成", message(result(AlipayActivity.class, i)));
		String record = new ZFBJiLuDao().queryAllZFBJiLu().get(0);
		// an order number of its own: the user's id and a time
		String no = RechargeMethod.orderID;
		// The id must be followed by more characters, not be the whole number.
		assertTrue(no, no.startsWith(a.id + "") && no.length() > (a.id + "").length());
		// Even unpaid, the Alipay answer is recorded with status 6001, the order number and the 20
		// yuan.
		assertTrue(record, record.startsWith("resultStatus={6001}") && record.contains("out_trade_no=" + no + "&total_fee=20&"));
		assertNull(WebServer.lastPayNotify);
		// No notice and no gold on 6001: the score stays at 5000.
		assertEquals(5000, a.score);
		assertEquals("5,000", text(R.id.lScore));
	}

	@Test
	public void wechatShowsItsAnswerAndOnlyAPaymentSendsTheNotice() throws Exception {
		login("chongzhi2");
		WebServer.lastPayNotify = null;
		AlertDialog d = result(WXPayEntryActivity.class, pay(R.id.btn_fifty, R.id.btn_recharge_wechat));
		assertEquals("支付已经取消", message(d));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// the test's own call makes the WeChat stand-in report a payment
		WXAPIFactory.payErrCode = 0;
		d = result(WXPayEntryActivity.class, pay(R.id.btn_ten, R.id.btn_recharge_wechat));
		assertEquals("微信支付成功,请重新登录游戏!", message(d));
		// The success dialog sends nothing yet; the notice goes only after OK.
		assertNull(WebServer.lastPayNotify);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the pay notice", new Cond() {
			public boolean ok() {
				return WebServer.lastPayNotify != null;
			}
		});
		// The 10 yuan button sends 1000, the fee in hundredths.
		assertEquals("1000", WebServer.lastPayNotify.get("totalfee"));
		assertEquals("chongzhi2", WebServer.lastPayNotify.get("uid"));
		assertEquals(PaymentgetInstance.getInstance().getWxOutTradNo(), WebServer.lastPayNotify.get("order"));
	}

	private ShadowTelephonyManager sim() {
		return shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void theSdkOrderGoesByTheCarrierOfTheSim() throws Exception {
		// Set before startApp so the started app reads this operator.
		sim().setSimOperator("46001");
		startApp();
		login("chongzhi3");
		RechargeMethod.isFirstOpenSDK = true;
		RechargeMethod.getInstance().startOtherRecharge();
		waitFor("the Alipay screen", new Cond() {
			public boolean ok() {
				return shadowOf(act).peekNextStartedActivity() != null;
			}
		});
		Intent i = shadowOf(act).getNextStartedActivity();
		assertEquals(AlipayActivity.class.getName(), i.getComponent().getClassName());
		// China Unicom with the default way: the Alipay SDK order, 4/457 "TBF" for 10 yuan
		assertEquals("4/457", loginServer.requests.get(loginServer.requests.size() - 1));
		assertEquals("TBF", sent(4));
		// The amount in yuan is field 8 of the request body.
		assertEquals(10, loginServer.lastBody.getInt(8));
		// The order id is the server's order count at that moment, as text.
		assertEquals(loginServer.orders.size() + "", RechargeMethod.orderID);
		// The flag is set by hand above; this call must clear it.
		assertEquals(false, RechargeMethod.isFirstOpenSDK);
		// the Alipay order carries the server's number and the 10 yuan
		result(AlipayActivity.class, i);
		String record = new ZFBJiLuDao().queryAllZFBJiLu().get(0);
		assertTrue(record, record.contains("out_trade_no=" + RechargeMethod.orderID + "&total_fee=10&"));
	}

	@Test
	public void simOperatorsPickTheCarrier() {
		// 46000, 46002 and 46007 give 1; 46001 and 46006 give 2; 46003 and 46005 give 3; 46011 and
		// an empty operator give 4.
		String[] ops = { "46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "" };
		int[] carriers = { 1, 1, 1, 2, 2, 3, 3, 4, 4 };
		for (int i = 0; i < ops.length; i++) {
			sim().setSimOperator(ops[i]);
			assertEquals(ops[i], carriers[i], RechargeMethod.getInstance().getCarrieroperator(act));
		}
	}
}
