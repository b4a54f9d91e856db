package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.zalrifen.dao.ZFBJiLuDao;
import com.zalrifen.logout.LogDebug;
import com.zalrifen.recharge.zhifubao.AlipayActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.utils.L;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class RecordsTest extends AppTestBase {

	/**
	 * Debug flags and the served version are shared state. Reset them after every test so the next
	 * test starts with logging off and version 1.0.
	 */
	@After
	public void switchesBack() {
		L.setDebug(false);
		LogDebug.setDebug(false);
		loginServer.version = "1.0";
	}

	@Test
	public void debugLogGoesToAFileAndKeepsTheNewestFive() throws Exception {
		File dir = act.getFilesDir();
		// This makes five old logs, 20200101000001.txt to …05.txt. The timestamp names sort oldest
		// first.
		for (int i = 1; i <= 5; i++) {
			new File(dir, "2020010100000" + i + ".txt").createNewFile();
		}
		L.setDebug(true);
		LogDebug.setDebug(true);
		// This test registers its own account, so it does not depend on any other test's user.
		loginServer.register("lg01", "abc123").draws = 0;
		login("lg01");
		String[] names = dir.list();
		Arrays.sort(names);
		assertEquals(5, names.length);
		// After the new log is made, only the newest five remain, so …01 is gone. The new log's
		// name sorts last, at names[4].
		assertEquals("20200101000002.txt", names[0]);
		String log = new String(Files.readAllBytes(new File(dir, names[4]).toPath()), "UTF-8");
		assertTrue(log.contains("新建Log：-----<" + names[4] + ">-----"));
		assertTrue(log.contains("发送消息----主命令：4，子命令：210"));
		assertTrue(log.contains("朋友圈  朋友总数:0"));
	}

	@Test
	public void eachAlipayAttemptIsRecordedNewestFirst() throws Exception {
		loginServer.register("lg02", "abc123").draws = 0;
		login("lg02");
		// The recharge runs twice, ten then twenty. The records are read newest first, so index 0
		// must hold the twenty.
		for (int amount : new int[] { R.id.btn_ten, R.id.btn_twenty }) {
			click(R.id.hall_recharge_gold);
			dialogClick(amount);
			dialogClick(R.id.btn_recharge_alipay);
			// the system starts the activity the recharge asked for; the billing stand-in answers unpaid
			Robolectric.buildActivity(AlipayActivity.class, shadowOf(act).getNextStartedActivity()).setup();
			waitFor("the pay result", new Cond() {
				public boolean ok() {
					AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
					return d != null && d.isShowing() && "支付未完成".equals(shadowOf(d).getMessage());
				}
			});
			// Close the result dialog so the next round's click reaches the hall.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		List<String> records = new ZFBJiLuDao().queryAllZFBJiLu();
		assertEquals(2, records.size());
		// 6001 is the status the PayTask class in the stubs folder returns unless a test changes
		// it.
		assertTrue(records.get(0).startsWith("resultStatus={6001}") && records.get(0).contains("total_fee=20&"));
		assertTrue(records.get(1).contains("total_fee=10&"));
	}

	@Test
	public void aNewerVersionFromTheServerOffersTheUpdate() throws Exception {
		// The server offers a version above the app's. The @After method puts back 1.0.
		loginServer.version = "5.2";
		startApp();
		waitForDialogText(R.id.login_prompt_text, "紫金岛跑胡子发现最新版本");
		assertTrue(dialogText(R.id.login_prompt_text), dialogText(R.id.login_prompt_text).endsWith("(0.04 MB)"));
		dialogClick(R.id.yes_buttom);
		assertEquals("phz.apk", packageName(installed()));
	}
}
