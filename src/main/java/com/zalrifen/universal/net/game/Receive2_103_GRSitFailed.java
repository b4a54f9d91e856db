/*
 * Handles a rejected seat request. It reads a 64-unit error text and strips all spaces and
 * newlines. On the UI thread it then shows either a recharge dialog for a level-0 local player,
 * backing out of scenes with an ID above 800, or the error text in a tip dialog.
 */
package com.zalrifen.universal.net.game;

import com.zalrifen.universal.gamedlg.RechargeTipDlg;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

/**
 * 请求失败
 * 
 */
public class Receive2_103_GRSitFailed extends Message {

	/**
	 * Kept as a field so the Runnable below can read it after handle returns.
	 */
	String szErrorDescribe="";
	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		
		szErrorDescribe = this.readTCharByCPlusPlus(64, buffer).replaceAll(" ", "");
		szErrorDescribe = szErrorDescribe.replaceAll("\n", "");
		

		// Dialogs are shown through runOnUiThread because handle runs on the network thread.
		SceneMgr.getInstance().getCurScene().getAct().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( PlayerManager.getInstatnce().getMyself().ZjdLevel == 0 ){
					//提示充值
					new RechargeTipDlg().show();
					
					if( SceneMgr.getInstance().getCurScene().getId() > 800 ){
						SceneMgr.getInstance().onBackPressed();
					}
					
				}else{
					DialogUtil.showTipDia(szErrorDescribe);
				}
			}
		});
	}
}
