/*
 * Opens the wait dialog, then calls GameClient's connectGetchargeServer on a background thread
 * with the login address and port, the user id, the index and the phone text.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

public class GetchargeProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	long uID;
	int type;
	String tel_num_str;
	TextView msgTextView;
	Activity act;

	public GetchargeProgressBarAsyncTask(Activity act, long id, int index,
			String tel) {
		super();

		uID = id;
		// The constructor's index is stored as type and passed on unchanged.
		type = index;
		tel_num_str = tel;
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
		Log.d("网络：", "GetchargeProgressBarAsyncTask.doInBackground 断开连接！！");
		GameClient.getInstance()
				.connectGetchargeServer(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, uID, type, tel_num_str);
		// Always returns "successed"; onPostExecute is empty and never closes the wait dialog.
		return "successed";
	}
}
