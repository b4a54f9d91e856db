package com.garroza.activity;

import static org.junit.Assert.assertEquals;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.GiveGoldProgressBarAsyncTask;
import com.zalrifen.universal.async.PhoneEmailProgressBarAsyncTask;
import com.zalrifen.universal.async.RechargeCardProgressBarAsyncTask;
import com.zalrifen.universal.async.RechargeProgressBarAsyncTask;
import com.zalrifen.universal.async.RegPhoneProgressBarAsyncTask;

import org.junit.Test;

/** The login-server tasks no screen starts, run as the code builds them. */
public class AccountTasksTest extends AppTestBase {

	private void waitForScore(final String score) throws InterruptedException {
		waitFor("score " + score, new Cond() {
			public boolean ok() {
				// The score label shows digits grouped with commas, e.g. "40,000".
				return text(R.id.lScore).equals(score);
			}
		});
	}

	/** Closes the tip after it showed this text. */
	private void tip(String text) throws InterruptedException {
		waitForDialogText(R.id.dia_textView, text);
		dialogView(R.id.okbutton).performClick();
	}

	@Test
	public void eachTaskSendsItsRequestAndTheReplyShows() throws Exception {
		LoginServer.Account a = account("zhanghu01"), b = account("zhanghu02");
		// A new account starts with 5000, which is too little for a 10000 gift.
		a.score = 50000;
		login(a.name);
		new GiveGoldProgressBarAsyncTask(act, b.id, 10000, "zhanghu01").execute(0);
		tip("成功赠送10000金币");
		// 50000 minus the 10000 gift. b goes from its starting 5000 to 15000.
		assertEquals("40,000", text(R.id.lScore));
		assertEquals(15000, b.score);

		new RegPhoneProgressBarAsyncTask(act, a.id, "13700000000").execute(0);
		tip("手机号绑定成功");
		// Binding a phone adds 2000: 40,000 becomes 42,000.
		assertEquals("42,000", text(R.id.lScore));
		assertEquals("4/228", loginServer.requests.get(loginServer.requests.size() - 1));

		loginServer.addCard("K1001", "P1001", 5);
		new RechargeProgressBarAsyncTask(act, a.id, "K1001", "P1001").execute(0);
		// A card worth 5 adds 50000: 42,000 becomes 92,000.
		waitForScore("92,000");
		tip("充值成功");
		loginServer.addCard("K2001", "P2001", 10);
		new RechargeCardProgressBarAsyncTask(act, a.id, (byte) 1, 10, "K2001", "P2001").execute(0);
		// A card worth 10 adds 100000, giving 192,000.
		waitForScore("192,000");
		tip("充值成功");

		new PhoneEmailProgressBarAsyncTask(act, a.id, "13700000000", "wanjia@mail.example").execute(0);
		tip("已收到手机13700000000、邮箱wanjia@mail.example");
		assertEquals("1/208", loginServer.requests.get(loginServer.requests.size() - 1));
	}

	@Test
	public void refusalsShowTheServersTextAndKeepTheScore() throws Exception {
		LoginServer.Account a = account("zhanghu03"), b = account("zhanghu04");
		b.phone = "13600000000";
		login(a.name);
		// 6000 is more than the 5000 a starts with.
		new GiveGoldProgressBarAsyncTask(act, b.id, 6000, "zhanghu03").execute(0);
		tip("金币不足");
		new RegPhoneProgressBarAsyncTask(act, a.id, "13600000000").execute(0);
		// The number is already b's phone.
		tip("该手机号已被绑定");
		loginServer.addCard("K3001", "P3001", 5);
		// The card exists, but the password does not match it.
		new RechargeProgressBarAsyncTask(act, a.id, "K3001", "P3002").execute(0);
		tip("卡号或密码错误");
		new RechargeCardProgressBarAsyncTask(act, a.id, (byte) 1, 10, "K3001", "P3001").execute(0);
		// Face value 10 given for a card worth 5.
		tip("卡号、密码或面值错误");
		assertEquals("5,000", text(R.id.lScore));
		assertEquals(5000, a.score);
	}
}
