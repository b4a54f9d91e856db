/*
 * Handles a logon-error reply by reading an error code and text and logging them. Only code 6
 * acts: on the UI thread it shows a recharge tip, leaves a scene whose id is above 800, resets the
 * player's score and level, and refreshes the hall header.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

/**
 * 登陆失败
 */
public class Receive1_101GRLogonErrorMessage extends Message{

	int lErrorCode;//错误代号
	String szErrorDescribe;
	
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
		lErrorCode = readLONGByCPlusPlus(buffer);
		// The length passed is the readable bytes minus 4, so with 20 bytes left after the code,
		// 16 are requested and the last 4 stay unread.
		szErrorDescribe = readTCharByCPlusPlus(buffer.readableBytes()-4, buffer);
		
		L.D("szErrorDescribe:"+szErrorDescribe+",lErrorCode:"+lErrorCode);

		switch (lErrorCode) {
		case 6://提示充值并重置分数和等级
			// Dialogs and scene changes are posted to the activity's UI thread rather than run on
			// the Netty thread that called handle.
			SceneMgr.getInstance().getCurScene().getAct().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					new RechargeTipDlg().show();
					
					if(SceneMgr.getInstance().getCurScene().getId()>800){
						SceneMgr.getInstance().onBackPressed();
					}
					
					// Score and level are reset locally to 5000 and 1 before the hall header is
					// redrawn, so the header shows the reset values.
					PlayerManager.getInstatnce().getMyself().lScore = 5000;
					PlayerManager.getInstatnce().getMyself().ZjdLevel = 1;
					((HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall)).updateHead();
					
				}
			});
			break;

		default:
			break;
		}
		
	}

}
