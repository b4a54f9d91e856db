package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrifen.universal.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensLoginScreen() throws Exception {
		// 1/7 gives the online count, 1/456 of the first game the notice
		assertEquals(loginServer.game.online() + "人在玩", text(R.id.onlinenum));
		assertEquals("欢迎来到游戏大厅", text(R.id.gonggaotext));
		for (int id : new int[] { R.id.account, R.id.password, R.id.login, R.id.register, R.id.find_password }) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
			assertTrue(view(id).isShown());
		}
	}
}
