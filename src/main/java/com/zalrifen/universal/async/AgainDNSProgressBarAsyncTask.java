/*
 * Re-resolves the login server address while a wait dialog is shown, then replays a click on the
 * login scene. The constructor stores the clicked view. doInBackground sets GameClient.LOGIN_IP
 * according to Config.DEBUG and resolves params[0] only in WAN10000KL mode. onPostExecute runs on
 * the UI thread, hides the dialog and, on Suc, passes the view back to LoginScene.onClick.
 */
package com.zalrifen.universal.async;

import android.os.AsyncTask;
import android.view.View;

import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.scene.LoginScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil.BseState;

import java.net.InetAddress;

public class AgainDNSProgressBarAsyncTask extends AsyncTask<String, Integer, BseState> {
	
	View view;
	public AgainDNSProgressBarAsyncTask(View view) {
		this.view = view;
	}
	
    @Override  
    protected void onPreExecute() {  
		DialogUtil.showWaitDialog();
    }
    
	@Override
	protected void onPostExecute(BseState result) {
		// On Failed only the wait dialog goes; the click is not repeated.
		switch (result) {
		case Suc:
			DialogUtil.dismissWaitDialog();
			// The scene may have changed during the lookup, so the click is replayed only if the
			// login scene is still current.
			if(SceneMgr.getInstance().getCurScene() instanceof LoginScene){
				((LoginScene)SceneMgr.getInstance().getCurScene()).onClick(view);
			}
			break;
		case Failed:
			DialogUtil.dismissWaitDialog();
			break;
		}
	}

	@Override
	protected BseState doInBackground(String... params) {
		switch (Config.DEBUG) {
		case WAN44:
			GameClient.LOGIN_IP = GameClient.WAN44_LOGIN_IP;
			break;
		case WAN10000KL:
			try {
				// getByName blocks on DNS, which is why this runs off the UI thread; the resolved
				// address in text form becomes the login IP.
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
