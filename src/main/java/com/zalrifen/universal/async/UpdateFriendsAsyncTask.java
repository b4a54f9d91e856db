/*
 * Asks GameClient to refresh friend information from the login server on a background thread. Both
 * UI callbacks are empty and the result is always Suc, so callers never receive a failure.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.EnumFlagUtil.BseState;

/**
 * 更新好友信息
 *
 */
public class UpdateFriendsAsyncTask extends AsyncTask<String, Integer, BseState>
{

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected BseState doInBackground(String... params)
	{
		GameClient.getInstance().connectUpdateFriendsLoginServer();
		return BseState.Suc;
	}

	@Override
	protected void onPostExecute(final BseState state)
	{

	}

}
