package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalrifen.universal.R;
import com.zalrifen.universal.utils.NetCommun;

import org.junit.Test;

public class FindPasswordTest extends AppTestBase {

	@Test
	public void withAnAccountTheNewPasswordShowsAndLogsIn() throws Exception {
		loginServer.register("wanjia05", "abc123");
		type(R.id.account, "wanjia05");
		type(R.id.password, "");
		click(R.id.find_password);
		waitForDialogText(R.id.login_prompt_text, "您当前密码为：");
		// The app writes the new password into the password field. The prompt must end with that
		// text, and the server must now hold its MD5.
		String pwd = text(R.id.password);
		assertTrue(dialogText(R.id.login_prompt_text).endsWith(pwd));
		assertEquals(NetCommun.md5(pwd), loginServer.account("wanjia05").md5);
		click(R.id.login);
		waitForHall();
	}

	@Test
	public void withoutOneTheDevicesAccountsAreListed() throws Exception {
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		// The app lists accounts whose machine is "M" plus this device id. other08's differs, so
		// only two accounts show.
		shadowOf(tm).setDeviceId("860000000000001");
		loginServer.register("wanjia06", "abc123").machine = "M860000000000001";
		loginServer.register("wanjia07", "abc123").machine = "M860000000000001";
		loginServer.register("other08", "abc123").machine = "M860000000000009";
		type(R.id.account, "");
		click(R.id.find_password);
		waitFor("the account list", new Cond() {
			public boolean ok() {
				PopupWindow p = shadowOf(act.getApplication()).getLatestPopupWindow();
				return p != null && p.isShowing();
			}
		});
		ListView list = (ListView) shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// The list keeps registration order, so position 1 is the second account registered on the
		// device.
		assertEquals("wanjia07", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		waitForDialogText(R.id.login_prompt_text, "您当前密码为：");
		assertEquals("wanjia07", text(R.id.account));
		assertEquals(NetCommun.md5(text(R.id.password)), loginServer.account("wanjia07").md5);
	}
}
