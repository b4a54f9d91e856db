package com.garroza.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.scene.Scene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.UniformResourceLocator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
		act = Robolectric.buildActivity(LoadingLoginActivity.class).setup().get();
	}

	protected interface Cond {
		boolean ok();
	}

	/** Runs the main looper until the condition holds, at most 10 s. */
	protected void waitFor(String what, Cond cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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

	/** Text of the latest dialog's view with this id, or null. */
	protected String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing() || d.findViewById(id) == null) {
			return null;
		}
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
