/*
 * Opens the wait dialog, then calls GameClient's connectRegPhone on a background thread with the
 * login address and port, the user id and the mobile code.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.L;

public class RegPhoneProgressBarAsyncTask extends
		AsyncTask<Integer, Integer, String>
{
	long uID;
	String szMobileCode;
	Activity act;

	public RegPhoneProgressBarAsyncTask(Activity act, long id,
			String szMobileCode)
	{
		super();

		uID = id;
		this.szMobileCode = szMobileCode;
		this.act = act;
	}

	@Override
	protected void onPreExecute()
	{
		// onPostExecute is empty, so this task never closes the wait dialog it opens here.
		DialogUtil.showWaitDialog();

	}

	@Override
	protected void onPostExecute(String result)
	{
	}

	@Override
	protected String doInBackground(Integer... params)
	{
		L.D("网络:GiveGoldProgressBarAsyncTask.doInBackground 断开连接！！");
		GameClient.getInstance()
				.connectRegPhone(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, uID, szMobileCode);
		// Always returns "successed", whatever the server call did.
		return "successed";
	}
}
