package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import cn.jpush.android.api.JPushInterface;

import com.garroza.activity.background.NotificationController;
import com.zalrifen.backgroud.ConfigService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

public class PushTest extends AppTestBase {

	@Test
	public void loginSetsThePushAliasAndNotificationsOpenTheLauncher() throws Exception {
		loginServer.register("ts01", "abc123");
		login("ts01");
		// the system starts the service the login asked for
		Intent started = shadowOf(act).getNextStartedService();
		assertEquals(ConfigService.class.getName(), started.getComponent().getClassName());
		final ConfigService svc = Robolectric.buildService(ConfigService.class, started).create().startCommand(0, 1).get();
		waitFor("the alias callback", new Cond() {
			public boolean ok() {
				// The service stops itself only after the alias callback, so the alias is checked
				// from then on.
				return shadowOf(svc).isStoppedBySelf();
			}
		});
		assertEquals("ts01", JPushInterface.getAlias());
		// The last entry under tag "TAG" is the alias callback's message.
		assertEquals("设置别名成功", ShadowLog.getLogsForTag("TAG").get(ShadowLog.getLogsForTag("TAG").size() - 1).msg);

		// players act as a device's: start on one that is not prepared throws
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				// ASSERT makes a call in the wrong state throw, so starting an unprepared player
				// fails here.
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
				players.add(shadow);
			}
		});
		NotificationController nc = NotificationController.getInstace(act);
		// the device's notification sound cannot be loaded yet: the notification comes without it
		nc.setNotification("系统维护通知");
		// From now on the default notification sound loads: 500 ms long, no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(act, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		// the titled one last: both still open the launcher, and the sound plays
		nc.setNotification("好友上线", "hy02 上线了");
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
		ShadowNotificationManager nm = shadowOf((NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE));
		// Two notifications: 100 for the untitled one, 101 for the titled one.
		assertEquals(2, nm.size());
		Intent opened = null;
		for (int id : new int[] { 100, 101 }) {
			Notification n = nm.getNotification(id);
			// Both cancel themselves when tapped.
			assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
			n.contentIntent.send();
			opened = shadowOf(act).getNextStartedActivity();
			assertEquals(LoadingLoginActivity.class.getName(), opened.getComponent().getClassName());
		}
		// the launcher's screen opens over the game; leaving it with back closes that one alone and
		// the game goes on
		ActivityController<LoadingLoginActivity> over = Robolectric.buildActivity(LoadingLoginActivity.class, opened).setup();
		// Back finishes only the launcher's screen; act is not touched.
		over.get().onBackPressed();
		assertTrue(over.get().isFinishing());
		over.pause().stop().destroy();
		assertEquals("您有一条新的系统消息", nm.getNotification(100).tickerText);
		nc.cancelNotification(101);
		// Cancelling by id removes only that notification.
		assertEquals(1, nm.size());
		nc.cancelAllNotification();
		assertEquals(0, nm.size());
	}
}
