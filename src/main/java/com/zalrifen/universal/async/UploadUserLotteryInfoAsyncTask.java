/*
 * Uploads a user's mobile and QQ numbers for a lottery on a background thread, sending them to
 * GameClient's login address and port. Both values come from the constructor. The Integer params
 * are ignored, and the returned "successed" is not used by onPostExecute.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.util.Log;

import com.zalrifen.universal.net.GameClient;

/**
 *上传抽奖的用户信息 
 *
 */
public class UploadUserLotteryInfoAsyncTask extends AsyncTask<Integer,Integer,String>{
	String szMobileCode;
	String  szQQCode;
	public UploadUserLotteryInfoAsyncTask(String szMobileCode,String  szQQCode)
	{
		this.szMobileCode = szMobileCode;
		this.szQQCode  = szQQCode;
	}
	@Override
	protected void onPreExecute()
	{
	
	}
	@Override
	protected String doInBackground(Integer... params)
	{
		Log.d("info：", "UploadUserLotteryInfoAsyncTask...");
		GameClient.getInstance().connectUploadUserLotteryInfo(GameClient.LOGIN_IP, GameClient.LOGIN_PORT, szMobileCode, szQQCode);
		return "successed";
	}
	@Override
	protected void onPostExecute(String result){

	}

}
