package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalrifen.universal.GlobalMgr;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest extends AppTestBase {

	/**
	 * This collects the install-shortcut broadcasts sent since the app started. Counting them
	 * shows whether a later start asked again.
	 */
	private List<Intent> shortcuts() {
		List<Intent> found = new ArrayList<Intent>();
		for (Intent i : shadowOf(act.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
				found.add(i);
			}
		}
		return found;
	}

	@Test
	public void launcherOpensLoginScreen() throws Exception {
		// 1/7 gives the online count, 1/456 of the first game the notice
		assertEquals(loginServer.game.online() + "人在玩", text(R.id.onlinenum));
		assertEquals("欢迎来到游戏大厅", text(R.id.gonggaotext));
		for (int id : new int[] { R.id.account, R.id.password, R.id.login, R.id.register, R.id.find_password }) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
			assertTrue(view(id).isShown());
		}
		// the first run asks the launcher for a shortcut, later runs do not
		assertEquals(1, shortcuts().size());
		assertEquals(string(R.string.app_name), shortcuts().get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcuts().get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(act.getResources().getResourceName(R.drawable.icon), icon.resourceName);
		// A second start in the same run must not send another shortcut request.
		startApp();
		assertEquals(1, shortcuts().size());
	}

	@Test
	public void aLoginNameThatDoesNotResolveLeavesNoWaitDialog() throws Exception {
		// The login host name is static. Keep it so the finally block can restore it for later
		// tests.
		String name = GameClient.WAN10000KL_LOGIN_IP;
		// Names under the .invalid top-level domain never resolve, so the lookup always fails.
		GameClient.WAN10000KL_LOGIN_IP = "login.invalid";
		// Clear any address left by an earlier test, so the last check sees only what this failed
		// lookup leaves.
		GameClient.LOGIN_IP = null;
		try {
			Cond noWait = new Cond() {
				public boolean ok() {
					return dialogView(R.id.wait_bj) == null;
				}
			};
			// at start, then again on a click of the login button
			GlobalMgr.initNetRes(act);
			// The wait dialog must appear first. Otherwise the wait below would pass at once.
			assertTrue(dialogView(R.id.wait_bj) != null);
			waitFor("the wait dialog to go", noWait);
			click(R.id.login);
			assertTrue(dialogView(R.id.wait_bj) != null);
			waitFor("the wait dialog to go", noWait);
			assertNull(GameClient.LOGIN_IP);
		} finally {
			GameClient.WAN10000KL_LOGIN_IP = name;
		}
	}

	@Test
	public void aHostNameThatDoesNotResolveGivesNoAddress() throws Exception {
		final String[] ip = { "waiting" };
		// The lookup runs in a daemon thread joined for at most 5 s, so a hanging resolver cannot
		// stop the run. If it has not finished, ip[0] is still "waiting" and the assertion fails.
		Thread t = new Thread(new Runnable() {
			public void run() {
				ip[0] = MyTools.getIPFromName("login.invalid");
			}
		});
		t.setDaemon(true);
		t.start();
		t.join(5000);
		assertNull(ip[0]);
	}

	@Test
	public void aUserNameWithoutAPasswordOpensTheLoginScreen() throws Exception {
		// The launch carries a user name but no password extra.
		launch = new Intent().putExtra("username", "wanjia01");
		startApp();
		assertEquals("", MainActivity.ogs_password);
		assertFalse(MainActivity.jumpToSmallHall);
	}
}
