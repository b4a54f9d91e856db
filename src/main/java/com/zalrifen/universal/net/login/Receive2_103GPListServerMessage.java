/*
 * Decodes a server-list reply into the shared GameServerList singleton, replacing its servers and
 * its per-kind online counts. handle clears both, then reads fixed-layout records until fewer than
 * five bytes remain, building a GameServer from each one. Every record feeds the online count of
 * its kind, but only records whose kind equals GameLevelDangWei.CurGameFlag are added as servers.
 * The list is sorted once after the loop, so readers see the complete, sorted result.
 */
package com.zalrifen.universal.net.login;

import android.util.Log;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.GameServer;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.NetUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive2_103GPListServerMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// Integer division drops the last digit of the flag before shifting it two places: a flag
		// of 325 with version 5 gives 32*100+5 = 3205.
		int dwPlazaVersion = GameLevelDangWei.CurGameFlag/10*100+GameLevelDangWei.CurGameVersion;
		// Cleared first so the reply replaces, rather than extends, any earlier list.
		GameServerList.getInstatnce().clearServerList();
		GameServerList.getInstatnce().clearOnlineNum();
		int wSortID  ;              // 类型编号 索引
		int wKindID  ;              // 类型标识
		int wServerID  ;            // 房间标识
		int wStationID ;			// 站点索引
		int wServerPort;            // 房间端口
		long dwServerAddr   ;        // 房间地址
		long dwOnLineCount  ;        // 在线人数
		long dwMaxUserCount   ;        //最大在线
		int llimitScore ;		//限制积分
		int wPrice;				//费用
		int wServerType;			//游戏类型
		String szServerName; 		// 房间名称
		int lCellScore;
		// Stops once fewer than five bytes are readable, so a trailing 0 to 4 bytes is ignored.
		while((buffer.readableBytes()/5)>0){
            wSortID  = this.readWORDByCPlusPlus(0, buffer);
			wKindID = this.readWORDByCPlusPlus(0, buffer);
			wServerID = this.readWORDByCPlusPlus(0, buffer);
			wStationID = this.readWORDByCPlusPlus(0,buffer);
			wServerPort = this.readWORDByCPlusPlus(2,buffer);
			dwServerAddr = this.readDWORDByCPlusPlus(buffer);
			dwOnLineCount = this.readDWORDByCPlusPlus(buffer);
			// Recorded before the kind filter below, so counts are kept for every kind in the
			// reply.
			GameServerList.getInstatnce().putOnlineNum(wKindID, dwOnLineCount);
			dwMaxUserCount = this.readDWORDByCPlusPlus(buffer);
			llimitScore = this.readLONGByCPlusPlus(buffer);
			wPrice = this.readWORDByCPlusPlus(0, buffer);
			wServerType = this.readWORDByCPlusPlus(0, buffer);
			szServerName = this.readTCharByCPlusPlus(32, buffer);
            Log.e("Receive2_103GPListServerMessage","dwMaxUserCount ="+ dwMaxUserCount+"#wServerPort =" +wServerPort+"#"+"dwServerAddr ="+dwServerAddr+"#"+"dwOnLineCount ="+dwOnLineCount+"#"+"szServerName ="+szServerName);

			lCellScore = this.readLONGByCPlusPlus(buffer);
			GameServer gameServer = new GameServer(wSortID,wKindID,wServerID,wStationID,wServerPort,NetUtil.longToIP(dwServerAddr),dwOnLineCount,dwMaxUserCount,llimitScore,wPrice,wServerType,szServerName.trim(),lCellScore);
			// The five extra counts belong to each record only for these two version values;
			// reading them here keeps the next record's fields aligned.
			if(dwPlazaVersion==3205||dwPlazaVersion==5005){
				int wZiJinCount = this.readWORDByCPlusPlus(0, buffer);
				int wHuangJinCount = this.readWORDByCPlusPlus(0, buffer);
				int wBaiYinCount = this.readWORDByCPlusPlus(0, buffer);
				int wQingTongCount= this.readWORDByCPlusPlus(0, buffer);
				int wOtherCount= this.readWORDByCPlusPlus(2, buffer);
				gameServer.wZiJinCount = wZiJinCount;
				gameServer.wHuangJinCount = wHuangJinCount;
				gameServer.wBaiYinCount = wBaiYinCount;
				gameServer.wQingTongCount = wQingTongCount;
				gameServer.wOtherCount = wOtherCount;
			}
			L.D(gameServer.toString());
			if(wKindID==GameLevelDangWei.CurGameFlag){
				GameServerList.getInstatnce().addServer(gameServer);
			}
		}
		GameServerList.getInstatnce().sortGameServer(null);
	}
	
}
