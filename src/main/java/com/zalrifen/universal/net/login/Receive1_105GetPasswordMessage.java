/*
 * Decodes a password-recovery reply from fixed-size fields: a little-endian 4-byte error code, 33
 * bytes of GBK password, then 131 bytes of GBK description. The UI work is posted to the main
 * looper of the current scene's activity. Code 1 shows the failure prompt. Code 0 fills the login
 * scene's password box, shows the recovered password and saves the account and password. Any other
 * code changes nothing.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.MyTools;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;

public class Receive1_105GetPasswordMessage extends Message {
	String szPassword = "";
	String szErrorDescribe = "";
	int lerrCode;

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		L.D("收到服务器返回的找回密码的消息");
		byte[] errCodeBytes = new byte[4];
		buffer.readBytes(errCodeBytes);
		// Wrapping the bytes in a little-endian buffer makes readInt decode the low byte first, so
		// bytes 01 00 00 00 give 1.
		ChannelBuffer view = ChannelBuffers.wrappedBuffer(
				ByteOrder.LITTLE_ENDIAN, errCodeBytes);
		lerrCode = view.readInt();

		byte[] passwordBytes = new byte[33];
		buffer.readBytes(passwordBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, passwordBytes);
		view.readBytes(passwordBytes);
		try {
			szPassword = (new String(passwordBytes, "gbk")).trim();
			// trim only removes spaces at the ends; this also removes inner spaces.
			szPassword = szPassword.replaceAll(" ", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] describeBytes = new byte[131];

		buffer.readBytes(describeBytes);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, describeBytes);
		view.readBytes(describeBytes);

		try {
			szErrorDescribe = (new String(describeBytes, "gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new Handler(SceneMgr.getInstance().getCurScene().getAct()
				.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The runnable reads these fields later, so they must be set before post is
				// called.
				if (lerrCode == 1) {
					DialogUtil.dismissWaitDialog();
					DialogUtil.showRegisterDia(R.string.find_password_prompt_error);
				} else if (lerrCode == 0) {
					// Both the login scene's password field and the decoded password must be
					// present; otherwise only the wait dialog is closed.
					if (((LoginScene) SceneMgr.getInstance().getScene(
							SceneMgr.Login)).password != null
							&& szPassword != null) {
						((LoginScene) SceneMgr.getInstance().getScene(
								SceneMgr.Login)).password
								.setText(szPassword);
						((LoginScene) SceneMgr.getInstance().getScene(
								SceneMgr.Login)).password
								.setSelection(6);
						DialogUtil.dismissWaitDialog();
						DialogUtil.showRegisterDia(SceneMgr.getInstance()
								.getCurScene().getAct().getString(R.string.find_password_prompt_finish)+"您当前密码为："
								+ szPassword);
						MainActivity.pwd=szPassword;
						// Saves credentials only when the login scene is current, taking the
						// account from its account field.
						if(SceneMgr.getInstance().getCurScene() instanceof LoginScene){
							// 保存账号和密码
							MyTools.saveRMS(Config.rmsName, "ID", ((LoginScene) SceneMgr.getInstance().getCurScene()).account.getText());
							MyTools.saveRMS(Config.rmsName, "PASSWORD", szPassword);
						}
					}else{
						DialogUtil.dismissWaitDialog();
					}

				}
			}
		});
	}

	@Override
	public ChannelBuffer pack() {
		return null;
	}

}
