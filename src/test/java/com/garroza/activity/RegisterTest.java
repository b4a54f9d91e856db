package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.scene.RegisterScene;
import com.zalrifen.universal.scene.RegisterSucceseScene;
import com.zalrifen.universal.utils.NetCommun;

import org.junit.Test;

public class RegisterTest extends AppTestBase {

	@Test
	public void registrationShowsTheBonusThenTheHallAndTheAccountLogsIn() throws Exception {
		click(R.id.register);
		waitForScene(RegisterScene.class);
		type(R.id.name, "xinwanjia1");
		type(R.id.register_password, "abc1234");
		type(R.id.passwordagain, "abc1234");
		click(R.id.girl);
		click(R.id.register_tyyhxy);
		// Reaching RegisterSucceseScene means the server accepted the registration.
		waitForScene(RegisterSucceseScene.class);
		// the stand-in's 1/7 gives 5000 gold and 1000 phone-credit points
		assertEquals(R.drawable.reg_0, background(view(R.id.reg_gold_num5)));
		assertEquals(R.drawable.reg_5, background(view(R.id.reg_gold_num4)));
		assertEquals(R.drawable.reg_1, background(view(R.id.reg_hfd_num4)));
		assertEquals(R.drawable.reg_0, background(view(R.id.reg_hfd_num0)));
		// then the hall, where a new user's game starts at once
		waitForScene(GameTableScene.class);
		LoginServer.Account a = loginServer.account("xinwanjia1");
		// The server keeps the MD5 of the password, never the typed text.
		assertEquals(NetCommun.md5("abc1234"), a.md5);
		// Clicking the girl button is what gives gender 2.
		assertEquals(2, a.gender);

		// the next start fills in the saved account, and it logs in
		startApp();
		assertEquals("xinwanjia1", text(R.id.account));
		click(R.id.login);
		waitForHall();
		assertEquals("xinwanjia1", text(R.id.uAccount));
	}

	@Test
	public void namesAndPasswordsAreChecked() throws Exception {
		click(R.id.register);
		waitForScene(RegisterScene.class);
		// Each case breaks one rule: a name that is too short, an underscore, a password with no
		// digit, passwords that differ, and an empty name.
		String[][] cases = {
				{ "abc", "abc123", "abc123", string(R.string.register_fail_username_length) },
				{ "ab_cde", "abc123", "abc123", string(R.string.register_fail_username_type_0) },
				{ "abcdef", "abcdef", "abcdef", string(R.string.register_letter_num_error) },
				{ "abcdef", "abc123", "abc124", string(R.string.register_fail_password_diffrent) },
				{ "", "abc123", "abc123", string(R.string.register_fail_info_erro) } };
		for (String[] c : cases) {
			type(R.id.name, c[0]);
			type(R.id.register_password, c[1]);
			type(R.id.passwordagain, c[2]);
			click(R.id.register_tyyhxy);
			waitForDialogText(R.id.login_prompt_text, c[3]);
		}
		// No rejected case may reach the server. The last request must still be 4/456. For
		// example, a size of 12 with "4/456" at index 11 gives 0.
		assertEquals(0, loginServer.requests.size() - loginServer.requests.lastIndexOf("4/456") - 1);

		// The agreement link is handed to the system as ACTION_VIEW, not shown in the app.
		click(R.id.textregister);
		Intent browser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.game-portal.example/Agreement.html", browser.getDataString());
	}
}
