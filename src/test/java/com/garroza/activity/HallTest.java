package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.gamedlg.DownLoad_Dialog;
import com.zalrifen.universal.gamedlg.DownloadZjdDlg;
import com.zalrifen.universal.gamedlg.GuideDlg;
import com.zalrifen.universal.gamedlg.GuideExitDlg;
import com.zalrifen.universal.gamedlg.Level_Down_Dialog;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.obj.GameServer;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.MyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Replaces Helper's native engine calls with Engine's, which only record what they are given.
 */
@org.robolectric.annotation.Config(shadows = HallTest.Engine.class)
public class HallTest extends AppTestBase {

	/** The engine's side of Helper's native calls: the last string each one was given. */
	@Implements(Helper.class)
	public static class Engine {
		/**
		 * Static and shared by every test of the class, so freshHall clears it.
		 */
		static final Map<String, String> got = new HashMap<String, String>();

		@Implementation
		protected static void setLogin(String s) {
			got.put("login", s);
		}

		@Implementation
		protected static void setUserInfo(String s) {
			got.put("user", s);
		}

		@Implementation
		protected static void setUserName(String s) {
			got.put("name", s);
		}

		@Implementation
		protected static void setLevelStandart(String s) {
			got.put("level", s);
		}

		@Implementation
		protected static void setDangweiStandart(String s) {
			got.put("dangwei", s);
		}

		@Implementation
		protected static void setMusic(String s) {
			got.put("music", s);
		}

		@Implementation
		protected static void setGoldEggs(String s) {
			got.put("eggs", s);
		}
	}

	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void freshHall() {
		Engine.got.clear();
		// a fresh process: the promotion dialog has not shown yet
		HallScene.isShowTuiGuangDlg = true;
		// Robolectric's media player prepares only sources it knows: R.raw.hallui, as MediaPlayer.create names it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + act.getPackageName() + "/" + R.raw.hallui),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Every player the app creates is kept; playing() looks only at the newest.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
	}

	@Test
	public void hallShowsTheHeadTheGamesTheTablesAndTheMarquee() throws Exception {
		LoginServer.Account a = loginServer.register("dating01", "abc123");
		a.score = 23456;
		a.eggs = 789;
		a.face = 3;
		a.gender = 2;
		a.age = 6;
		a.place = "长沙";
		loginServer.register("pdkwanjia", "abc123").kind = 320; // 最近在玩跑得快
		login("dating01");
		// The score and eggs are formatted with thousands separators.
		assertEquals("dating01 6 长沙 23,456 789", text(R.id.uAccount) + " " + text(R.id.cbMember) + " "
				+ text(R.id.szDwellingPlace) + " " + text(R.id.lScore) + " " + text(R.id.lGoldEggs));
		// 23456 lies between the 10000 and 50000 steps, level 2.
		assertEquals(R.drawable.lv_biaoq2, background(view(R.id.headinfo_zjdlevel)));
		assertEquals(R.drawable.dttx_girl2, background(view(R.id.hall_head_icon)));
		// the big hall: phz pdk zjh sdh csmj ddz zp ppt, by the 1/456 configs and the 2/103 online counts
		String[] tips = { "0人", "1人", "0人", "维护中", "内测中", "0人", "0人", "研发中" };
		for (int i = 0; i < 8; i++) {
			assertEquals(tips[i], ((TextView) byName("bighall_rst_" + i)).getText().toString());
			// A tip ending in "中" marks a game that is off: under maintenance, in testing or in
			// development. Its button must be disabled.
			assertEquals(!tips[i].endsWith("中"), byName("bighall_btn_game" + i).isEnabled());
		}
		assertFalse(view(R.id.hall_table_num0).isShown());
		// the small hall: ten tables of three, one of them empty
		click(R.id.bighall_btn_game0);
		int emptyTables = 0;
		for (ViewGroup t : hall().table) {
			assertTrue(t.isShown());
			emptyTables += checkTable(t) == 3 ? 1 : 0;
		}
		assertTrue(emptyTables > 0);
		// the marquee from the web stand-in, which the hall shows when it opens after it came
		waitFor("marquee", new Cond() {
			public boolean ok() {
				return PaymentgetInstance.getInstance().getMarqueeText() != null;
			}
		});
		// Going to the table and back reopens the hall, which shows the marquee only when it opens
		// after the text arrived.
		click(R.id.hall_soon_start_button);
		waitForScene(GameTableScene.class);
		act.onBackPressed();
		dialogClick(com.garroza.activity.R.id.game_back_yes);
		waitForHall();
		assertEquals("欢迎来到棋牌大厅，文明游戏，祝您好运！", text(R.id.tv_dyjrw));
	}

