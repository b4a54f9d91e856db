/*
 * Opens the shared wait dialog on the UI thread, then calls GameClient's connectGetPasswordServer
 * with the login address, the user name and the device on a background thread.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.scene.Scene;
import com.zalrifen.universal.utils.DialogUtil;

public class GetPasswordProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String> {
	String udevice;
	String uname;
	TextView msgTextView;
	Scene scene;

	public GetPasswordProgressBarAsyncTask(Scene scene, String udevice, String uname) {
		super();

		this.udevice = udevice;
		this.uname = uname;
		this.scene = scene;
	}

	@Override
	protected void onPreExecute() {
		// onPostExecute is empty, so this task never closes the wait dialog it opens here.
		DialogUtil.showWaitDialog();

	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {
		Log.d("网络：",
				"GetPasswordProgressBarAsyncTask.doInBackground 断开连接！！");
		// The argument order differs from the constructor: uname goes before udevice.
		GameClient.getInstance()
				.connectGetPasswordServer(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, uname, udevice);
		return "successed";
	}
}
