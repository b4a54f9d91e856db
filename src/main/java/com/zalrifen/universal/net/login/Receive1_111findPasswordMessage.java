/*
 * Handles the reply that lists accounts for password lookup. It reads a LONG error code and a
 * 270-length text. Then, on the main looper, it either fills the login scene's account names and
 * shows its platform-password view, or shows the text as an error tip. The socket is closed right
 * after posting, without waiting for the runnable.
 */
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
		// Spaces are removed everywhere, so names are separated only by '}'.
		szUserNameList = szUserNameList.trim().replaceAll(" ", "");

		new Handler(SceneMgr.getInstance().getCurScene().getAct()
				.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (lerrcode == 0) {
					// 加载游戏平台密码的登录UI
					LoginScene loginScene = (LoginScene) SceneMgr.getInstance()
							.getScene(SceneMgr.Login);
					String splitNames[] = szUserNameList.split("\\}");
					// The last piece of the split is dropped: "a}b}c" gives {a, b}.
					String userNames[] = new String[splitNames.length - 1];
					int i = 0;
					for (i = 0; i < userNames.length; i++) {
						userNames[i] = splitNames[i];
					}
					// 最多保留20个账号
					if (userNames.length > 20) {
						String keptNames[] = new String[20];
						for (i = 0; i < keptNames.length; i++) {
							keptNames[i] = userNames[i];
						}
						loginScene.GPUserNames = keptNames;
						i = 0;
						for (i = 0; i < loginScene.GPUserNames.length; i++) {
						}
					} else {
						loginScene.GPUserNames = userNames;
						i = 0;
						for (i = 0; i < loginScene.GPUserNames.length; i++) {
						}
					}

					loginScene.showGPPW();

				} else {
					// 登录错误提示
					DialogUtil.showTipDia(szUserNameList);
				}

				// Runs for both the success and the error outcome.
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
