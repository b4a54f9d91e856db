/*
 * Calls GameClient's connectRechargeCardServer on a background thread with the card data. It shows
 * no wait dialog.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;

/**
 * 充值卡充值
 * 
 * @类名 RechargeCardProgressBarAsyncTask.java
 */
public class RechargeCardProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	long uID;
	byte type;
	int dwCardFee;
	String cardnum;
	String cardpassword;
	TextView msgTextView;
	Activity act;

	public RechargeCardProgressBarAsyncTask(Activity act, long id, byte type,
			int dwCardFee, String cardnum, String cardpassword) {
		super();

		uID = id;
		this.type = type;
		this.dwCardFee = dwCardFee;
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
		// Uses the fixed port 9001 instead of GameClient.LOGIN_PORT, together with the id, the
		// card type byte, the fee, the card number and the password, in the constructor's order.
		GameClient.getInstance()
				.connectRechargeCardServer(GameClient.LOGIN_IP, 9001, uID, type,
						dwCardFee, cardnum, cardpassword);

		// Always returns "successed", whatever the server call did.
		return "successed";
	}

}
