/*
 * Applies a user status change: reads user ID, table, chair and status, then finds or creates the
 * Player and updates seat membership in RoomManager. For the local player, lockPlayerStatus or
 * unlockPlayerStatus sets or clears sdKindID and sdServerID, depending on whether the status is
 * below 5. Status 0 changes nothing beyond that lock step. Status 1 first removes the user from
 * their previous seat. When the local player at their own table reaches status 5 or 2, a
 * game-frame info request is sent.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.obj.RoomManager;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive2_101GRUserStatus extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

		long dwUserID = this.readDWORDByCPlusPlus(buffer);
		int wTableID = this.readWORDByCPlusPlus(0, buffer);
		int wChairID = this.readWORDByCPlusPlus(0, buffer);
		int cbUserStatus = this.readBYTEByCPlusPlus(3,
				buffer);

		Player player = PlayerManager.getInstatnce()
				.getPlayerByUserID(dwUserID);

		Player myself = PlayerManager.getInstatnce().getMyself();

		if (player == null) {
			player = new Player();
			player.dwUserID = dwUserID;
			PlayerManager.getInstatnce().putPlayer(player);
			// Re-fetches the player from the manager, so the updates below land on the stored
			// instance.
			player = PlayerManager.getInstatnce().getPlayerByUserID(dwUserID);
		}

		// The old seat is captured before it is overwritten, so status 1 can remove the player
		// from the previous table.
		int old_wTableID = player.wTableID;
		int old_wChairID = player.wChairID;

		// Example: status 3 for the local player clears the lock, while status 5 sets it.
		if (cbUserStatus < 5) {
			if( myself.dwUserID == dwUserID )//改变自己状态  
			{
				unlockPlayerStatus();
			}
		} else {
			if( myself.dwUserID == dwUserID )
			{
				lockPlayerStatus();
			}
		}

		if (cbUserStatus != 0) {
			if( cbUserStatus == 1 )
			{
				// Leaving a seat removes the player from the old table before the new seat is
				// stored.
				RoomManager.getInstatnce().getTable(old_wTableID).removePlayer(old_wChairID);
				if( myself.dwUserID == dwUserID )//改变自己状态  
				{
					unlockPlayerStatus();
				}
			}

			player.wTableID = wTableID;
			player.wChairID = wChairID;
			player.cbUserStatus = cbUserStatus;

			// A table ID of 65535 is treated as no table, so the player is not placed anywhere.
			if (wTableID != 65535) {
				RoomManager.getInstatnce().getTable(wTableID)
						.putPlayer(wChairID, player);

				if( wTableID == myself.wTableID ){
					//自己桌上的玩家状态改变
					L.D("当前自己桌子ID="+wTableID+"，当前自己桌子中的玩家数量="+RoomManager.getInstatnce().getTable(wTableID).getAllPlayers().size());
					// 自己准备
					if( dwUserID == myself.dwUserID && (cbUserStatus == 5 || cbUserStatus == 2)){
						GameClient.getInstance().sendMessage(channel, new Send101_1GRCMDGFInfoMessage());
					}
				}
			}
		}
	}

	/**
	 * Records the current game kind flag and the current server's ID on the local player.
	 */
	void lockPlayerStatus() {
		L.D("加锁");
		PlayerManager.getInstatnce().getMyself().sdKindID = GameLevelDangWei.CurGameFlag;
		PlayerManager.getInstatnce().getMyself().sdServerID = GameServerList.getInstatnce().getCurGameServer().wServerID;
	}

	/**
	 * Resets both values to 0 on the local player.
	 */
	void unlockPlayerStatus() {
		L.D("解锁");
		PlayerManager.getInstatnce().getMyself().sdKindID = 0;
		PlayerManager.getInstatnce().getMyself().sdServerID = 0;
	}
}
