package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.util.Log;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

/**
 * Connects to the lottery info service on port 9001 of the resolved login address, always
 * returning "successed".
 */
public class ApplyLotteryInfoAsyncTask extends AsyncTask<Integer, Integer, String>  {

	
	/**
	 * The wait dialog opened here is never dismissed in this class.
	 */
	@Override  
    protected void onPreExecute() {  
        DialogUtil.showWaitDialog();  
    }  
    
	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {
		Log.d("info：", "ApplyLotteryInfoAsyncTask...");
		// Returns once the connect has started, so "successed" says nothing about the server's
		// reply.
		GameClient.getInstance().connectApplyLotteryInfo(GameClient.LOGIN_IP, GameClient.LOGIN_PORT);
		return "successed";
	}
}
