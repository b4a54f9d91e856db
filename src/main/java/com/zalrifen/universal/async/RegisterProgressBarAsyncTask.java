/*
 * Opens the wait dialog, then calls GameClient's connectRegisterServer on a background thread with
 * the profile fields given to the constructor.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

/**
 * 注册服务器、注册用户信息到服务器上
 * 
 * @类名 RegisterProgressBarAsyncTask.java
 */
public class RegisterProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	private short wFaceID;
	private byte cbGender;// 性别
	String uname;
	String password;
	String ucity;
	String udevice;
	TextView msgTextView;
	Activity act;

	public RegisterProgressBarAsyncTask(Activity act, short portrait,
			byte gender, String name, String pwd, String city, String device) {
		super();

		// portrait is stored as wFaceID and gender as cbGender; both keep their short and byte
		// widths all the way to the call.
		wFaceID = portrait;
		cbGender = gender;
		uname = name;
		password = pwd;
		ucity = city;
		udevice = device;
		this.act = act;
	}

	@Override
	protected void onPreExecute() {
		DialogUtil.showWaitDialog();

	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {

		// Arguments go in this order: face id, gender, name, password, city, device.
		GameClient.getInstance().connectRegisterServer(GameClient.LOGIN_IP, GameClient.LOGIN_PORT,
						wFaceID, cbGender, uname, password, ucity, udevice);

		// This fixed text is returned whatever the call did, and onPostExecute ignores it, so the
		// wait dialog stays open.
		return "data is sending....wait！";

	}
}
