/*
 * Completes a login. It closes the socket, refreshes activity data and fetches recharge settings
 * through a callback. It then moves to the next scene according to GameClient.loginFinishState and
 * saves the account and password with MyTools.saveRMS. A new account first copies the registration
 * credentials into the login message's statics. An existing account only goes on when the login
 * scene is showing. PayInfoTools.initPayInfo runs last on every path.
 */
package com.zalrifen.universal.net.login;

import android.util.Log;

import com.zalrifen.datamanager.PayInfoTools;
import com.zalrifen.firend_circle.Hall_huodong_Dlg;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.GetNetResource;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.MyTools;
import com.zalrifen.universal.utils.WebGetUtils;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_102GPLoginFinishMessage extends Message {

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// 登录完成，关闭socket
		GameClient.getInstance().disConnect();
		GetNetResource.HuoDongList.clear();
		GetNetResource.httpHuodong();
		WebGetUtils.getAddress(new WebGetUtils.WebGetHandler() {	
			
			@Override
			public void getRechargeWay(String num) {			
				// Expects at least three parts separated by '|': for "a|b|c", firstRecharge is
				// "a", Recharge is "b", and ismatters "c" is only logged.
				String msg[] =num.split("\\|"); 
				String    firstRecharge =msg[0] ;
				String    Recharge =msg[1] ;
				String    ismatters =msg[2] ;
				PaymentgetInstance.getInstance().setfirstRecharge(firstRecharge);
				PaymentgetInstance.getInstance().setRecharge(Recharge);
				Log.e("msg",ismatters+"##"+firstRecharge+"@@"+Recharge);
			}
		});

		// 判断当前是通过注册（创号）还是正常登录的过来的
		switch (GameClient.loginFinishState) {
		case NewUser:
			Hall_huodong_Dlg.isShowed = false;
			Send1_1GPLoginByAccountsMessage.account = Send1_3RegisterMessage.account;
			Send1_1GPLoginByAccountsMessage.password = Send1_3RegisterMessage.password;

			SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
			SceneMgr.getInstance().showNextScene(SceneMgr.Rgt_success);
			L.D("注册成功，跳转界面。");

			// 创建完账号之后，进入记住密码的环节
			times = MyTools.loadRMS(Config.rmsName, "TIMES");

			// Counts registrations up to two: nothing stored becomes "one", "one" becomes "two",
			// and "two" or any other value is left unchanged.
			if (times == null || times.equals("")) {
				MyTools.saveRMS(Config.rmsName, "TIMES", "one");
			} else {
				if (times.equals("one")) {
					MyTools.saveRMS(Config.rmsName, "TIMES", "two");
				}
			}

			passwordMsg = Send1_1GPLoginByAccountsMessage.password;
			MyTools.saveRMS(Config.rmsName, "ID",
					Send1_1GPLoginByAccountsMessage.account);
			MyTools.saveRMS(Config.rmsName, "PASSWORD", passwordMsg);
			break;

		case OldUser:
			// Without this check, an OldUser finish arriving on another scene would switch to the
			// hall and overwrite the saved credentials.
			if (SceneMgr.getInstance().getCurScene() instanceof LoginScene) {
				Hall_huodong_Dlg.isShowed = false;
				SceneMgr.getInstance().showNextScene(SceneMgr.Hall);
				SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();
				L.D("正常登录。");
				passwordMsg = Send1_1GPLoginByAccountsMessage.password;
				MyTools.saveRMS(Config.rmsName, "ID",
						Send1_1GPLoginByAccountsMessage.account);
				MyTools.saveRMS(Config.rmsName, "PASSWORD", passwordMsg);
			}
			break;

		}
		PayInfoTools.initPayInfo();
	}

	/**
	 * These instance fields only carry values within a single handle call.
	 */
	String times;
	private String passwordMsg;
}
