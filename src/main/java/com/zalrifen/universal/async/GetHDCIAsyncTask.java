/*
 * Calls GameClient's connectGetHDCI with the login address and port off the main thread; it shows
 * no dialog and always returns "successed".
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.util.Log;

import com.zalrifen.universal.net.GameClient;

public class GetHDCIAsyncTask extends AsyncTask<Integer, Integer, String> {


	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {
		Log.d("网络：", "GetHDCIAsyncTask.doInBackground 断开连接！！");
		GameClient.getInstance()
				.connectGetHDCI(GameClient.LOGIN_IP, GameClient.LOGIN_PORT);
		return "successed";
	}
}
