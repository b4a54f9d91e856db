/*
 * Calls GameClient's connectGameServer with GAME_IP and GAME_PORT on a background thread.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.EnumFlagUtil;

public class GameServerLoginAsyncTask extends
		AsyncTask<String, Integer, EnumFlagUtil.BseState> {

	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected void onPostExecute(EnumFlagUtil.BseState result) {
	}

	@Override
	protected EnumFlagUtil.BseState doInBackground(String... params) {
		GameClient.getInstance().connectGameServer(GameClient.GAME_IP, GameClient.GAME_PORT);

		// Always reports Suc, whatever the connection call did, and onPostExecute ignores it.
		return EnumFlagUtil.BseState.Suc;
	}

}
