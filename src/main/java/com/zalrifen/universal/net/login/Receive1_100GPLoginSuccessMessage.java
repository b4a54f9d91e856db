/*
 * Decodes a login-success packet into a new Player and registers that player as the current user.
 * It reads fixed fields, then tagged extension records, then starts follow-up work. Reads must
 * stay in wire order, because each read advances the buffer's reader index. Static fields keep the
 * face id, experience and user id so other code can read them after handle returns.
 */
package com.zalrifen.universal.net.login;

import android.content.Intent;
import android.util.Log;

import com.zalrifen.backgroud.ConfigService;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.Player;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.TextUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_100GPLoginSuccessMessage extends Message {
	/**
	 * lExperience stays -1 until a success packet has been handled.
	 */
	public static int lExperience = -1, wFaceID_1_100 = 0;
	public static String uid = "";

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		Player player = new Player();
		int wFaceID = readWORDByCPlusPlus(0, buffer);
		player.wFaceID = wFaceID;
		// Keeps the face id as received, before convertFace replaces player.wFaceID based on the
		// gender.
		wFaceID_1_100 = wFaceID;

		// 处理性别
		player.cbGender = MyTools.convertGender(buffer.readUnsignedByte());

		player.wFaceID = MyTools.convertFace(player.wFaceID, player.cbGender);

		player.cbMemberOrder = buffer.readUnsignedByte();
		player.dwUserID = readDWORDByCPlusPlus(buffer);
		player.dwGameID = readDWORDByCPlusPlus(buffer);
		player.lScore = readLONGByCPlusPlus(buffer);
		player.lWinCount = readLONGByCPlusPlus(buffer);
		player.lLostCount = readLONGByCPlusPlus(buffer);
		player.lDrawCount = readLONGByCPlusPlus(buffer);
		player.lFleeCount = readLONGByCPlusPlus(buffer);
		player.lExperience = readLONGByCPlusPlus(buffer);
		player.sdServerID = readDWORDByCPlusPlus(buffer);
		player.sdKindID = readDWORDByCPlusPlus(buffer);
		player.lGoldEggs = readLONGByCPlusPlus(buffer);
		// 读取 年龄
		Player.age = readLONGByCPlusPlus(buffer);
		// 上周排名
		player.lWeekMingci = readLONGByCPlusPlus(buffer);
		player.lWeekWinCount = readLONGByCPlusPlus(buffer);
		GameServerList.lWeekWinCount = player.lWeekWinCount;

		// Skips a fixed 168-byte block so the extension records start at the right offset.
		buffer.skipBytes(168);

		lExperience = player.lExperience;
		// 按 (长度, 类型) 读取扩展数据
		while (true) {

			// Each record is a size word, a type word, then wDataSize bytes of payload. The loop
			// runs while at least five bytes remain: with 4 left, 4 / 5 is 0 and it stops.
			if (buffer.readableBytes() / 5 > 0) {
				int wDataSize = readWORDByCPlusPlus(0, buffer);
				int wDataDescribe = readWORDByCPlusPlus(0, buffer);
				switch (wDataDescribe) {
				case 306:

					player.szDwellingPlace = readTCharByCPlusPlus(wDataSize,
							buffer);
					player.szDwellingPlace = player.szDwellingPlace.trim();
					break;
				case 303:

					player.szDescribeString = readTCharByCPlusPlus(wDataSize,
							buffer);
					player.szDescribeString = player.szDescribeString.trim();
					player.szDescribeString = TextUtil
							.bj2qj(player.szDescribeString);
					L.D(player.szDescribeString);
					break;
				case 305:
					player.szZipCode = readTCharByCPlusPlus(wDataSize, buffer);
					player.szZipCode = player.szZipCode.trim();
					break;
				default:
					// Unknown types still consume their payload, so the next record header is read
					// at its boundary.
					buffer.skipBytes(wDataSize);
					break;
				}
			} else {
				break;
			}
		}
		PlayerManager.getInstatnce().setMydwUserID(player.dwUserID);
		// The account name comes from the outgoing login message, not from this packet.
		player.szAccounts = Send1_1GPLoginByAccountsMessage.account;
		PlayerManager.getInstatnce().putPlayer(player);

		uid = player.dwUserID + "";
		Log.e("Receive1_100GPLoginSuccessMessage", player.dwUserID + "");
		L.D("自己" + PlayerManager.getInstatnce().getMyself().toString());

		GetNetResource.InfomationList.clear();
		MainActivity.getZjdQpInfo();
		GetNetResource.httpGongGao();
		GetNetResource.getInfomation();

		// Starts ConfigService from the current scene's activity and passes the account under the
		// extra Key_alias_set.
		Intent intent = new Intent(SceneMgr.getInstance().getCurScene().getAct(), ConfigService.class);
		intent.putExtra("Key_alias_set", player.szAccounts);
		SceneMgr.getInstance().getCurScene().getAct().startService(intent);
	}
}
