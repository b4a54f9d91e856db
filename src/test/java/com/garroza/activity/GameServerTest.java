package com.garroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.zalrifen.standin.GameServer;
import com.zalrifen.standin.LoginServer;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.GameServerLoginAsyncTask;
import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.game.Send101_2NullSubGFUserReadyMessage;
import com.zalrifen.universal.net.game.Send2_401GRUserStartQueueReqMessage;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.obj.RoomManager;
import com.zalrifen.universal.utils.NetCommun;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.junit.After;
import org.junit.Test;

/**
 * The Java game-server path: a login through the screens, then GameServerLoginAsyncTask (nothing
 * in the app starts it) against the stand-in game servers the login server lists.
 */
public class GameServerTest extends AppTestBase {

	/**
	 * Index into a server's request log. Waits only look at requests from here on, so ones sent
	 * earlier don't satisfy them.
	 */
	int mark;

	@After
	public void leaveRoom() {
		// as the back key does
		GameClient.getInstance().isConnectGameServer = false;
		GameClient.getInstance().disConnect();
	}

	/** Logs in through the login screen; returns the game server the hall chose. */
	GameServer hall(String name, int score) throws Exception {
		account(name).score = score;
		login(name);
		return GameClient.GAME_PORT == 9002 ? loginServer.game : loginServer.next;
	}

	/** Starts the task and waits until the client has sent the request to g. */
	void enter(GameServer g, String req) throws Exception {
		// Taken before the task starts, so only the requests this task sends are counted.
		mark = g.requests.size();
		new GameServerLoginAsyncTask().execute();
		sent(g, req);
	}

	/** Waits until the client has sent the request to g since the mark. */
	void sent(final GameServer g, final String req) throws Exception {
		waitFor(req, new Cond() {
			public boolean ok() {
				synchronized (g.requests) {
					return g.requests.subList(mark, g.requests.size()).contains(req);
				}
			}
		});
	}

	Player me() {
		return PlayerManager.getInstatnce().getMyself();
	}

	Dialog clickInDialog(final int id) throws Exception {
		waitFor("dialog with " + id, new Cond() {
			public boolean ok() {
				return dialogView(id) != null;
			}
		});
		Dialog d = dialogWith(id);
		d.findViewById(id).performClick();
		return d;
	}

	@Test
	public void theClientSitsGetsReadyAndEachMessageShows() throws Exception {
		final GameServer g = hall("youxi01", 5000);
		enter(g, "101/2");
		// The task's exact request order, from the login (1/2) to the ready (101/2).
		assertEquals(Arrays.asList("1/2", "2/401", "101/1", "100/406", "101/2"), g.requests.subList(mark, mark + 5));
		final Player me = me();
		// The client must place itself in its own room model, at the table and chair the server
		// gave it.
		assertSame(me, RoomManager.getInstatnce().getTable(me.wTableID).getPlayer(me.wChairID));

		mark = g.requests.size();
		g.heartbeat();
		sent(g, "0/1");
		loginServer.account("youxi01").score = 123456;
		g.pushScore();
		waitFor("2/102", new Cond() {
			public boolean ok() {
				return me.lScore == 123456;
			}
		});
		// Of the level steps 0, 1000, 10000, 50000 and 100000, 123456 passes the fifth, which is
		// index 4.
		assertEquals(4, me.ZjdLevel);

		g.pushMessage(10, 4099, "房间十分钟后维护");
		waitForDialogText(R.id.dia_textView, "房间十分钟后维护");
		// the rise/fall dialog answers with 2/401
		g.pushMessage(10, 4, "升降场");
		mark = g.requests.size();
		assertFalse(clickInDialog(R.id.dia_ok).isShowing());
		sent(g, "2/401");
		// logged in elsewhere: a tip and the connection goes
		g.pushMessage(101, 0x1000, "");
		waitForDialogText(R.id.dia_textView, "您已经在房间");
		waitFor("disconnect", new Cond() {
			public boolean ok() {
				return g.online() == 0;
			}
		});
	}

	@Test
	public void tooFewCoinsGetsALogonErrorAndTheRechargeTip() throws Exception {
		GameServer g = hall("youxi02", 50);
		enter(g, "1/2");
		waitFor("recharge tip", new Cond() {
			public boolean ok() {
				return showing(RechargeTipDlg.class) != null;
			}
		});
		assertEquals(5000, me().lScore);
		assertEquals("5,000", text(R.id.lScore));
	}

