/*
 * First-start DNS step: shows a wait dialog, fetches network resources and sets
 * GameClient.LOGIN_IP according to Config.DEBUG. On Suc it chains GetHDCIAsyncTask without
 * dismissing the dialog here; on Failed it dismisses the dialog. GlobalMgr.initNetRes starts it
 * with the host name in params[0]. The activity passed to the constructor is not kept.
 */
package com.zalrifen.universal.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil.BseState;
import com.zalrifen.universal.utils.GetNetResource;

import java.net.InetAddress;

public class DNSProgressBarAsyncTask extends AsyncTask<String, Integer, BseState> {

	public DNSProgressBarAsyncTask(Activity act) {
	}
	
    @Override  
    protected void onPreExecute() {  
    	DialogUtil.showWaitDialog();
    }
    
	@Override
	protected void onPostExecute(BseState result) {
		switch (result) {
		case Suc:
			new GetHDCIAsyncTask().execute();
			break;
		case Failed:
			DialogUtil.dismissWaitDialog();
			break;
		}
	}

	@Override
	protected BseState doInBackground(String... params) {
		// GetNetResource.http runs first in every mode, before the address is chosen.
		GetNetResource.http();
		switch (Config.DEBUG) {
		// WAN44 and LAN use fixed addresses, so these branches never return Failed.
		case WAN44:
			GameClient.LOGIN_IP = GameClient.WAN44_LOGIN_IP;
			break;
		case WAN10000KL:
			try {
				// A failed lookup returns Failed, so the follow-up task is skipped and the wait
				// dialog goes; the login screen's buttons resolve again.
				InetAddress addr = InetAddress.getByName(params[0]);
				GameClient.LOGIN_IP = addr.getHostAddress();
			} catch (Exception e) {
				e.printStackTrace();
				return BseState.Failed;
			}
			break;
		case LAN:
			GameClient.LOGIN_IP = GameClient.LAN_LOGIN_IP;
			break;
		}
		return BseState.Suc;
	}
}
