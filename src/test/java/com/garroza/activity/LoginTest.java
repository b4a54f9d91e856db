package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrifen.universal.R;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.MyTools;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void accountLoginBringsTheHall() throws Exception {
		// The score is set on the server's account before login, so the hall shows 12345 grouped
		// by thousands as "12,345".
		loginServer.register("wanjia01", "abc123").score = 12345;
		type(R.id.account, "wanjia01");
		type(R.id.password, "abc123");
		click(R.id.login);
		waitForHall();
		assertEquals("wanjia01", text(R.id.uAccount));
		assertEquals("12,345", text(R.id.lScore));
		// A good login stores the account and password under Config.rmsName, read back here by
		// key.
		assertEquals("wanjia01", MyTools.loadRMS(Config.rmsName, "ID"));
		assertEquals("abc123", MyTools.loadRMS(Config.rmsName, "PASSWORD"));
	}

	@Test
	public void wrongPasswordShowsTheServersTextAndStays() throws Exception {
		loginServer.register("wanjia02", "abc123");
		type(R.id.account, "wanjia02");
		type(R.id.password, "abc999");
		click(R.id.login);
		waitForDialogText(R.id.dia_textView, "帐号或密码错误");
		assertTrue(scene() instanceof LoginScene);
	}

	@Test
	public void emptyFieldsAskToRegisterOrForThePassword() throws Exception {
		type(R.id.account, "");
		type(R.id.password, "");
		click(R.id.login);
		waitForDialogText(R.id.dia_textView, string(R.string.login_prompt_error_noname));
		// With a name but still no password the prompt changes, so an empty name is checked before
		// an empty password.
		type(R.id.account, "wanjia03");
		click(R.id.login);
		waitForDialogText(R.id.dia_textView, string(R.string.login_prompt_error_passname));
	}
}
