/*
 * Static hub that starts the app's subsystems and reacts to activity lifecycle events. initAppData
 * hands the activity to the dialog, network, scene and client helpers. initNetRes then checks the
 * network and either starts the DNS task or shows a restart dialog. isonPause is set by onPause
 * and cleared by onResume, and it gates whether onWindowFocusChanged restarts the lobby music.
 */
package com.zalrifen.universal;

import android.app.Activity;

import com.zalrifen.firend_circle.ContactSyatem;
import com.zalrifen.music.MusicManager;
import com.zalrifen.universal.async.DNSProgressBarAsyncTask;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.res.ResMgr;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.EnumFlagUtil;
import com.zalrifen.universal.utils.L;
import com.zalrifen.universal.utils.NetUtil;
import com.zalrifen.universal.utils.RStringUtil;
import com.zalrifen.universal.utils.ToastUtil;
import com.zalrifen.universal.utils.UMengUtils;

public class GlobalMgr {

	public static boolean isonPause;

	/**
	 * MainActivity calls this from onCreate before pushing the login scene; it always returns Suc.
	 */
	public static EnumFlagUtil.BseState initAppData(Activity act) {
		DeviceInfo.onCreate(act);
		ResMgr.onCreate();
		SceneMgr.getInstance().onCreate(act);
		RStringUtil.onCreate(act);
		ToastUtil.onCreate(act);
		DialogUtil.onCreate(act);
		NetUtil.onCreate(act);
		ContactSyatem.onCreate(act);
		GameClient.getInstance().onCreate();
		return EnumFlagUtil.BseState.Suc;
	}

	public static EnumFlagUtil.BseState initNetRes(Activity act) {
		EnumFlagUtil.BseState state = EnumFlagUtil.BseState.Suc;
		// Suc here only means the lookup was started; its outcome arrives later in
		// DNSProgressBarAsyncTask.onPostExecute.
		if (NetUtil.netIsAvailable()) {
			L.D("域名解析成功后才有检查更新，请求公告信息，请求在线人数");
			new DNSProgressBarAsyncTask(act).execute(GameClient.WAN10000KL_LOGIN_IP);
			state = EnumFlagUtil.BseState.Suc;
		} else {
			// Without a network, the restart dialog is shown and Failed is returned so the caller
			// can stop there.
			DialogUtil.showReStartDlg();
			state = EnumFlagUtil.BseState.Failed;
		}
		return state;
	}

	public static void onPause(Activity act) {
		L.D("暂停==================");
		isonPause = true;
		UMengUtils.onPause(act);
		// Background music stops on every pause; in the lobby, the focus handler below is what
		// starts it again.
		MusicManager.getInstance().stopBGM();
		// A current scene whose id is above 800 and which is not a Cocos2d scene is backed out of
		// on pause, as if back were pressed; e.g. id 801 is left, while id 800 stays.
		if(SceneMgr.getInstance() != null && SceneMgr.getInstance().getCurScene() != null && SceneMgr.getInstance().getCurScene().getId() > 800 && !SceneMgr.getInstance().getCurScene().isCocos2dScene){
			SceneMgr.getInstance().onBackPressed();
		}
	}

	public static void onResume(Activity act) {
		L.D("回来==================");
		isonPause = false;
		UMengUtils.onResume(act);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		L.D("窗口改变======================");
		// The lobby music is restarted on a focus change only while not paused, switched on and
		// only when scene 4 is current.
		if(!isonPause && HallScene.isPlayAudio && SceneMgr.getInstance() != null && SceneMgr.getInstance().getCurScene() != null && SceneMgr.getInstance().getCurScene().getId() == SceneMgr.Hall){
			MusicManager.getInstance().chooseBGM(R.raw.hallui);
		}
	}

	public static void onDestroy() {
		L.D("窗口销毁======================");
	}
}
