/*
 * Opens the wait dialog, then calls GameClient's connectRequestFriendsLoginServer on a background
 * thread.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil;

public class RequestFriendsAsyncTask extends
		AsyncTask<String, Integer, EnumFlagUtil.BseState> {

	@Override
	protected void onPreExecute() {
		DialogUtil.showWaitDialog();
	}

	@Override
	protected void onPostExecute(EnumFlagUtil.BseState result) {
	}

	@Override
	protected EnumFlagUtil.BseState doInBackground(String... params) {
		GameClient.getInstance().connectRequestFriendsLoginServer();

		// Always returns Suc; onPostExecute ignores it and never closes the wait dialog.
		return EnumFlagUtil.BseState.Suc;
	}

}
