package com.garroza.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrifen.firend_circle.ContactSyatem;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.Scene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.UniformResourceLocator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stand-in servers and the app from its launcher activity, as a launcher does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public abstract class AppTestBase {

	static LoginServer loginServer;
	protected LoadingLoginActivity act;

	@Before
	public void startApp() throws Exception {
		UniformResourceLocator.PAY_SERVER_IP = "127.0.0.1";
		if (loginServer == null) {
			loginServer = LoginServer.start(9001, 9002);
			WebServer.start();
		}
		// a new start of the process: the scene manager, the cached phone service, the contact
		// list and the resolved login address go
		for (Field f : new Field[] { SceneMgr.class.getDeclaredField("sceneMgr"),
				DeviceInfo.class.getDeclaredField("telephonyManager"), ContactSyatem.class.getDeclaredField("instatnce") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		GameClient.LOGIN_IP = null;
		// frames come as the clock moves on, so endless animations do not run the clock ahead
		ShadowChoreographer.setPaused(true);
		act = Robolectric.buildActivity(LoadingLoginActivity.class).setup().get();
		waitFor("login screen", new Cond() {
			public boolean ok() {
				return scene() instanceof LoginScene && ((TextView) view(R.id.onlinenum)).length() > 0;
			}
		});
	}

	protected interface Cond {
		boolean ok();
	}

	/** Runs the main looper, moving its clock on with real time, until the condition holds (10 s at most). */
	protected void waitFor(String what, Cond cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.ok()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	protected Scene scene() {
		return SceneMgr.getInstance().getCurScene();
	}

	protected View view(int id) {
		return act.findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Text of the view with this id in the newest showing dialog that has one, or "". */
	protected String dialogText(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && d.findViewById(id) != null) {
				return ((TextView) d.findViewById(id)).getText().toString();
			}
		}
		return "";
	}

	/** Waits until a showing dialog's view with this id has the text. */
	protected void waitForDialogText(final int id, final String part) throws InterruptedException {
		waitFor("dialog text " + part, new Cond() {
			public boolean ok() {
				return dialogText(id).contains(part);
			}
		});
	}

	/** Clicks the view with this id in the newest showing dialog that has one. */
	protected void dialogClick(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
				shown.get(i).findViewById(id).performClick();
				return;
			}
		}
		fail("no dialog shows view " + id);
	}

	/** Logs in through the login screen with password abc123 and waits for the hall to take input. */
	protected void login(String name) throws InterruptedException {
		type(R.id.account, name);
		type(R.id.password, "abc123");
		click(R.id.login);
		waitForScene(HallScene.class);
		settle();
	}

	/**
	 * Lets the friends request that each hall entry sends (4/210 → 4/213 → 4/220) finish, and its
	 * replies reach this test's hall rather than a later scene or the next test's start.
	 */
	@After
	public void settle() throws InterruptedException {
		waitFor("the hall's friends request to finish", new Cond() {
			long quiet;

			public boolean ok() {
				if (loginServer.requests.lastIndexOf("4/220") < loginServer.requests.lastIndexOf("4/210")) {
					quiet = 0;
				} else if (quiet == 0) {
					quiet = System.currentTimeMillis() + 200;
				}
				return quiet != 0 && System.currentTimeMillis() > quiet;
			}
		});
	}

	protected void waitForScene(final Class<? extends Scene> type) throws InterruptedException {
		waitFor(type.getSimpleName(), new Cond() {
			public boolean ok() {
				return type.isInstance(scene()) && scene().Visibility;
			}
		});
	}

	protected void type(int id, String s) {
		((EditText) view(id)).setText(s);
	}

	protected void click(int id) {
		view(id).performClick();
	}

	protected String string(int resId) {
		return act.getString(resId);
	}
}
