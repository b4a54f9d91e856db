/*
 * Parses a score update and copies each value onto the stored Player for that user ID. If no such
 * Player exists, one is created and registered first. The player level is then recomputed from the
 * new values. All fields are read before the lookup, so the buffer is fully consumed either way.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive2_102GRUserScore extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

		// In this packet the weekly win count and weekly ranking come before the user ID, unlike
		// the user-come packet; the read order must match.
		int lWeekWinCount = readLONGByCPlusPlus(buffer);
		int lWeekMingci = readLONGByCPlusPlus(buffer);
		
		long dwUserID = readDWORDByCPlusPlus(buffer);
		int wSortID = this.readWORDByCPlusPlus(
				2, buffer);
        /** 用户分数 */
		int lScore = readLONGByCPlusPlus(buffer);
        /** 用户彩蛋 */
		int lGoldEggs = readLONGByCPlusPlus(buffer);
		/** 钱包金币 */
		int lInsureScore = readLONGByCPlusPlus(buffer);        
        /** 用户胜局 */
		int lWinCount = readLONGByCPlusPlus(buffer);
        /** 用户输局 */
		int lLostCount = readLONGByCPlusPlus(buffer);
        /** 和局记录 */
		int lDrawCount = readLONGByCPlusPlus(buffer);
        /** 逃局记录 */
		int lFleeCount = readLONGByCPlusPlus(buffer);
        /** 用户经验 */
		int lExperience = readLONGByCPlusPlus(buffer);
        /** 比赛分数 */
		int lMatchScore = readLONGByCPlusPlus(buffer);
		
		// The lookup happens only after every field has been read, so a missing player cannot
		// leave bytes unread.
		Player player = PlayerManager.getInstatnce().getPlayerByUserID(dwUserID);
		if( player == null ){
            player=new Player();
            player.dwUserID=dwUserID;
            PlayerManager.getInstatnce().putPlayer(player);
            // Re-fetches the player so the assignments below update the stored instance.
            player = PlayerManager.getInstatnce().getPlayerByUserID(dwUserID);
		}
		
		//周胜局
		player.lWeekWinCount = lWeekWinCount;
		//排名
		player.lWeekMingci = lWeekMingci;
		//游戏中排行
		player.wSortID = wSortID;
        //分数
		player.lScore = lScore;
		//彩蛋（黄金蛋）
		player.lGoldEggs = lGoldEggs;
		//保险积分
		player.lInsureScore = lInsureScore;
		//胜利场次
		player.lWinCount= lWinCount;
		//输掉场次
		player.lLostCount= lLostCount;
		//和局场次
		player.lDrawCount= lDrawCount;
		//逃跑场次
		player.lFleeCount= lFleeCount;
		//经验值
		player.lExperience= lExperience;
		//比赛分数
		player.lMatchScore= lMatchScore;
		
		//设置玩家级别
		player.ZjdLevel = GameLevelDangWei.getPlayerGameLevel(player);
	}
}