	@Test
	public void soundButtonSwitchesTheMusicWhichStopsOnPauseAndComesBackOnFocus() throws Exception {
		login("yinyue01");
		assertTrue(playing());
		assertEquals(R.drawable.bt_shengyk0, background(view(R.id.hall_audio)));
		click(R.id.hall_audio);
		assertFalse(playing());
		assertEquals(R.drawable.bt_shengyg0, background(view(R.id.hall_audio)));
		// The music choice is kept in the RMS store under PLAYMUSIC, so it holds across launches.
		assertEquals("false", MyTools.loadRMS(Config.rmsName, "PLAYMUSIC"));
		click(R.id.hall_audio);
		assertTrue(playing());
		assertEquals(R.drawable.bt_shengyk0, background(view(R.id.hall_audio)));
		assertEquals("true", MyTools.loadRMS(Config.rmsName, "PLAYMUSIC"));
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
		assertFalse(playing());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
		// A resume alone does not restart the music; the focus change does.
		act.onWindowFocusChanged(true);
		assertTrue(playing());
		// switched off, it stays off through a pause, a resume and a focus change
		click(R.id.hall_audio);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
		act.onWindowFocusChanged(true);
		assertFalse(playing());
	}

	@Test
	public void backReturnsToTheBigHallThenAsksToQuitAndLeavesToTheLogin() throws Exception {
		login("tuichu01");
		click(R.id.bighall_btn_game0);
		assertTrue(view(R.id.hall_table_num0).isShown());
		assertFalse(view(R.id.bighall).isShown());
		act.onBackPressed();
		assertTrue(view(R.id.bighall).isShown());
		assertFalse(view(R.id.hall_table_num0).isShown());
		// cross-promotion on (the web stand-in's channel): the promotion's exit dialog
		waitFor("promotion", new Cond() {
			public boolean ok() {
				return PaymentgetInstance.getInstance().getCrossPromotion() == 1;
			}
		});
		act.onBackPressed();
		showing(GuideExitDlg.class).findViewById(R.id.btn_exit_noreceive).performClick();
		waitForScene(LoginScene.class);
		// cross-promotion off (a fresh process, and the promotion request fails): a plain question
		PaymentgetInstance.getInstance().setCrossPromotion(0);
		WebServer.failPaths.add("/ZjdQp_0_Promotion2");
		try {
			login("tuichu01");
			act.onBackPressed();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForScene(LoginScene.class);
		} finally {
			WebServer.failPaths.remove("/ZjdQp_0_Promotion2");
		}
	}

	@Test
	public void quickStartOpensTheTableAndTheEngineCallbacksChangeTheHall() throws Exception {
		loginServer.register("kaiju01", "abc123").place = "岳阳";
		LoginServer.Account a = login("kaiju01");
		click(R.id.bighall_btn_game0);
		click(R.id.hall_soon_start_button);
		waitForScene(GameTableScene.class);
		waitFor("engine view", new Cond() {
			public boolean ok() {
				return act.getGLSurfaceView().isShown() && !loading();
			}
		});
		// The engine's login string is ip, port, user id and plain password, joined by "?".
		assertEquals("127.0.0.1?9003?" + a.id + "?abc123", Engine.got.get("login"));
		assertEquals("1?5000?岳阳?1", Engine.got.get("user"));
		assertEquals("kaiju01", Engine.got.get("name"));
		// The level and stake steps go to the engine as "?"-joined lists. Level 0 starts at 0
		// points, level 1 at 1000, and so on.
		assertEquals("0?1000?10000?50000?100000?500000?1000000?5000000", Engine.got.get("level"));
		assertEquals("0?10?20?50?100?200?500?1000", Engine.got.get("dangwei"));
		assertEquals("1", Engine.got.get("music"));
		assertEquals("1000", Engine.got.get("eggs"));
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
		assertTrue(act.getGLSurfaceView().isPaused());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
		assertFalse(act.getGLSurfaceView().isPaused());
		// bankruptcy: back in the hall, the recharge tip
		Dialog gift = showing(RechargeTipDlg.class);
		Helper.setParking("0");
		act.onBackPressed();
		dialogClick(com.garroza.activity.R.id.game_back_yes);
		waitForHall();
		Dialog tip = showing(RechargeTipDlg.class);
		// A new recharge tip must show; the one shown before this bankruptcy does not count.
		assertTrue(tip != null && tip != gift);
		// a level drop, a new score and eggs
		click(R.id.hall_soon_start_button);
		waitForScene(GameTableScene.class);
		Helper.setParking("1");
		Helper.playerSet_lscore("123456");
		Helper.playerSet_eggs("4321");
		act.onBackPressed();
		dialogClick(com.garroza.activity.R.id.game_back_yes);
		waitForHall();
		assertTrue(showing(Level_Down_Dialog.class) != null);
		assertEquals("123,456 4,321", text(R.id.lScore) + " " + text(R.id.lGoldEggs));
		// 123456 is at or above the 100000 step, level 4.
		assertEquals(R.drawable.lv_biaoq4, background(view(R.id.headinfo_zjdlevel)));
		// the engine lost its room: that room is marked down and it gets the other one
		Helper.updateServerOnBackground();
		// 9003 is marked down, so the engine is handed 9002 with the player's user id.
		assertEquals("127.0.0.1?9002?" + PlayerManager.getInstatnce().getMyself().dwUserID + "?abc123", Engine.got.get("login"));
	}

