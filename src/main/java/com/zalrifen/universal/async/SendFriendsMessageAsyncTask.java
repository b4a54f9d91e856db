/*
 * Sends a text message to friends off the UI thread. onPreExecute shows the wait dialog, and
 * doInBackground passes the constructor's message to GameClient. The result is always Suc, and
 * onPostExecute is empty.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.os.Handler;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil.BseState;

/**
 * 推送文字消息 
 * 
 */
public class SendFriendsMessageAsyncTask extends AsyncTask<String, Integer, BseState>
{
	String message;

	public SendFriendsMessageAsyncTask(String message)
	{
		this.message = message;
	}

	@Override
	protected void onPreExecute()
	{
		// The Handler is bound to the current activity's main looper, so the wait dialog is shown
		// on the UI thread.
		Handler handler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				DialogUtil.showWaitDialog();
			}
		});
	}

	@Override
	protected BseState doInBackground(String... params)
	{
		GameClient.getInstance().connectSendFriendsMessage(message);
		// The send call's outcome is not inspected, so this result carries no failure information.
		return BseState.Suc;
	}

	@Override
	protected void onPostExecute(final BseState state)
	{
	}

}
