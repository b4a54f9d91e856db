package com.garroza.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garroza.activity.dlg.GameBackDlg;
import com.garroza.activity.dlg.GameDlgMgr;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.GameServerLoginAsyncTask;
import com.zalrifen.universal.gamedlg.GiveMoney_Dlg;
import com.zalrifen.universal.gamedlg.Level_Up_Dialog;
import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.res.ResViewMgr;
import com.zalrifen.universal.scene.HallScene;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends AppTestBase {

	/**
	 * MainActivity's bankruptcy flags are static, so a bankruptcy in one test would carry into the
	 * next. Every test ends with isPochan false and isSecondPochan true.
	 */
	@After
	public void notBankrupt() {
		MainActivity.isPochan = false;
		MainActivity.isSecondPochan = true;
	}

	@Test
	public void gameServerMessagesBringTheRiseFallAndLevelUpDialogs() throws Exception {
		LoginServer.Account a = loginServer.register("dh01", "abc123");
		a.draws = 0;
		login("dh01");
		// the Java game-server path (nothing in the app starts this task yet)
		new GameServerLoginAsyncTask().execute();
		waitFor("the game login", new Cond() {
			public boolean ok() {
				return loginServer.next.requests.contains("101/2");
			}
		});
		loginServer.next.pushMessage(10, 4, "升降场开放");
		waitFor("the rise/fall dialog", new Cond() {
			public boolean ok() {
				return ShadowDialog.getLatestDialog().findViewById(R.id.dia_ok) != null;
			}
		});
		// 2/401 may already be in the request log from earlier, so the wait looks for a count
		// above this baseline rather than for the request's presence.
		final int queued = count("2/401");
		dialogClick(R.id.dia_ok);
		waitFor("2/401", new Cond() {
			public boolean ok() {
				return count("2/401") > queued;
			}
		});
		a.score = 20000;
		loginServer.next.pushLevel();
		waitFor("level 2", new Cond() {
			public boolean ok() {
				return PlayerManager.getInstatnce().getMyself().ZjdLevel == 2;
			}
		});
		// the level-up shows when the small hall comes back from the table
		click(R.id.bighall_btn_game0);
		leaveTheTable(null);
		// 20000 points reach level 2: it lies between the 10000 and 50000 steps of the level table
		// the hall gives the engine.
		assertEquals("您升到了红木级", dialogText(R.id.tv_content));
		dialogClick(R.id.up_level_recharge_button);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeTipDlg);
		// Tapping recharge replaces the level-up dialog with the recharge tip rather than stacking
		// on it.
		assertNull(showing(Level_Up_Dialog.class));
	}

	@Test
	public void backOnTheTableAsksAndTheFirstBankruptcyGivesGold() throws Exception {
		loginServer.register("dh02", "abc123").draws = 0;
		login("dh02");
		click(R.id.bighall_btn_game0);
		// With parking "2" the hall shows both the gold gift and the recharge tip.
		leaveTheTable("2");
		assertNotNull(showing(GiveMoney_Dlg.class));
		assertNotNull(showing(RechargeTipDlg.class));
		dialogClick(R.id.give_money_ok);
		assertNull(showing(GiveMoney_Dlg.class));
		// Accepting the gift also sets the hall's rise/fall flag.
		assertTrue(((HallScene) scene()).isshowUpDownLevel);
		// the second bankruptcy only offers a recharge
		leaveTheTable("0");
		assertNull(showing(GiveMoney_Dlg.class));
	}

	@Test
	public void feedbackButtonOpensTheFeedbackInput() throws Exception {
		click(R.id.fankui);
		final AlertDialog fb = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("意见反馈", shadowOf(fb).getTitle());
		((EditText) shadowOf(fb).getView()).setText("牌桌太卡");
		fb.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the feedback sent", new Cond() {
			public boolean ok() {
				return !fb.isShowing();
			}
		});
	}

	@Test
	public void backOnTheTableClosesEveryQuestionShown() throws Exception {
		loginServer.register("dh03", "abc123").draws = 0;
		login("dh03");
		click(R.id.bighall_btn_game0);
		click(R.id.hall_soon_start_button);
		waitForScene(GameTableScene.class);
		// two questions shown as back shows one, then back: only its new question stays
		for (int i = 0; i < 2; i++) {
			GameBackDlg dlg = new GameBackDlg(act);
			GameDlgMgr.addShow(dlg);
			dlg.show();
		}
		act.onBackPressed();
		// The two questions shown before the back press are closed; only the one it raised is
		// still showing.
		assertEquals(1, questions());
	}

	@Test
	public void aScaledViewWithAColourBackgroundKeepsASize() {
		View v = new View(act);
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT));
		v.setBackgroundColor(Color.BLACK);
		ResViewMgr.viewScaleOprea(v, true);
		// The width is scaled and truncated to int, e.g. a ratio of 1.5 turns 300 into 450.
		// MATCH_PARENT is a flag, not a size, and must come through unscaled.
		assertEquals((int) (300 * ResViewMgr.baseRatio), v.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, v.getLayoutParams().height);
	}

	/** Quick start, the engine's bankruptcy call if any, back: "no" stays, "yes" returns to the hall. */
	private void leaveTheTable(String parking) throws Exception {
		click(R.id.hall_soon_start_button);
		waitForScene(GameTableScene.class);
		// null leaves the engine's bankruptcy call out, so the table is left without one.
		if (parking != null) {
			Helper.setParking(parking);
		}
		act.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof GameBackDlg);
		dialogClick(com.garroza.activity.R.id.game_back_no);
		assertTrue(scene() instanceof GameTableScene);
		// a second back, here the engine's, while the question shows asks once
		act.onBackPressed();
		Helper.dlg_BackToHall_Fun();
		assertEquals(1, questions());
		dialogClick(com.garroza.activity.R.id.game_back_yes);
		waitForHall();
		assertNull(showing(GameBackDlg.class));
	}

	/** How many back-to-hall questions show. */
	private int questions() {
		// getShownDialogs keeps every dialog ever shown, dismissed ones too, so only those still
		// showing are counted.
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			n += d instanceof GameBackDlg && d.isShowing() ? 1 : 0;
		}
		return n;
	}

	private int count(String req) {
		int n = 0;
		for (String r : loginServer.next.requests.toArray(new String[0])) {
			n += r.equals(req) ? 1 : 0;
		}
		return n;
	}
}
