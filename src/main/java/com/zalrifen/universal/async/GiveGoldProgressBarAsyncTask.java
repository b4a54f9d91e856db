/*
 * Opens the wait dialog, then calls GameClient's connectGiveGoldServer on a background thread with
 * the login address and port, the user id, the amount and the name.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

public class GiveGoldProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	long uID;
	int uValue;
	String uname;
	TextView msgTextView;
	Activity act;

	public GiveGoldProgressBarAsyncTask(Activity act, long id, int number,
			String name) {
		super();

		uID = id;
		// The constructor's number is stored as uValue and passed on as the amount.
		uValue = number;
		uname = name;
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
		L.D("网络:GiveGoldProgressBarAsyncTask.doInBackground 断开连接！！");
		GameClient.getInstance()
				.connectGiveGoldServer(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, uID, uValue, uname);
		// Always returns "successed"; onPostExecute is empty and never closes the wait dialog.
		return "successed";
	}
}
