/*
 * Keeps the singleton list of game rooms, sums online counts per kind, and picks the room the
 * client connects to. It writes that room's address and port into GameClient.GAME_IP and
 * GAME_PORT. A version code derived from GameLevelDangWei chooses between the new_ and old_ paths
 * for both update and sortGameServer. Callers fill the list with addServer, then call
 * sortGameServer(null) to rank the rooms and pick one. Passing a failed room instead marks it dead
 * and picks again. A room locked to the player takes priority; otherwise the pick is the live room
 * with the highest count.
 */
package com.zalrifen.universal.obj;

import com.zalrifen.universal.net.GameClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class GameServerList
{
	private static GameServerList gameServerList;
	public static final int MAX_VIP_NUM = 100;
	public static int lWeekWinCount;

	GameServer curGameServer;

	private GameServerList ( )
	{
	}

	public static GameServerList getInstatnce ( )
	{
		if ( gameServerList == null )
		{
			gameServerList = new GameServerList ( );
		}
		return gameServerList;
	}

	public void sortGameServer (GameServer server )
	{
		// For example, CurGameFlag 320 with version 5 gives 32*100+5 = 3205, and 500 with 5 gives
		// 5005; only these two codes take the new path. The defaults, 400 and 1, give 4001, which
		// takes the old path.
		int dwPlazaVersion = GameLevelDangWei.CurGameFlag / 10 * 100
				+ GameLevelDangWei.CurGameVersion;
		if ( dwPlazaVersion == 3205 || dwPlazaVersion == 5005 )
		{
			new_sortGameServer ( server );
		} else
		{
			old_sortGameServer ( server );
		}
	}

	public void update ( )
	{
		int dwPlazaVersion = GameLevelDangWei.CurGameFlag / 10 * 100
				+ GameLevelDangWei.CurGameVersion;
		if ( dwPlazaVersion == 3205 || dwPlazaVersion == 5005 )
		{
			new_update ( );
		} else
		{
			old_update ( );
		}
	}

	public GameServer getCurGameServer ( )
	{
		return curGameServer;
	}

	/**
	 * Online totals keyed by kind id.
	 */
	HashMap<Integer,Long> onlineNumMap = new HashMap<Integer, Long> ( );

	public void putOnlineNum (int wKindID, long dwOnLineCount )
	{
		// Repeated calls for one kind add up rather than replace; for example, 30 then 20 gives
		// 50.
		if ( onlineNumMap.get ( wKindID ) == null )
		{
			onlineNumMap.put ( wKindID, dwOnLineCount );
		} else
		{
			long previousCount = onlineNumMap.get ( wKindID );
			onlineNumMap.put ( wKindID, previousCount + dwOnLineCount );
		}
	}

	public long getTotalOnlineNum ( )
	{
		long total = 0;
		for ( Long num : onlineNumMap.values ( ) )
		{
			total += num;
		}
		// The sum is scaled by the player's lWeekWinCount, not by this class's static
		// lWeekWinCount, which getOnlineNum uses.
		return total * PlayerManager.getInstatnce ( ).getMyself ( ).lWeekWinCount;
	}

	public long getOnlineNum (int wKindID )
	{
		// An unknown kind gives 0; otherwise the result is the stored total times the static
		// lWeekWinCount, for example 50 × 2 = 100.
		return onlineNumMap.get ( wKindID ) == null ? 0 : onlineNumMap.get ( wKindID )
				* lWeekWinCount;
	}

	public void clearServerList ( )
	{
		serverList.clear ( );
	}

	public void clearOnlineNum ( )
	{
		onlineNumMap.clear ( );
	}

	/**
	 * serverList is the master list. H_serverList and L_serverList are rebuilt by new_update from
	 * the rooms that are live at that moment, holding the same objects in two different orders.
	 */
	ArrayList<GameServer> serverList = new ArrayList<GameServer> ( );
	ArrayList<GameServer> H_serverList = new ArrayList<GameServer> ( );
	ArrayList<GameServer> L_serverList = new ArrayList<GameServer> ( );

	public void addServer (GameServer gameServer )
	{
		serverList.add ( gameServer );
	}

	/**
	 * Uses the player's locked room when its kind matches the current game. It then zeroes the
	 * lock so it applies only once, and publishes the room's address and port.
	 */
	private GameServer findLockedServer ( )
	{
		GameServer lockedServer = getLockServer (
				PlayerManager.getInstatnce ( ).getMyself ( ).sdServerID,
				PlayerManager.getInstatnce ( ).getMyself ( ).sdKindID );
		if ( lockedServer != null )
		{
			PlayerManager.getInstatnce ( ).getMyself ( ).sdKindID = 0;
			PlayerManager.getInstatnce ( ).getMyself ( ).sdServerID = 0;
			curGameServer = lockedServer;
			GameClient.GAME_IP = curGameServer.dwServerAddr;
			GameClient.GAME_PORT = curGameServer.wServerPort;
		}
		return lockedServer;
	}

	private GameServer new_findCurServer ( )
	{
		// If the list is empty or every room is dead, the selection and GameClient's target are
		// cleared.
		int failServerCount = 0;
		for ( GameServer gameServer : serverList )
		{
			if ( gameServer.isLive == false )
			{
				failServerCount++;
			}
		}
		if ( serverList.size ( ) == failServerCount || serverList.size ( ) == 0 )
		{
			curGameServer = null;
			GameClient.GAME_IP = null;
			GameClient.GAME_PORT = 0;
			return curGameServer;
		}
		// Players at level 3 or above take the live room with the highest H_Count, scanning from
		// the end of the ascending list, with no cap.
		if ( PlayerManager.getInstatnce ( ).getMyself ( ).ZjdLevel >= 3 )
		{
			for ( int i = H_serverList.size ( ) - 1; i > -1; i-- )
			{
				if ( H_serverList.get ( i ).isLive )
				{
					curGameServer = H_serverList.get ( i );
					break;
				}
			}
		} else
		{
			// Lower levels first look for the highest-H_Count live room holding fewer than
			// MAX_VIP_NUM (100) upper-level players. If none exists, they fall back to the live
			// room with the most wOtherCount players.
			curGameServer = null;
			for ( int i = H_serverList.size ( ) - 1; i > -1; i-- )
			{
				GameServer gs = H_serverList.get ( i );
				if ( gs == null )
					continue;
				if ( gs.isLive && gs.H_Count < GameServerList.MAX_VIP_NUM )
				{
					curGameServer = gs;
					break;
				}
			}
			if ( curGameServer == null )
			{
				for ( int i = L_serverList.size ( ) - 1; i > -1; i-- )
				{
					GameServer gs = L_serverList.get ( i );
					if ( gs.isLive )
					{
						curGameServer = gs;
						break;
					}
				}
			}
		}

		GameClient.GAME_IP = curGameServer.dwServerAddr;
		GameClient.GAME_PORT = curGameServer.wServerPort;
		return curGameServer;
	}

	/**
	 * Looks only when the locked kind equals CurGameFlag and returns the first room with a
	 * matching wServerID. It does not check isLive, so a full or failed room can still be
	 * returned.
	 */
	private GameServer getLockServer (long sdServerID, long sdKindID )
	{
		if ( sdKindID == GameLevelDangWei.CurGameFlag )
		{
			Iterator<GameServer> iterator = serverList.iterator ( );
			while ( iterator.hasNext ( ) )
			{
				GameServer server = iterator.next ( );
				if ( server.wServerID == sdServerID )
					return server;
			}
		}
		return null;
	}

	public boolean isEmpty ( )
	{
		return serverList.size ( ) == 0;
	}

	public ArrayList<GameServer> getServerList ( )
	{
		return serverList;
	}

	/**
	 * Ascending counts; equal counts compare as 0, so they keep the list's order.
	 */
	Comparator<GameServer> comparatorOtherCount = new Comparator<GameServer> ( ) {
		public int compare (GameServer lhs, GameServer rhs )
		{
			return lhs.wOtherCount > rhs.wOtherCount ? 1 : lhs.wOtherCount < rhs.wOtherCount ? -1 : 0;
		}
	};
	/**
	 * Ascending online count. Collections.sort is stable, so ties keep their order, and the
	 * reverse scans pick the busiest room.
	 */
	Comparator<GameServer> comparatorOnlineCount = new Comparator<GameServer> ( ) {
		public int compare (GameServer lhs, GameServer rhs )
		{
			return lhs.dwOnLineCount > rhs.dwOnLineCount ? 1 : lhs.dwOnLineCount < rhs.dwOnLineCount ? -1 : 0;
		}
	};
	
	/**
	 * Ascending H_Count, which H_serverList is sorted by so the reverse scan finds the room with
	 * the most upper-level players.
	 */
	Comparator<GameServer> comparatorHightCount = new Comparator<GameServer> ( ) {
		public int compare (GameServer lhs, GameServer rhs )
		{
			return lhs.H_Count > rhs.H_Count ? 1 : lhs.H_Count < rhs.H_Count ? -1 : 0;
		}
	};

	private void new_sortGameServer (GameServer server )
	{
		// A fresh pick recomputes the player's level first, because new_findCurServer reads
		// ZjdLevel. It then re-ranks, and only then tries the lock before the normal pick.
		if ( server == null )
		{
			
			PlayerManager.getInstatnce ( ).getMyself ( ).ZjdLevel = GameLevelDangWei
					.countMySelfGameLevel ( );
			update ( );
			if ( findLockedServer ( ) == null )
			{
				new_findCurServer ( );
			}
		} else
		{
			// A failed room is marked dead and the pick is repeated without re-ranking, so H_Count
			// and the two lists stay as the last update left them.
			server.isLive = false;
			new_findCurServer ( );
		}
	}

	private void new_update ( )
	{
		Collections.sort ( serverList, comparatorOnlineCount );
		for ( GameServer gameServer : serverList )
		{
			// H_Count sums the four upper-level head counts; everyone else is in wOtherCount.
			gameServer.H_Count = gameServer.wZiJinCount + gameServer.wHuangJinCount
					+ gameServer.wBaiYinCount + gameServer.wQingTongCount;
			// A room is full when it is within 10 of its maximum on the WAN44 login address,
			// otherwise within 60. For example, max 500 with 440 online is dead under the 60 rule
			// (440 >= 440) but live under the 10 rule (440 < 490).
			if ( GameClient.LOGIN_IP.equals ( GameClient.WAN44_LOGIN_IP ) )
			{
				if ( gameServer.dwOnLineCount >= gameServer.dwMaxUserCount - 10 )
				{
					gameServer.isLive = false;
				} else
				{
					gameServer.isLive = true;
				}
			} else
			{
				if ( gameServer.dwOnLineCount >= gameServer.dwMaxUserCount - 60 )
				{
					gameServer.isLive = false;
				} else
				{
					gameServer.isLive = true;
				}
			}
		}
		// Only rooms live at this point enter H_serverList and L_serverList, which are then
		// ordered by H_Count and wOtherCount.
		H_serverList.clear ( );
		L_serverList.clear ( );
		for ( GameServer gameServer : serverList )
		{
			if ( gameServer.isLive )
			{
				H_serverList.add ( gameServer );
				L_serverList.add ( gameServer );
			}
		}
		Collections.sort ( H_serverList, comparatorHightCount );
		Collections.sort ( L_serverList, comparatorOtherCount );
	}



	private void old_sortGameServer (GameServer server )
	{
		// On the old path a failed room is marked dead, and the busiest remaining live room is
		// taken from serverList in its last sorted order.
		if ( server != null )
		{
			server.isLive = false;
			int failServerCount = 0;
			for ( GameServer gameServer : serverList )
			{
				if ( !gameServer.isLive )
				{
					failServerCount++;
				}
			}
			if ( serverList.size ( ) == failServerCount || serverList.size ( ) == 0 )
			{
				curGameServer = null;
				GameClient.GAME_IP = null;
				GameClient.GAME_PORT = 0;
				return;
			}
			for ( int i = serverList.size ( ) - 1; i > -1; i-- )
			{
				if ( serverList.get ( i ).isLive )
				{
					curGameServer = serverList.get ( i );
					break;
				}
			}
			GameClient.GAME_IP = curGameServer.dwServerAddr;
			GameClient.GAME_PORT = curGameServer.wServerPort;
		} else
		{
			// On the old path a fresh pick sorts and refreshes isLive itself instead of calling
			// update, counting dead rooms as it goes.
			Collections.sort ( serverList, comparatorOnlineCount );
			int failServerCount = 0;
			for ( GameServer gameServer : serverList )
			{
				if ( GameClient.LOGIN_IP.equals ( GameClient.WAN44_LOGIN_IP ) )
				{
					if ( gameServer.dwOnLineCount >= gameServer.dwMaxUserCount - 10 )
					{
						gameServer.isLive = false;
					} else
					{
						gameServer.isLive = true;
					}
				} else
				{
					if ( gameServer.dwOnLineCount >= gameServer.dwMaxUserCount - 60 )
					{
						gameServer.isLive = false;
					} else
					{
						gameServer.isLive = true;
					}
				}
				if ( !gameServer.isLive )
				{
					failServerCount++;
				}
			}
			GameServer lockedServer = getLockServer (
					PlayerManager.getInstatnce ( ).getMyself ( ).sdServerID,
					PlayerManager.getInstatnce ( ).getMyself ( ).sdKindID );
			// The locked room wins even when it was just marked full.
			if ( lockedServer != null )
			{
				PlayerManager.getInstatnce ( ).getMyself ( ).sdKindID = 0;
				PlayerManager.getInstatnce ( ).getMyself ( ).sdServerID = 0;
				curGameServer = lockedServer;
				GameClient.GAME_IP = curGameServer.dwServerAddr;
				GameClient.GAME_PORT = curGameServer.wServerPort;
			} else
			{
				if ( serverList.size ( ) == failServerCount || serverList.size ( ) == 0 )
				{
					curGameServer = null;
					GameClient.GAME_IP = null;
					GameClient.GAME_PORT = 0;
					return;
				}
				for ( int i = serverList.size ( ) - 1; i > -1; i-- )
				{
					if ( serverList.get ( i ).isLive )
					{
						curGameServer = serverList.get ( i );
						break;
					}
				}
				if ( curGameServer == null )
				{
					GameClient.GAME_IP = null;
					GameClient.GAME_PORT = 0;
					return;
				}
				GameClient.GAME_IP = curGameServer.dwServerAddr;
				GameClient.GAME_PORT = curGameServer.wServerPort;
			}
		}
	}

	/**
	 * Ranks by online count and refreshes isLive with the 60-user margin on every login address;
	 * H_serverList and L_serverList are left untouched.
	 */
	private void old_update ( )
	{
		Collections.sort ( serverList, comparatorOnlineCount );
		for ( GameServer gameServer : serverList )
		{
			if ( gameServer.dwOnLineCount >= gameServer.dwMaxUserCount - 60 )
			{
				gameServer.isLive = false;
			} else
			{
				gameServer.isLive = true;
			}
		}

	}
}
