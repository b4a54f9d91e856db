/*
 * Opens the wait dialog, then calls GameClient's connectSDKRechargeServer on a background thread
 * with the fixed port 9001 instead of GameClient.LOGIN_PORT.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

public class SDKRechargeProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	int uID;
	int dwMoney;
	String szPayName;
	TextView msgTextView;
	Activity act;

	public SDKRechargeProgressBarAsyncTask(Activity act, int id, String pay,
			int money) {
		super();

		// Unlike the other tasks, the id here is an int. The constructor takes pay before money,
		// and both are passed on as szPayName and dwMoney.
		uID = id;
		szPayName = pay;
		this.act = act;
		dwMoney = money;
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
				.connectSDKRechargeServer(GameClient.LOGIN_IP, 9001, uID, szPayName, dwMoney);
		// Always returns "successed"; onPostExecute is empty and never closes the wait dialog.
		return "successed";
	}

}
