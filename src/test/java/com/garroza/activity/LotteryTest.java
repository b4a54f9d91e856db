package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.ApplyLotteryInfoAsyncTask;
import com.zalrifen.universal.scene.HallScene;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class LotteryTest extends AppTestBase {

	private void waitForLottery() throws InterruptedException {
		waitFor("the lottery", new Cond() {
			public boolean ok() {
				// The lottery counts as ready only once the first card takes clicks, not as soon
				// as it exists.
				return dialogView(R.id.iv_card0) != null && dialogView(R.id.iv_card0).isClickable();
			}
		});
	}

	/** Empties the pool but for one prize (1..9), picks a card and waits until the result panel shows. */
	private void draw(int prize, final int card) throws InterruptedException {
		// Only slot prize - 1 keeps a count, so that prize is the only one that can be drawn;
		// prize 6 is index 5.
		Arrays.fill(loginServer.prizePool, 0);
		loginServer.prizePool[prize - 1] = 1;
		// Card ids are found by name, so card must be the index of an existing tv_card_title and
		// iv_card pair, as 0, 2 and 4 are.
		final int title = act.getResources().getIdentifier("tv_card_title" + card, "id", act.getPackageName());
		dialogView(act.getResources().getIdentifier("iv_card" + card, "id", act.getPackageName())).performClick();
		waitFor("the card flip", new Cond() {
			public boolean ok() {
				return dialogView(title) != null && dialogView(title).getVisibility() == View.VISIBLE;
			}
		});
		// the other cards turn after 2 s, the result panel comes after 5 s more
		for (int t = 0; t < 6000; t += 20) {
			// 300 steps of 20 ms advance the paused main looper's clock by 6 s in all.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertEquals(View.VISIBLE, dialogView(R.id.ll_lottery_stage2).getVisibility());
	}

	/**
	 * The second field repeats the first; confirm checks the format and then that both match.
	 */
	private void enter(String a, String b) {
		((EditText) dialogView(R.id.et_phone_num1)).setText(a);
		((EditText) dialogView(R.id.et_phone_num2)).setText(b);
		dialogView(R.id.iv_confirm).performClick();
	}

	@Test
	public void roundsOfDrawsClaimsAndLeaving() throws Exception {
		LoginServer.Account a = account("choujiang1");
		login(a.name);
		// Draws are set after login and before 4/220 is sent, so the reply offers 3.
		a.draws = 3;
		new ApplyLotteryInfoAsyncTask().execute(0);
		waitForLottery();
		HallScene hall = (HallScene) scene();
		// Back alone asks first; cancel keeps the lottery open.
		hall.lotteryDlg.onBackPressed();
		dialogView(R.id.dia_cancel).performClick();
		assertEquals(true, hall.lotteryDlg.isShowing());

		draw(6, 0);
		assertEquals("灰土宝箱", dialogText(R.id.tv_card_title0));
		assertEquals("恭喜您获得了灰土宝箱", dialogText(R.id.tv_lt_title));
		assertEquals("5000金币", dialogText(R.id.tv_lt_content));
		assertEquals("您剩余抽奖次数：2", dialogText(R.id.tv_lt_surplus));
		// The 5000 gold of the prize is already in the hall's score.
		assertEquals("10,000", text(R.id.lScore));
		// closing a gold prize asks for the next round while draws remain
		dialogView(R.id.iv_confirm).performClick();
		waitForLottery();

		draw(3, 4);
		assertEquals("恭喜您获得了白银宝箱", dialogText(R.id.tv_lt_title));
		assertEquals(" 50元话费", dialogText(R.id.tv_lt_title2));
		// Ten digits fail the format check before the two entries are compared; okbutton closes
		// each error dialog.
		enter("1390000000", "1390000000");
		assertEquals(string(R.string.phone_num_erro), dialogText(R.id.dia_textView));
		dialogView(R.id.okbutton).performClick();
		enter("13900000000", "13900000001");
		assertEquals(string(R.string.phone_num_diffrent), dialogText(R.id.dia_textView));
		dialogView(R.id.okbutton).performClick();
		enter("13900000000", "13900000000");
		waitForDialogText(R.id.dia_textView, "操作成功，奖品将在三个工作日内到达您相应的帐号");
		// The phone claim goes out as 4/222 with the number in field 4.
		assertEquals("4/222", loginServer.requests.get(loginServer.requests.size() - 1));
		assertEquals("13900000000", sent(4));
		dialogView(R.id.okbutton).performClick();
		waitForLottery();

		// leaving asks first; yes closes the lottery
		hall = (HallScene) scene();
		hall.lotteryDlg.onBackPressed();
		dialogView(R.id.dia_ok).performClick();
		assertFalse(hall.lotteryDlg.isShowing());
		// Each round is 4/220 then 4/221; the claim adds 4/222 before the third 4/220, and leaving
		// sends nothing more.
		assertEquals(Arrays.asList("4/220", "4/221", "4/220", "4/221", "4/222", "4/220"),
				loginServer.requests.subList(loginServer.requests.size() - 6, loginServer.requests.size()));
	}

	@Test
	public void qqNumbersAreCheckedAndTheLastDrawEndsTheRounds() throws Exception {
		LoginServer.Account a = login("choujiang2");
		a.draws = 1;
		new ApplyLotteryInfoAsyncTask().execute(0);
		waitForLottery();
		draw(5, 2);
		// Prize 5 asks for a QQ number instead of a phone number.
		assertEquals("请输入QQ号：", dialogText(R.id.tv_lt_etitle1));
		enter("123", "123");
		assertEquals(string(R.string.qq_num_erro), dialogText(R.id.dia_textView));
		dialogView(R.id.okbutton).performClick();
		enter("12345", "12346");
		assertEquals(string(R.string.qq_num_diffrent), dialogText(R.id.dia_textView));
		dialogView(R.id.okbutton).performClick();
		enter("12345", "12345");
		waitForDialogText(R.id.dia_textView, "操作成功");
		assertEquals("", sent(4));
		// The QQ number goes in field 36 while field 4 stays empty.
		assertEquals("12345", sent(36));
		// no draws remain: closing the result starts no new round (whose wait dialog would show),
		// and 4/220 with no draws opens no lottery
		dialogView(R.id.okbutton).performClick();
		assertEquals(null, dialogView(R.id.wait_bj));
		new ApplyLotteryInfoAsyncTask().execute(0);
		waitFor("the 4/220 reply", new Cond() {
			public boolean ok() {
				return dialogView(R.id.wait_bj) == null;
			}
		});
		// The 4/220 reply closes the wait dialog but shows no cards.
		assertEquals(null, dialogView(R.id.iv_card0));
	}
}
