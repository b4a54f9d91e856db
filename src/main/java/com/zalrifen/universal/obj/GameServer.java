/*
 * Describes one game room from a server list: its address and port, online and maximum user
 * counts, entry score, price, type, name and cell score, plus head counts for four named levels
 * and for everyone else. GameServerList ranks these objects and sets isLive to mark a room full or
 * failed. It also stores the sum of the four level counts in H_Count.
 */
package com.zalrifen.universal.obj;

import android.util.Log;

public class GameServer
{
	public int wSortID;
	public int wKindID;
	public int wServerID;
	public int wStationID;
	public int wServerPort;
	public String dwServerAddr;
	public long dwOnLineCount;
	public long dwMaxUserCount;
	public int llimitScore;
	public int wPrice;
	public int wServerType;
	public String szServerName;
	public int lCellScore;
	
	public int wZiJinCount;
	public int wHuangJinCount;
	public int wBaiYinCount;
	public int wQingTongCount;
	public int wOtherCount;
	public boolean isLive;
	
	/**
	 * Package-private and set by GameServerList.new_update, where it is compared against
	 * MAX_VIP_NUM.
	 */
	int H_Count;
	
	public GameServer ( int wSortID, int wKindID, int wServerID, int wStationID,
			int wServerPort, String dwServerAddr, long dwOnLineCount,
			long dwMaxUserCount, int llimitScore, int wPrice, int wServerType,
			String szServerName, int lCellScore )
	{
		super ( );
		this.wSortID = wSortID;
		this.wKindID = wKindID;
		this.wServerID = wServerID;
		this.wStationID = wStationID;
		this.wServerPort = wServerPort;
		this.dwServerAddr = dwServerAddr;
		this.dwOnLineCount = dwOnLineCount;
		this.dwMaxUserCount = dwMaxUserCount;
		this.llimitScore = llimitScore;
		this.wPrice = wPrice;
		this.wServerType = wServerType;
		this.szServerName = szServerName;
		this.lCellScore = lCellScore;
		// A new room counts as live until a ranking pass or a failed connection clears the flag.
		isLive = true;
	}
	
	/**
	 * Each field is prefixed with a comma and a label, so the string starts with a comma. Every
	 * call also writes the result to the Android log at error level.
	 */
	@Override
	public String toString ( )
	{
		String str = "";
		str += ",活动状态:" + isLive;
		str += ",排序号码:" + wSortID;
		str += ",名称号码:" + wKindID;
		str += ",房间号码:" + wServerID;
		str += ",站点号码:" + wStationID;
		str += ",房间端口:" + wServerPort;
		str += ",房间地址:" + dwServerAddr;
		str += ",\n在线人数:" + dwOnLineCount;
		str += ",房间人数:" + dwMaxUserCount;
		str += ",进入积分:" + llimitScore;
		str += ",报名费:" + wPrice;
		str += ",服务器类型，比赛，金币:" + wServerType;
		str += ",房间名称:" + szServerName;
		str += ",单元积分 赔率:" + lCellScore;
		
		str += ",紫金级人数:" + wZiJinCount;
		str += ",黄金级人数:" + wHuangJinCount;
		str += ",白银级人数:" + wBaiYinCount;
		str += ",青铜级人数:" + wQingTongCount;
		str += ",其他级别人数（破产，灰土，红木，黑铁。积分少于600000的玩家）:" + wOtherCount;
		Log.e ( "GameServer", "GameServer  str=" + str.toString ( ) );
		return str;
	}
}