	@Test
	public void aServerDroppingTheLoginIsMarkedDeadAndTheNextIsTried() throws Exception {
		GameServer g = hall("youxi03", 5000);
		GameServer other = g == loginServer.game ? loginServer.next : loginServer.game;
		com.zalrifen.universal.obj.GameServer first = GameServerList.getInstatnce().getCurGameServer();
		// max = 0 makes g drop the login. It goes back to 1000 in finally so a failing wait cannot
		// leave the server shut for later tests.
		g.max = 0;
		try {
			enter(other, "101/2");
		} finally {
			g.max = 1000;
		}
		// g's last request is the dropped login, so the client gave it up rather than retrying it.
		assertEquals("1/2", g.requests.get(g.requests.size() - 1));
		assertFalse(first.isLive);
		assertEquals(1, other.online());
	}

	@Test
	public void aFullNoticeMovesToTheNextServerAndOnlyItsFramesAreTaken() throws Exception {
		final GameServer g = hall("youxi04", 5000);
		GameServer other = g == loginServer.game ? loginServer.next : loginServer.game;
		enter(g, "101/2");
		// Marked before the full notice, so the 101/2 sent after the move is the one found.
		mark = other.requests.size();
		g.pushMessage(10, 4107, "房间已满");
		sent(other, "101/2");
		// a frame on the old connection is dropped and that connection closed
		g.pushMessage(10, 4099, "旧房间");
		waitFor("old connection closed", new Cond() {
			public boolean ok() {
				return g.online() == 0;
			}
		});
		other.pushMessage(10, 4099, "新房间");
		waitForDialogText(R.id.dia_textView, "新房间");
	}

	static void send(OutputStream out, NetCommun nc, ChannelBuffer b) throws Exception {
		byte[] p = new byte[b.readableBytes()];
		b.readBytes(p);
		// The packet's length is passed with its bytes, and the encrypted result is written as one
		// unit.
		out.write(nc.encryption(p.length, p));
	}

	@Test
	public void othersSitAndAGameLocksTheRoomUntilTheClientStandsUp() throws Exception {
		final GameServer g = hall("youxi05", 5000);
		enter(g, "101/2");
		final Player me = me();
		final int table = me.wTableID, chair = me.wChairID;
		// a second player logs in and sits at the same table
		final LoginServer.Account o = loginServer.register("youxi06", "abc123");
		Socket s = new Socket("127.0.0.1", GameClient.GAME_PORT);
		NetCommun nc = new NetCommun();
		// The fields total 56 bytes: 4+2+2+8+4, then 32 for the MD5 text, then 4. The shorts 1 and
		// 2 make it the same 1/2 request the client sends first.
		ChannelBuffer b = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, 56);
		b.writeInt(0);
		b.writeShort(1);
		b.writeShort(2);
		b.writeLong(0);
		b.writeInt(o.id);
		b.writeBytes(o.md5.getBytes());
		b.writeInt(0);
		send(s.getOutputStream(), nc, b);
		send(s.getOutputStream(), nc, new Send2_401GRUserStartQueueReqMessage(0).pack());
		waitFor("the other seated", new Cond() {
			public boolean ok() {
				Player p = PlayerManager.getInstatnce().getPlayerByUserID(o.id);
				return p != null && p.wTableID == table && RoomManager.getInstatnce().getTable(table).getPlayer(p.wChairID) == p;
			}
		});
		// both ready: the game starts and locks the client to this server
		send(s.getOutputStream(), nc, new Send101_2NullSubGFUserReadyMessage().pack());
		waitFor("playing", new Cond() {
			public boolean ok() {
				return me.cbUserStatus == 5;
			}
		});
		// While a game runs, the player records this server and kind 500. On standing up,
		// sdServerID goes back to 0.
		assertEquals(GameServerList.getInstatnce().getCurGameServer().wServerID, me.sdServerID);
		assertEquals(500, me.sdKindID);
		// re-queueing stands the client up from its chair and sits it on another
		g.pushMessage(10, 4, "升降场");
		clickInDialog(R.id.dia_cancel);
		waitFor("moved", new Cond() {
			public boolean ok() {
				return me.wChairID != chair && me.wTableID != 65535;
			}
		});
		// The old chair must be emptied in the room model, not just left by the player.
		assertNull(RoomManager.getInstatnce().getTable(table).getPlayer(chair));
		assertEquals(0, me.sdServerID);
		s.close();
	}
}