	@Test
	public void otherGamesStartWhenInstalledElseTheirPackageIsDownloaded() throws Exception {
		login("youxi01");
		// the promotion's platform is not installed: GuideDlg offers DownloadZjdDlg, which downloads it
		openGuide().findViewById(R.id.btn_guide_receive).performClick();
		showing(DownloadZjdDlg.class).findViewById(R.id.btn_downloadzjd).performClick();
		assertEquals("platform.apk", packageName(installed()));
		// 心战 (zjh) is not installed: DownLoad_Dialog asks, then its package downloads with a progress bar
		click(R.id.bighall_btn_game2);
		waitForDialogText(R.id.login_prompt_text, "紫金岛心战发现最新版本");
		showing(DownLoad_Dialog.class).findViewById(R.id.yes_buttom).performClick();
		assertEquals("zjh.apk", packageName(installed()));
		// The download reports 100% and the activity finishes, leaving the package to the
		// installer.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		assertTrue(act.isFinishing());
		// 跑得快 (pdk) is installed: its activity starts with the account
		ComponentName pdk = new ComponentName("com.zalrifen.pdk", "com.zalrifen.pdk.GameActivity");
		ShadowPackageManager pm = shadowOf(act.getPackageManager());
		// Only an activity with a MAIN/LAUNCHER filter makes the hall treat pdk as installed.
		pm.addActivityIfNotPresent(pdk);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(pdk, launcher);
		click(R.id.bighall_btn_game1);
		Intent start = shadowOf(act).getNextStartedActivity();
		assertEquals(pdk, start.getComponent());
		assertEquals("youxi01 abc123", start.getStringExtra("username") + " " + start.getStringExtra("password"));
	}

	@Test
	public void aOneLinePromotionShowsAndACutOffDownloadSaysSo() throws Exception {
		// The channel table is static. Its message field, index 3, is changed here and put back in
		// finally, with the cut paths cleared.
		String[] channel = WebServer.channels.get("6868");
		String message = channel[3];
		channel[3] = "下载平台领取金币";
		WebServer.cutPaths.add("/apk/platform.apk");
		try {
			login("pingtai01");
			GuideDlg guide = openGuide();
			assertEquals("下载平台领取金币", ((TextView) guide.findViewById(R.id.tv_msg)).getText().toString());
			// the platform's package stops halfway: its progress closes and a notice says so
			guide.findViewById(R.id.btn_guide_receive).performClick();
			showing(DownloadZjdDlg.class).findViewById(R.id.btn_downloadzjd).performClick();
			waitFor("the failure notice", new Cond() {
				public boolean ok() {
					return "下载失败，请检查网络或SD卡是否插入且可用。".equals(ShadowToast.getTextOfLatestToast());
				}
			});
			assertNull(showing(ProgressDialog.class));
		} finally {
			channel[3] = message;
			WebServer.cutPaths.clear();
		}
	}

	/** Waits for the cross promotion, then back from the small hall brings its GuideDlg. */
	private GuideDlg openGuide() throws InterruptedException {
		waitFor("promotion", new Cond() {
			public boolean ok() {
				return PaymentgetInstance.getInstance().getCrossPromotion() == 1 && PaymentgetInstance.getInstance().getZjdptAPPUrl() != null;
			}
		});
		click(R.id.bighall_btn_game0);
		act.onBackPressed();
		return showing(GuideDlg.class);
	}

