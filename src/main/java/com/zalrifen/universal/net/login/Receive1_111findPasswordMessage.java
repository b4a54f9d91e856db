package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive1_111findPasswordMessage extends Message {
	String szUserNameList;
	long lerrcode;

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		L.D("收到服务器111");
		lerrcode = readLONGByCPlusPlus(buffer);

		szUserNameList = readTCharByCPlusPlus(270, buffer);
		szUserNameList = szUserNameList.trim().replaceAll(" ", "");

		new Handler(SceneMgr.getInstance().getCurScene().getAct()
				.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (lerrcode == 0) {
					// 加载游戏平台密码的登录UI
					LoginScene rScene = (LoginScene) SceneMgr.getInstance()
							.getScene(2);
					String aString[] = szUserNameList.split("\\}");
					String bString[] = new String[aString.length - 1];
					int i = 0;
					for (i = 0; i < bString.length; i++) {
						bString[i] = aString[i];
					}
					// 最多保留20个账号
					if (bString.length > 20) {
						String cString[] = new String[20];
						for (i = 0; i < cString.length; i++) {
							cString[i] = bString[i];
						}
						rScene.GPUserNames = cString;
						i = 0;
						for (i = 0; i < rScene.GPUserNames.length; i++) {
						}
					} else {
						rScene.GPUserNames = bString;
						i = 0;
						for (i = 0; i < rScene.GPUserNames.length; i++) {
						}
					}

					rScene.showGPPW();

				} else {
					// 登录错误提示
					DialogUtil.showTipDia(szUserNameList);
				}

				SceneMgr.getInstance().getCurScene().updateDissmissWaitDia();

			}
		});
		GameClient.getInstance().disConnect();

	}

	@Override
	public ChannelBuffer pack() {
		return null;
	}

}
