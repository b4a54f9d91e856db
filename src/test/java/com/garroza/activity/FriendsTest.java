package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrifen.firend_circle.FriendIsZjdFriendDlg;
import com.zalrifen.firend_circle.FriendYaoQingDlg;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.standin.WebServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends AppTestBase {

	/** The phone's contacts, put where ContactSyatem's query reads them before the app starts. */
	@Override
	public void startApp() throws Exception {
		RoboCursor c = new RoboCursor();
		c.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID));
		// The numbers come spaced, dashed, with +86, and as a five-digit short number. The tests
		// expect 张三's and 李四's to match accounts registered as bare 11-digit numbers, and 客服 to
		// show in no row.
		c.setResults(new Object[][] { { "张三", "158 1208-0002", 0, 1 }, { "李四", "+8615812080003", 0, 2 },
				{ "王五", "15812080009", 0, 3 }, { "我自己", "15812080001", 0, 4 }, { "欧阳小明同学", "15812080004", 0, 5 },
				{ "客服", "10086", 0, 6 } });
		// The contacts are read when the app starts, so the cursor has to be in place before
		// super.startApp().
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, c);
		super.startApp();
	}

	@Test
	public void newFriendsBringTheirRewardThenTheListSplitsContacts() throws Exception {
		loginServer.register("hy02", "abc123").phone = "15812080002";
		loginServer.register("hy04", "abc123").phone = "15812080004";
		loginServer.account("hy04").score = 90000;
		// 以前用 4/212 发过的号码
		final LoginServer.Account me = enterSmallHall("hy01", "15812080002", "15812080004");
		click(R.id.hall_headinfo);
		Dialog won = ShadowDialog.getLatestDialog();
		// Each of the two invited friends brings 3000 gold and 300 points.
		assertTrue(drawn(won).startsWith("恭喜您成功邀请了2位好友，获得一份6000金币和一份600话费点"));
		// 离开再回到应用：表面重建后照样画出
		assertTrue(drawn(won).startsWith("恭喜您成功邀请了2位好友，获得一份6000金币和一份600话费点"));
		// 11,000 is the new account's 5,000 plus the 6,000 reward; 1,600 is its 1,000 eggs plus
		// 600.
		assertEquals("11,000", text(R.id.lScore));
		assertEquals("1,600", text(R.id.lGoldEggs));
		waitFor("4/211", new Cond() {
			public boolean ok() {
				return me.seen == 2;
			}
		});
		assertEquals(11000, me.score);
		ShadowDialog.getLatestDialog().onBackPressed();
		click(R.id.hall_headinfo);
		ListView lv = (ListView) view(R.id.myListView);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(5, lv.getAdapter().getCount());
		// Friend rows come first, one friend each, richer first (hy04 has 90000). An empty row
		// follows, then contacts two to a row. A name over four characters is cut to four and
		// "...".
		assertEquals("hy04 欧阳小明...|hy02 张三||李四 王五|我自己", row(lv, 0) + "|" + row(lv, 1) + "|" + row(lv, 2) + "|" + row(lv, 3) + "|" + row(lv, 4));
		// 滚动时行视图复用：整行的后半照常显示，末行的空后半藏起
		View last = lv.getAdapter().getView(4, null, lv), full = lv.getAdapter().getView(3, null, lv);
		// Row 3 reuses the view of the half-empty last row and must show its second half again.
		// Row 4 reuses a full row's view and must hide it.
		assertEquals(View.VISIBLE, lv.getAdapter().getView(3, last, lv).findViewById(R.id.friend_circle_not_use).getVisibility());
		assertEquals(View.INVISIBLE, lv.getAdapter().getView(4, full, lv).findViewById(R.id.friend_circle_not_use).getVisibility());
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.friend_circle_pk).performClick();
		Dialog pk = ShadowDialog.getLatestDialog();
		assertTrue(drawn(pk).startsWith("好友对战功能将在下个版本"));
		// Drawn twice to show the text comes back after the surface is destroyed and recreated.
		assertTrue(drawn(pk).startsWith("好友对战功能将在下个版本"));
		ShadowDialog.getLatestDialog().onBackPressed();
		click(R.id.hall_headinfo);
		assertEquals(View.INVISIBLE, lv.getVisibility());
	}

	@Test
	public void invitingAContactFollowsTheServersAnswer() throws Exception {
		loginServer.register("hy03", "abc123").phone = "15812080003";
		final LoginServer.Account me = enterSmallHall("hy05");
		click(R.id.hall_headinfo);
		ListView lv = (ListView) view(R.id.myListView);
		assertEquals("张三 李四|王五 我自己|欧阳小明...", row(lv, 1) + "|" + row(lv, 2) + "|" + row(lv, 3));
		// add1 is the second contact of the row. Here that is 李四, whose +86 number matches hy03,
		// so the "already a member" dialog shows instead of an invite.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.friend_circle_add1).performClick();
		waitForDialog(FriendIsZjdFriendDlg.class);
		assertTrue(drawn(ShadowDialog.getLatestDialog()).startsWith("李四已经是紫金岛的岛民了"));
		ShadowDialog.getLatestDialog().onBackPressed();
		View row = lv.getAdapter().getView(2, null, lv);
		// add0 on row 2 is 王五, whose number has no account, so an invitation is offered.
		row.findViewById(R.id.friend_circle_add0).performClick();
		waitForDialog(FriendYaoQingDlg.class);
		DialogUniversalWrapContent d = (DialogUniversalWrapContent) ShadowDialog.getLatestDialog();
		assertTrue(drawn(d).contains("王五,帐号hy05邀你一起玩!"));
		assertTrue(drawn(d).contains("王五,帐号hy05邀你一起玩!"));
		// 按“确定”：短信带着 4/216 的文字和下载地址发给这个联系人
		confirm(d);
		final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		waitFor("the invite SMS", new Cond() {
			public boolean ok() {
				return sms.getLastSentTextMessageParams() != null;
			}
		});
		assertEquals("15812080009", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("王五,帐号hy05邀你一起玩,地址:http://"));
		// Setting the account's phone to 我自己's number makes the second contact of row 2 oneself.
		me.phone = "15812080001";
		row.findViewById(R.id.friend_circle_add1).performClick();
		waitFor("the toast for oneself", new Cond() {
			public boolean ok() {
				return "您不能添加自己为好友".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(3, me.contacts.size());
		// 取不到下载地址：等待框关掉，不发短信
		sms.clearLastSentTextMessageParams();
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.friend_circle_add0).performClick();
		waitForDialog(FriendYaoQingDlg.class);
		// failPaths is static and shared by every test, so it is cleared in finally even when the
		// wait times out.
		WebServer.failPaths.add("/stl.ashx");
		try {
			confirm((DialogUniversalWrapContent) ShadowDialog.getLatestDialog());
			waitFor("the wait dialog to open and close", new Cond() {
				public boolean ok() {
					Dialog w = ShadowDialog.getLatestDialog();
					return w.findViewById(R.id.wait_bj) != null && !w.isShowing();
				}
			});
		} finally {
			WebServer.failPaths.clear();
		}
		assertNull(sms.getLastSentTextMessageParams());
	}

	@Test
	public void friendsOfEqualGoldEachShowOnceInTheList() throws Exception {
		String[] phones = new String[32];
		for (int i = 0; i < phones.length; i++) {
			// The phones are 11 digits: 15912081000 to 15912081031.
			phones[i] = "1591208" + (1000 + i);
			LoginServer.Account f = loginServer.register("tj" + i, "abc123");
			f.phone = phones[i];
			// 三档金币轮流，同档的好友金币相等
			f.score = 10000 * (1 + i % 3);
		}
		enterSmallHall("tj99", phones);
		click(R.id.hall_headinfo);
		// The first opening shows the reward dialog. It is closed and the hall is opened again to
		// reach the list.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().onBackPressed();
		click(R.id.hall_headinfo);
		ListView lv = (ListView) view(R.id.myListView);
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < phones.length; i++) {
			shown.add(row(lv, i));
		}
		// Friends with equal gold must not replace one another: 32 rows must give 32 distinct
		// texts.
		assertEquals(phones.length, shown.size());
	}

	/** Presses the invitation's confirm button. */
	private void confirm(DialogUniversalWrapContent d) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// The point (400, 360) is in the dialog's design coordinates, scaled by the activity's
			// size factors. A press needs both the down and the up event.
			d.contentView.onTouchEvent(MotionEvent.obtain(0, 0, action, 400 * act._x_size, 360 * act._y_size, 0));
		}
	}

	private LoginServer.Account enterSmallHall(String name, String... sent) throws Exception {
		LoginServer.Account a = loginServer.register(name, "abc123");
		a.draws = 0;
		a.contacts.addAll(Arrays.asList(sent));
		login(name);
		click(R.id.bighall_btn_game0);
		return a;
	}

	private void waitForDialog(final Class<? extends Dialog> type) throws InterruptedException {
		waitFor(type.getSimpleName(), new Cond() {
			public boolean ok() {
				return type.isInstance(ShadowDialog.getLatestDialog());
			}
		});
	}

	/** The account and contact names a row of the friend list shows. */
	private String row(ListView lv, int i) {
		// Friend and contact rows use different layouts, so an id a row lacks is skipped.
		View r = lv.getAdapter().getView(i, null, lv);
		String s = "";
		for (int id : new int[] { R.id.uAccount, R.id.friend_circle_contact_name, R.id.focus_detail_list_item_name0,
				R.id.focus_detail_list_item_name1 }) {
			if (r.findViewById(id) != null) {
				s += ((TextView) r.findViewById(id)).getText() + " ";
			}
		}
		return s.trim();
	}

	/** Gives the dialog's SurfaceView a surface, lets it draw one frame, takes the surface away; the frame's text. */
	private String drawn(Dialog d) throws Exception {
		// doDraw is reached by reflection on the concrete view class. The 854x480 bitmap only
		// gives the canvas a size.
		SurfaceView v = (SurfaceView) ((DialogUniversalWrapContent) d).contentView;
		((SurfaceHolder.Callback) v).surfaceCreated(v.getHolder());
		Canvas c = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
		v.getClass().getMethod("doDraw", Canvas.class).invoke(v, c);
		((SurfaceHolder.Callback) v).surfaceDestroyed(v.getHolder());
		String s = "";
		// Every text drawn in the frame is joined in drawing order, so callers test a prefix or a
		// substring.
		for (int i = 0; i < shadowOf(c).getTextHistoryCount(); i++) {
			s += shadowOf(c).getDrawnTextEvent(i).text;
		}
		return s;
	}
}
