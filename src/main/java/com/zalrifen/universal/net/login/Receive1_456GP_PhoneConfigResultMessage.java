/*
 * Handles one game-configuration record per packet. A zero kind id marks the end: it refreshes the
 * login scene's UI, closes the socket and calls MainActivity.initUM. Any other id is decoded into
 * a ZJDgame from fixed-length fields in wire order. The game is then put into the hall scene's
 * bighallGames under a short key chosen from the id.
 */
package com.zalrifen.universal.net.login;

import android.util.Log;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.ZJDgame;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_456GP_PhoneConfigResultMessage extends Message {

	/**
	 * These fields hold only the latest packet's values and are overwritten by each handle call.
	 */
	String szGameGg, szGameVersion, szGameName, szGameClass, szGameDownload;

	long lGameKindid, lIconFlag, lFroceUpdataFlag, lYmUpdataFlag, lGameStat;

	int index = 0;

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {

		lGameKindid = readLONGByCPlusPlus(buffer);

		// Zero is the end marker, and the rest of the buffer is not read.
		if (lGameKindid == 0) {

			// 加载按钮
			((LoginScene) SceneMgr.getInstance().getScene(
					SceneMgr.Login)).updateUI();
			GameClient.getInstance().disConnect();
			MainActivity.initUM();
			L.D("Receive1_456GP_PhoneConfigResultMessage over...");

		} else {
			ZJDgame game = new ZJDgame();
			game.setId(lGameKindid);

			L.D("lGameKindid:" + lGameKindid);
			szGameGg = readTCharByCPlusPlus(128, buffer).trim()
					.replaceAll(" ", "");
			game.setGonggao(szGameGg);
			L.D("szGameGg:" + szGameGg);

			szGameVersion = readTCharByCPlusPlus(10, buffer).trim().replaceAll(
					" ", "");
			// The version text must parse as a float, so "1.5" gives 1.5.
			game.setVerid(Float.parseFloat(szGameVersion));
			L.D("szGameVersion:" + szGameVersion);

			// Two bytes between the version and the icon flag are read and ignored.
			buffer.readByte();
			buffer.readByte();

			lIconFlag = readLONGByCPlusPlus(buffer);
			if (lIconFlag != 0) {
				game.setEnable(true);
			} else {
				game.setEnable(false);
			}
			L.D("lIconFlag:" + lIconFlag);

			lGameStat = readLONGByCPlusPlus(buffer);
			// States other than 0, 1 and 2 leave the tip unset.
			if (lGameStat == 0) {
				game.setTip("研发中");
			} else if (lGameStat == 1) {
				game.setTip("内测中");
			} else if (lGameStat == 2) {
				game.setTip("维护中");
			}
			L.D("lGameStat:" + lGameStat);

			szGameName = readTCharByCPlusPlus(50, buffer).trim().replaceAll(
					" ", "");
			// Keeps only the text between the first '[' and the first ']', so "[pkg]x" gives
			// "pkg".
			szGameName = szGameName.substring(szGameName.indexOf("[") + 1,
					szGameName.indexOf("]"));
			game.setPkg(szGameName);
			L.D("szGameName:" + szGameName);

			szGameClass = readTCharByCPlusPlus(50, buffer).trim().replaceAll(
					" ", "");
			szGameClass = szGameClass.substring(szGameClass.indexOf("[") + 1,
					szGameClass.indexOf("]"));
			game.setCls(szGameClass);
			L.D("szGameClass:" + szGameClass);

			szGameDownload = readTCharByCPlusPlus(100, buffer).trim()
					.replaceAll(" ", "");
			szGameDownload = szGameDownload.substring(
					szGameDownload.indexOf("[") + 1,
					szGameDownload.indexOf("]"));
			game.setUrl(szGameDownload);
			L.D("szGameDownload:" + szGameDownload);

			// The two update flags are read in this order; swapping the reads would swap their
			// values.
			lYmUpdataFlag = readLONGByCPlusPlus(buffer);
			Log.e("lYmUpdataFlag", "lYmUpdataFlag =" + lYmUpdataFlag);
			game.setlYmUpdataFlag(lYmUpdataFlag);
			L.D("lYmUpdataFlag:" + lYmUpdataFlag);

			lFroceUpdataFlag = readLONGByCPlusPlus(buffer);
			game.setlFroceUpdataFlag(lFroceUpdataFlag);
			L.D("lFroceUpdataFlag:" + lFroceUpdataFlag);

			HallScene hallScene = (HallScene) SceneMgr.getInstance().getScene(
					SceneMgr.Hall);
			String gameName = "";
			// An id that matches none of the listed GameLevelDangWei constants keeps the initial
			// gameName.
			if (lGameKindid == GameLevelDangWei.PHZ) {
				gameName = "phz";
			} else if (lGameKindid == GameLevelDangWei.SDH) {
				gameName = "sdh";
			} else if (lGameKindid == GameLevelDangWei.CSMJ) {
				gameName = "csmj";
			} else if (lGameKindid == GameLevelDangWei.PDK) {
				gameName = "pdk";
			} else if (lGameKindid == GameLevelDangWei.DDZ) {
				gameName = "ddz";
			} else if (lGameKindid == GameLevelDangWei.ZJH) {
				gameName = "zjh";
			} else if (lGameKindid == GameLevelDangWei.ZP) {
				gameName = "zp";
			} else if (lGameKindid == GameLevelDangWei.PPT) {
				gameName = "ppt";
			}
			hallScene.bighallGames.put(gameName, game);

		}
	}

	@Override
	public ChannelBuffer pack() {
		return null;
	}

}
