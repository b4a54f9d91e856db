/*
 * Opens the wait dialog, then calls GameClient's connectNormalLoginServer on a background thread
 * with the stored account and password; no address is passed here.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil;

/**
 * 账号登陆
 * 
 * @类名 NormalLoginAsyncTask.java
 */
public class NormalLoginAsyncTask extends
		AsyncTask<String, Integer, EnumFlagUtil.BseState> {

	String account;
	String password;
	
	public NormalLoginAsyncTask(String account, String password){
		this.account = account;
		this.password = password;
	}

	@Override
	protected void onPreExecute() {
		DialogUtil.showWaitDialog();
	}

	@Override
	protected void onPostExecute(EnumFlagUtil.BseState result) {
	}

	@Override
	protected EnumFlagUtil.BseState doInBackground(String... params) {
		GameClient.getInstance()
				.connectNormalLoginServer(account, password);

		// Always returns Suc; onPostExecute ignores it and never closes the wait dialog.
		return EnumFlagUtil.BseState.Suc;
	}

}
