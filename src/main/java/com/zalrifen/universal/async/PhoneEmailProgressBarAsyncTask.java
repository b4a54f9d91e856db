/*
 * Opens the wait dialog, then calls GameClient's connectPhoneEmailServer on a background thread
 * with the login address and port, the user id, the phone and the email.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

/**
 * 绑定电话号、电子邮件
 * 
 * @类名 PhoneEmailProgressBarAsyncTask.java
 */
public class PhoneEmailProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	long uId;
	String uphone;
	String uemail;
	TextView msgTextView;
	Activity act;

	public PhoneEmailProgressBarAsyncTask(Activity act, long id, String phone,
			String email) {
		super();

		uId = id;
		uphone = phone;
		uemail = email;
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

		GameClient.getInstance()
				.connectPhoneEmailServer(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, uId, uphone, uemail);

		// This fixed text is returned whatever the call did, and onPostExecute ignores it, so the
		// wait dialog stays open here.
		return "data is sending,please waitting！";
	}

}