	@Test
	public void aTableShowsAFreeSeatOnlyWhenOneOfItsThreeSeatsIsEmpty() throws Exception {
		login("zhuozi01");
		click(R.id.bighall_btn_game0);
		// 300 random updates, 30 per table; every state must satisfy checkTable's rules.
		for (int n = 0; n < 300; n++) {
			hall().UpdateTable(n % 10);
			checkTable(hall().table[n % 10]);
		}
	}

	@Test
	public void gameZeroStaysLiveWhateverItsConfigAndAGameWithoutOneIsGreyed() throws Exception {
		login("anniu01");
		hall().bighallGames.get("phz").setEnable(false);
		hall().bighallGames.remove("zp");
		hall().updateBigHall();
		assertTrue(byName("bighall_btn_game0").isEnabled());
		assertEquals("0人", ((TextView) byName("bighall_rst_0")).getText().toString());
		assertFalse(byName("bighall_btn_game6").isEnabled());
		assertEquals("研发中", ((TextView) byName("bighall_rst_6")).getText().toString());
	}

	@Test
	public void theRoomIsALiveOneFromTheServerListAndAFailedRoomIsLeft() throws Exception {
		login("fangjian01");
		assertEquals("127.0.0.1:9003", GameClient.GAME_IP + ":" + GameClient.GAME_PORT);
		// a full room, then rooms with 120, 150 and 50 high-level players and 300, 200 and 100 others
		GameServerList list = GameServerList.getInstatnce();
		list.clearServerList();
		// Each room is { players of 1000, high-level players, others }. 995 of 1000 counts as
		// full.
		int[][] rooms = { { 995, 0, 0 }, { 500, 120, 300 }, { 400, 150, 200 }, { 100, 50, 100 } };
		for (int i = 0; i < rooms.length; i++) {
			GameServer g = new GameServer(1, 500, i + 1, 0, 7001 + i, "127.0.0.1", rooms[i][0], 1000, 0, 0, 0, "房间", 10);
			g.wZiJinCount = rooms[i][1];
			g.wOtherCount = rooms[i][2];
			list.addServer(g);
		}
		// a low level takes a room with under 100 high-level players, else the one with most others
		list.sortGameServer(null);
		// Only the fourth room has under 100 high-level players (50), so a low level gets port
		// 7004.
		assertEquals(7004, GameClient.GAME_PORT);
		int[] next = { 7002, 7003 };
		// Each failure moves to the next room by most others: 300 (7002), then 200 (7003). The
		// full room is never offered.
		for (int port : next) {
			Helper.updateServerOnBackground();
			assertEquals("127.0.0.1?" + port + "?" + loginServer.account("fangjian01").id + "?abc123", Engine.got.get("login"));
		}
		Helper.updateServerOnBackground();
		// With no room left, the engine's login string is empty.
		assertEquals("", Engine.got.get("login"));
		// level 3 and up takes the live room with most high-level players
		PlayerManager.getInstatnce().getMyself().lScore = 60000;
		list.sortGameServer(null);
		assertEquals(7003, GameClient.GAME_PORT);
	}


	private HallScene hall() {
		return (HallScene) scene();
	}

	private View byName(String name) {
		return view(act.getResources().getIdentifier(name, "id", act.getPackageName()));
	}

	private boolean loading() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Matched by simple name because the loading dialog's class is not referenced here.
			if (d.getClass().getSimpleName().equals("LoadingDia") && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private boolean playing() {
		return !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** Checks a table's three seats and its background; returns how many seats are empty. */
	private int checkTable(ViewGroup t) {
		int empty = 0;
		int[] seats = { R.id.table_player0, R.id.table_player1, R.id.table_player2 };
		for (int s : seats) {
			int b = background(t.findViewById(s));
			// Each seat uses one of the three seat images; ui_fangjwjtx2 is the empty seat.
			assertTrue(b == R.drawable.ui_fangjwjtx0 || b == R.drawable.ui_fangjwjtx1 || b == R.drawable.ui_fangjwjtx2);
			empty += b == R.drawable.ui_fangjwjtx2 ? 1 : 0;
		}
		// Tables have three seats, so the fourth seat view is hidden.
		assertEquals(View.INVISIBLE, t.findViewById(R.id.table_player3).getVisibility());
		// Any empty seat gives the waiting background; a full table gives the other one.
		assertEquals(empty > 0 ? R.drawable.ui_fangjpz : R.drawable.ui_fangjmz, background(t.findViewById(R.id.table_wait_bg)));
		return empty;
	}
}
