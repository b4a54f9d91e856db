package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.R;

import org.junit.Test;

public class GetGoldTest extends AppTestBase {

	private LoginServer.Account openDialog(String name, int eggs) throws Exception {
		LoginServer.Account a = account(name);
		a.eggs = eggs;
		login(a.name);
		click(R.id.hall_get_tel_charge);
		return a;
	}

	private void enter(int first, int second, String a, String b) {
		((EditText) dialogView(first)).setText(a);
		((EditText) dialogView(second)).setText(b);
	}

	private boolean shown(int id) {
		return dialogView(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void tabsSwitchPanelsAndPhoneCreditIsExchanged() throws Exception {
		LoginServer.Account a = openDialog("huafei01", 45000);
		// 45000 points make two 10-yuan units, so the dialog opens on the phone credit tab
		assertEquals(true, shown(R.id.hall_recharge_start));
		dialogView(R.id.getgold).performClick();
		assertEquals(true, shown(R.id.hall_regold_start));
		// Each point buys 12 gold: 45,000 × 12 = 540,000.
		assertEquals("您拥有45,000话费点，可兑换540,000金币", dialogText(R.id.getgold_start_text));
		dialogView(R.id.getqb).performClick();
		assertEquals(true, shown(R.id.hall_getqb));
		assertFalse(shown(R.id.hall_regold_start));
		dialogView(R.id.bzhfd).performClick();
		assertEquals(true, shown(R.id.hall_bzhfd_frame));
		// the login server's memo tells what the points are
		assertTrue(dialogText(R.id.tv_bhd), dialogText(R.id.tv_bhd).startsWith("话费点在对局"));
		dialogView(R.id.getcharge).performClick();
		assertEquals(true, shown(R.id.hall_recharge_start));
		assertFalse(shown(R.id.hall_bzhfd_frame));

		// The first number has spaces, yet both entries count as equal. The space-free form is
		// what gets sent and confirmed.
		enter(R.id.getgold_phone_num, R.id.getgold_re_phone_num, "138 0000 0000", "13800000000");
		dialogView(R.id.getcharge_lqhf).performClick();
		waitFor("the exchange reply", new Cond() {
			public boolean ok() {
				return dialogText(R.id.dia_textView).replace("\n", "").equals("已兑换20元话费到手机13800000000");
			}
		});
		assertEquals("4/451", loginServer.requests.get(loginServer.requests.size() - 1));
		assertEquals(0, loginServer.lastBody.getInt(4));
		assertEquals("13800000000", sent(8));
		// Two 10-yuan units cost 20,000 points each: 45,000 − 40,000 = 5,000. The score stays
		// 5,000.
		assertEquals(5000, a.eggs);
		assertEquals("5,000", text(R.id.lGoldEggs));
		assertEquals("5,000", text(R.id.lScore));
	}

	@Test
	public void numbersAreCheckedBeforeAnythingIsSent() throws Exception {
		openDialog("huafei02", 45000);
		// Ten digits and a trailing letter are refused as malformed; two valid numbers that differ
		// are refused as a mismatch.
		String[][] cases = { { "1380000000", "1380000000", string(R.string.phone_num_erro) },
				{ "1380000000a", "1380000000a", string(R.string.phone_num_erro) },
				{ "13800000000", "13800000001", string(R.string.phone_num_diffrent) } };
		for (String[] c : cases) {
			enter(R.id.getgold_phone_num, R.id.getgold_re_phone_num, c[0], c[1]);
			dialogView(R.id.getcharge_lqhf).performClick();
			assertEquals(c[2], dialogText(R.id.dia_textView));
			// The error notice is closed before the next case, so each case reads its own text.
			dialogView(R.id.okbutton).performClick();
		}
		dialogView(R.id.getqb).performClick();
		String[][] qq = { { "123", "123", string(R.string.qq_num_erro) },
				{ "12345", "12346", string(R.string.qq_num_diffrent) } };
		for (String[] c : qq) {
			enter(R.id.getgold_qq_num, R.id.getgold_re_qq_num, c[0], c[1]);
			dialogView(R.id.getcharge_lqqb).performClick();
			assertEquals(c[2], dialogText(R.id.dia_textView));
			dialogView(R.id.okbutton).performClick();
		}
		// No case may reach the server.
		assertFalse(loginServer.requests.contains("4/451"));
	}

	@Test
	public void aRefusalShowsTheServersTextAndKeepsThePoints() throws Exception {
		LoginServer.Account a = openDialog("huafei03", 45000);
		// the points were spent elsewhere since the login: the server refuses with code 1
		a.eggs = 100;
		dialogView(R.id.getqb).performClick();
		enter(R.id.getgold_qq_num, R.id.getgold_re_qq_num, "123456", "123456");
		dialogView(R.id.getcharge_lqqb).performClick();
		waitForDialogText(R.id.login_prompt_text, "话费点不足");
		assertEquals("123456", sent(8));
		// After the refusal the shown points stay at the login's 45,000.
		assertEquals("45,000", text(R.id.lGoldEggs));
	}
}
