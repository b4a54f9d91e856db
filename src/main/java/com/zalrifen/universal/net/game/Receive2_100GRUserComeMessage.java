/*
 * Decodes a server packet about a user entering the room into a new Player, then registers that
 * Player with PlayerManager and, if it is seated, with its table in RoomManager. Fixed-width
 * fields are read strictly in wire order, since each read advances the buffer. Fifteen 4-byte
 * words are then skipped, and a trailing list of size-and-type tagged records fills the text
 * fields. When the record is the local player at their own table with status 5 or higher, the
 * handler closes the debug log and sends a game-frame info request.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.logout.LogDebug;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.obj.RoomManager;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.MyTools;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive2_100GRUserComeMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		// Incoming-only message, so there is nothing to serialize.
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		Player player = new Player();
		/** 头像标识 */
		player.wFaceID = this
				.readWORDByCPlusPlus(2, buffer);
		/** 用户 I D */
		player.dwUserID = readDWORDByCPlusPlus(buffer);
		/** 游戏 I D */
		player.dwGameID = readDWORDByCPlusPlus(buffer);
		/** 社团索引 */
		player.dwGroupID = readDWORDByCPlusPlus(buffer);
		/** 用户权限 */
		player.dwUserRight = readDWORDByCPlusPlus(buffer);
		/** 用户魅力 */
		player.lLoveliness = readLONGByCPlusPlus(buffer);
		/** 管理权限 */
		player.dwMasterRight = readDWORDByCPlusPlus(buffer);
		/** 用户性别 */
		player.cbGender = MyTools.convertGender(buffer.readUnsignedByte());
		// The face ID is read first but remapped only here, because convertFace needs the gender
		// read on the line above; this step must stay after that read.
		player.wFaceID = MyTools
				.convertFace(player.wFaceID, player.cbGender);
		/** 会员等级 */
		player.cbMemberOrder = buffer.readUnsignedByte();
		/** 管理等级 */
		player.cbMasterOrder = this.readBYTEByCPlusPlus(
				1, buffer);
		/** 桌子索引 */
		player.wTableID = this.readWORDByCPlusPlus(0, buffer);
		/** 椅子索引 */
		player.wChairID = this.readWORDByCPlusPlus(0, buffer);
		/** 用户状态 */
		player.cbUserStatus = this.readBYTEByCPlusPlus(
				3, buffer);
		/** 排序索引 */
		player.wSortID = this.readWORDByCPlusPlus(
				2, buffer);
		/** 用户积分 */
		player.lScore = readLONGByCPlusPlus(buffer);
		// ---------------------------------------------------------------------------------------
		player.ZjdLevel = GameLevelDangWei.getPlayerGameLevel(player);

		/** 用户游戏彩蛋 */
		player.lGoldEggs = readLONGByCPlusPlus(buffer);
		/** 用户钱包数值 */
		player.lInsureScore = readLONGByCPlusPlus(buffer);

		/** 用户胜局 */
		player.lWinCount = readLONGByCPlusPlus(buffer);
		/** 用户输局 */
		player.lLostCount = readLONGByCPlusPlus(buffer);
		/** 和局记录 */
		player.lDrawCount = readLONGByCPlusPlus(buffer);
		/** 逃局记录 */
		player.lFleeCount = readLONGByCPlusPlus(buffer);
		/** 用户经验 */
		player.lExperience = readLONGByCPlusPlus(buffer);
		/** 比赛分数 */
		player.lMatchScore = readLONGByCPlusPlus(buffer);
		/** 一周名次 */
		player.lWeekMingci = readLONGByCPlusPlus(buffer);
		/** 周胜局 */
		player.lWeekWinCount = readLONGByCPlusPlus(buffer);
		/** 自定标识 */
		player.dwCustomFaceVer = readDWORDByCPlusPlus(buffer);
		
		// Skips 60 bytes (15 × 4) of fixed fields that this client does not store, so the reader
		// lands on the first tagged record.
		for (int i = 0; i < 15; i++) {
			buffer.skipBytes(4);
		}
		
		/** 子标识 */
		while (buffer.readableBytes() / 5 > 0) {
            // Each record starts with a 2-byte size and a 2-byte type. The loop runs while at
            // least 5 bytes remain, so a tail of 4 bytes or fewer ends it.
            int wDataSize=this.readWORDByCPlusPlus(0, buffer);
            int wDataDescribe=this.readWORDByCPlusPlus(0, buffer);
            // Types 3, 11, 301, 305 and 306 fill accounts, nickname, group name, zip code and
            // dwelling place, each read with wDataSize and trimmed.
            switch(wDataDescribe){
                case 3:
                    player.szAccounts=this.readTCharByCPlusPlus(wDataSize, buffer).trim();
                    break;
                case 11:
                    player.szNickName=this.readTCharByCPlusPlus(wDataSize, buffer).trim();
                    break;
                case 301:
                    player.szGroupName=this.readTCharByCPlusPlus(wDataSize, buffer).trim();
                    break;
                //邮政编码
                case 305:
                    player.szZipCode=this.readTCharByCPlusPlus(wDataSize, buffer).trim();
                    break;
                //上网地点
                case 306:
                    player.szDwellingPlace=this.readTCharByCPlusPlus(wDataSize, buffer).trim();
                    break;
                default:
                    // Unknown record types are skipped by their declared size, so the next
                    // iteration still starts on a record header.
                    buffer.skipBytes(wDataSize);
                    break;
            }
        }
		
		// The player is stored first, so PlayerManager lookups and the table entry refer to the
		// same object.
		PlayerManager.getInstatnce().putPlayer(player);
		// A table ID of 65535 (the largest unsigned 16-bit value) is treated as not seated, so no
		// table is touched.
		if (player.wTableID != 65535) {
			RoomManager.getInstatnce().getTable(player.wTableID).putPlayer(player.wChairID, player);
			
			Player myself = PlayerManager.getInstatnce().getMyself();
			// The request goes out only for the local player's own record, when its table matches
			// the local table and its status is 5 or more (e.g. status 5 sends, status 3 does
			// not).
			if( myself.dwUserID == player.dwUserID ){
				if( player.wTableID == myself.wTableID ){
					if( player.cbUserStatus >= 5 )
					{
						LogDebug.getInstatnce(SceneMgr.getInstance().getCurScene().getAct()).closeDeBugLog();
						
						// 发送玩家信息请求数据包
						GameClient.getInstance().sendMessage(channel, new Send101_1GRCMDGFInfoMessage());
					}
				}
			}
		}
	}
}
