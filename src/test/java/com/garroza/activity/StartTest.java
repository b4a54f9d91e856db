package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrifen.universal.R;
import com.zalrifen.universal.scene.LoginScene;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensLoginScreen() throws Exception {
		waitFor("login screen with the online count", new Cond() {
			public boolean ok() {
				return scene() instanceof LoginScene && text(R.id.onlinenum).endsWith("人在玩");
			}
		});
		for (int id : new int[] { R.id.account, R.id.password, R.id.login, R.id.register, R.id.find_password }) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
			assertTrue(view(id).isShown());
		}
	}
}
