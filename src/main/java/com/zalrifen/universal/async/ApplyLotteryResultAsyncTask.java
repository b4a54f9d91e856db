/*
 * Shows a wait dialog, then runs GameClient's lottery-result connection to the login server on a
 * background thread; onPostExecute ignores the returned string.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.util.Log;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.DialogUtil;

public class ApplyLotteryResultAsyncTask extends AsyncTask<Integer, Integer, String>  {

	
	@Override  
    protected void onPreExecute() {  
        DialogUtil.showWaitDialog();  
    }  
    
	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected String doInBackground(Integer... params) {
		Log.d("info：", "ApplyLotteryResultAsyncTask...");
		// Uses the LOGIN_IP set earlier by a DNS task.
		GameClient.getInstance().connectApplyLotteryResult(GameClient.LOGIN_IP, GameClient.LOGIN_PORT);
		return "successed";
	}
}
