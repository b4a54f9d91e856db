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
		byte[] bff = new byte[4];
		buffer.readBytes(bff);
		ChannelBuffer view = ChannelBuffers.wrappedBuffer(
				ByteOrder.LITTLE_ENDIAN, bff);
		lerrCode = view.readInt();

		byte[] pb1 = new byte[33];
		buffer.readBytes(pb1);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, pb1);
		view.readBytes(pb1);
		try {
			szPassword = (new String(pb1, "gbk")).trim();
			szPassword = szPassword.replaceAll(" ", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] pb2 = new byte[131];

		buffer.readBytes(pb2);
		view = ChannelBuffers.wrappedBuffer(ByteOrder.LITTLE_ENDIAN, pb2);
		view.readBytes(pb2);

		try {
			szErrorDescribe = (new String(pb2, "gbk"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new Handler(SceneMgr.getInstance().getCurScene().getAct()
				.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (lerrCode == 1) {
					DialogUtil.dismissWaitDialog();
					DialogUtil.showRegisterDia(R.string.find_password_prompt_error);
				} else if (lerrCode == 0) {
					if (((LoginScene) SceneMgr.getInstance().getScene(
							2)).password != null
							&& szPassword != null) {
						((LoginScene) SceneMgr.getInstance().getScene(
								2)).password
								.setText(szPassword);
						((LoginScene) SceneMgr.getInstance().getScene(
								2)).password
								.setSelection(6);
						DialogUtil.dismissWaitDialog();
						String str_password= szPassword;
						DialogUtil.showRegisterDia(SceneMgr.getInstance()
								.getCurScene().getAct().getString(R.string.find_password_prompt_finish)+"您当前密码为："
								+ str_password);
						MainActivity.pwd=str_password;
						if(SceneMgr.getInstance().getCurScene() instanceof LoginScene){
							// 保存账号和密码
							MyTools.saveRMS(Config.rmsName, "ID", ((LoginScene) SceneMgr.getInstance().getCurScene()).account.getText());
							MyTools.saveRMS(Config.rmsName, "PASSWORD", str_password);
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
