/*
 * Calls GameClient's connectRechargeServer on a background thread with a card number and password.
 * It shows no wait dialog.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;

/**
 * 卡号充值
 * 
 * @类名 RechargeProgressBarAsyncTask.java
 */
public class RechargeProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	long uID;
	String cardnum;
	String cardpassword;
	TextView msgTextView;
	Activity act;

	public RechargeProgressBarAsyncTask(Activity act, long id, String cardnum,
			String cardpassword) {
		super();

		uID = id;
		this.cardnum = cardnum;
		this.cardpassword = cardpassword;
		this.act = act;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {
		// Uses the fixed port 9001 instead of GameClient.LOGIN_PORT, with the user id, card number
		// and password.
		GameClient.getInstance()
				.connectRechargeServer(GameClient.LOGIN_IP, 9001, uID, cardnum,
						cardpassword);

		// Always returns "successed", whatever the server call did.
		return "successed";
	}

}
