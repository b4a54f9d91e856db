package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrifen.firend_circle.ContactSyatem;
import com.zalrifen.firend_circle.Hall_huodong_Dlg;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.GongGao_Dlg;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.HttpRequestManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.Scene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.RMS;
import com.zalrifen.universal.utils.UniformResourceLocator;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipFile;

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
	/** The intent the launcher starts the app with (none: a plain launch). */
	protected Intent launch;

	@Before
	public void startApp() throws Exception {
		// Set before the app starts, so its pay requests go to this machine.
		UniformResourceLocator.PAY_SERVER_IP = "127.0.0.1";
		if (loginServer == null) {
			// 9001 matches GameClient.LOGIN_PORT.
			loginServer = LoginServer.start(9001, 9002);
			WebServer.start();
			// async-http hands one HttpContext to all its requests, so two at once may take each
			// other's connection ("Connection has been shut down"): here they run one at a time
			HttpRequestManager.httpClient.setThreadPool(Executors.newFixedThreadPool(1));
		}
		// a new start of the process: the scene manager, the cached phone service and settings,
		// the contact list and the resolved login address go
		for (Field f : new Field[] { SceneMgr.class.getDeclaredField("sceneMgr"), DeviceInfo.class.getDeclaredField("telephonyManager"),
				RMS.class.getDeclaredField("rms"), ContactSyatem.class.getDeclaredField("instatnce") }) {
			f.setAccessible(true);
			// Nulling these static fields makes each test rebuild the singletons as a fresh
			// process would.
			f.set(null, null);
		}
		GameClient.LOGIN_IP = null;
		// and what it holds before the web servers answer
		Field pay = PaymentgetInstance.class.getDeclaredField("instance");
		pay.setAccessible(true);
		pay.set(null, new PaymentgetInstance());
		GetNetResource.YiJiaMap.clear();
		GetNetResource.gongGaoList.clear();
		GetNetResource.newDisplay = GetNetResource.huodong_num = 0;
		HallScene.isShowTuiGuangDlg = true;
		GongGao_Dlg.isHallShowGongGao = false;
		Hall_huodong_Dlg.isHallShowed = true;
		// frames come as the clock moves on, so endless animations do not run the clock ahead
		ShadowChoreographer.setPaused(true);
		// setup runs create, start and resume. launch stays null unless a subclass sets it before
		// this method runs.
		act = Robolectric.buildActivity(LoadingLoginActivity.class, launch).setup().get();
		waitFor("login screen", new Cond() {
			public boolean ok() {
				// Both the login scene and a non-empty online count are required.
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
			// Moves the paused clock on 20 ms and runs whatever became due. The sleep lets server
			// and network threads progress in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (cond.ok()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				// fail throws, which ends the loop.
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** An account registered on the stand-in with the password "abc123". */
	protected LoginServer.Account account(String name) {
		return loginServer.register(name, "abc123");
	}

	/** The text field at this offset of the last request's body on the login stand-in. */
	protected String sent(int off) {
		StringBuilder s = new StringBuilder();
		// Stops at the first zero byte or at the end of the body. Each byte becomes one char, so
		// only single-byte text reads back correctly.
		for (int i = off; i < loginServer.lastBody.limit() && loginServer.lastBody.get(i) != 0; i++) {
			s.append((char) loginServer.lastBody.get(i));
		}
		return s.toString();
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

	/** The newest showing dialog that has a view with this id, or null. */
	protected Dialog dialogWith(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks from the newest dialog to the oldest.
		for (int i = shown.size() - 1; i >= 0; i--) {
			// The shown list can still contain dialogs closed since, so isShowing is checked too.
			if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The view with this id in the newest showing dialog that has one, or null. */
	protected View dialogView(int id) {
		Dialog d = dialogWith(id);
		return d == null ? null : d.findViewById(id);
	}

	/** The newest showing dialog of this type, or null. */
	protected <T extends Dialog> T showing(Class<T> type) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
				return type.cast(shown.get(i));
			}
		}
		return null;
	}

	/** The drawable resource a view's background was made from. */
	protected int background(View v) {
		// Works only for drawables created from a resource id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Text of the view with this id in the newest showing dialog that has one, or "". */
	protected String dialogText(int id) {
		View v = dialogView(id);
		return v == null ? "" : ((TextView) v).getText().toString();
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
		View v = dialogView(id);
		if (v == null) {
			// fail throws, so performClick is never reached with null.
			fail("no dialog shows view " + id);
		}
		v.performClick();
	}

	/**
	 * Logs the account in through the login screen with password abc123 (registering it on the
	 * stand-in first if it has no such account) and waits for the hall to take input.
	 */
	protected LoginServer.Account login(String name) throws InterruptedException {
		LoginServer.Account a = loginServer.account(name);
		if (a == null) {
			a = account(name);
		}
		type(R.id.account, name);
		type(R.id.password, "abc123");
		click(R.id.login);
		waitForHall();
		return a;
	}

	/**
	 * Waits until the hall takes input: it shows and no wait dialog covers it, which the friends
	 * request of each hall entry (4/210, 4/213, then 4/220) keeps up until it ends.
	 */
	protected void waitForHall() throws InterruptedException {
		waitFor("the hall to take input", new Cond() {
			public boolean ok() {
				return scene() instanceof HallScene && scene().Visibility && dialogView(R.id.wait_bj) == null;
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

	/** Waits for the installer to be asked to open a downloaded package; returns the package file. */
	protected File installed() throws Exception {
		final Intent[] got = new Intent[1];
		waitFor("installer", new Cond() {
			public boolean ok() {
				Intent i = shadowOf(act).getNextStartedActivity();
				// Other started activities are consumed and dropped. The first ACTION_VIEW intent
				// ends the wait.
				if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
					got[0] = i;
				}
				return got[0] != null;
			}
		});
		assertEquals("application/vnd.android.package-archive", got[0].getType());
		return new File(got[0].getData().getPath());
	}

	/** The name the stand-in wrote into a downloaded package. */
	protected String packageName(File apk) throws Exception {
		ZipFile zip = new ZipFile(apk);
		InputStream in = zip.getInputStream(zip.getEntry("AndroidManifest.xml"));
		byte[] b = new byte[64];
		// The name is what the first read returns, up to 64 bytes, decoded as UTF-8.
		String s = new String(b, 0, in.read(b), "UTF-8");
		zip.close();
		return s;
	}
}
