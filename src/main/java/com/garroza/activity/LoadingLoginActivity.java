/*
 * Hosts the Cocos2d-x engine inside the shared hall framework. onCreate fills in global config,
 * the hall's game list and the table size, then posts a message that creates a home-screen
 * shortcut once. When a game starts, onClickStartGame sends login, user, standards, music and egg
 * data to the engine through Helper, wraps the Cocos view in a GameTableScene and shows it through
 * SceneMgr. While that scene is current, back, pause and resume get table-specific handling.
 */
package com.garroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.garroza.activity.dlg.GameBackDlg;
import com.garroza.activity.dlg.GameDlgMgr;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.net.login.Receive1_100GPLoginSuccessMessage;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.EnumFlagUtil;
import com.zalrifen.universal.utils.MyTools;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LoadingLoginActivity extends Cocos2dxActivity implements Handler.Callback{

	/**
	 * Scene id for the table; onBackPressed, onResume and onPause compare the current scene's id
	 * with it.
	 */
	public static final int GameTableScene = 801;
	/**
	 * Assigned first thing in onCreate; Helper.jniExitView reaches the Cocos view through it.
	 */
	public static LoadingLoginActivity game;
	public static String ogs_username = "";
	public static String ogs_password = "";
	String stringTag = "";
	static{
		// Runs once when the class loads, so the library is in place before this activity calls
		// any Helper native method.
		System.loadLibrary("game");

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		game = this;
		// configSet runs before super.onCreate, so the Config and GameLevelDangWei values are
		// already set while the Cocos activity initializes.
		configSet();
		super.onCreate(savedInstanceState);
		keepScreenOn();

		reGetWH();
		Log.e("手机卡", "@@454325252");
		HallScene hallScene = (HallScene)SceneMgr.getInstance().getScene(SceneMgr.Hall);
		hallScene.setBigHallGames(new String[]{
				"phz",
				"pdk",
				"zjh",
				"sdh",
				"csmj",
				"ddz",
				"zp",
				"ppt"
		});
		hallScene.setTablePlayerNumber(3);
		// Posted rather than run inline, so the shortcut check in handleMessage runs on the main
		// thread after onCreate returns.
		handler.sendEmptyMessage(1);
	}
	
	

	@Override
	public void onClickStartGame() {
		// The login string is ip?port?userId?stored password, the same format
		// Helper.updateServerOnBackground builds.
		String temp = GameClient.GAME_IP+"?"+GameClient.GAME_PORT+"?"+PlayerManager.getInstatnce().getMyself().dwUserID+"?"+MyTools.loadRMS(Config.rmsName, "PASSWORD");
		Helper.setLogin(temp);
		
		temp = Receive1_100GPLoginSuccessMessage.wFaceID_1_100+"?"+PlayerManager.getInstatnce().getMyself().lScore+"?"+PlayerManager.getInstatnce().getMyself().szDwellingPlace+"?"+PlayerManager.getInstatnce().getMyself().cbGender+"";
		Helper.setUserInfo(temp);

		Helper.setUserName(PlayerManager.getInstatnce().getMyself().szAccounts);
		
		temp = "";
		if(GameLevelDangWei.GameLevelStandard!=null){
			// Joins the standards with '?' and no trailing separator, so {10, 20, 30} gives
			// "10?20?30"; a null array leaves the string empty.
			for (int i = 0; i < GameLevelDangWei.GameLevelStandard.length; i++) {
				if(i == GameLevelDangWei.GameLevelStandard.length-1){
					temp += GameLevelDangWei.GameLevelStandard[i];
					break;
				}
				temp += GameLevelDangWei.GameLevelStandard[i]+"?";
			}
		}
		
		Helper.setLevelStandart(temp);
		
		temp = "";
		if(GameLevelDangWei.GameDangWeiMap!=null){
			// Key 500 is the same value configSet stores in GameLevelDangWei.CurGameFlag; a null
			// map or a missing entry sends "".
			int[] dangWeiStandard = GameLevelDangWei.GameDangWeiMap.get(500);
			if(dangWeiStandard!=null){
				for (int i = 0; i < dangWeiStandard.length; i++) {
					if(i == dangWeiStandard.length-1){
						temp += dangWeiStandard[i];
						break;
					}
					temp += dangWeiStandard[i]+"?";
					
				}
			}
		}
		Helper.setDangweiStandart(temp);
		Helper.setMusic(HallScene.isPlayAudio?"1":"0");
		Helper.setGoldEggs(""+PlayerManager.getInstatnce().getMyself().lGoldEggs);
		/**
		 * cocos2d-x 对应的界面代码
		 */
		// 父View
		View cocosView = cocosInit();
		// 专用场景类
		SceneMgr.getInstance().addOnCreate(new GameTableScene(GameTableScene, cocosView, this));
		SceneMgr.getInstance().showNextScene(GameTableScene);
	}
	
	Handler handler = new Handler(this);

	/**
	 * 专属配置设置
	 */
	
	public void configSet(){
		Config.DEBUG = EnumFlagUtil.DeBugState.WAN10000KL;
		GameLevelDangWei.CurGameFlag = 500;
		GameLevelDangWei.CurGameVersion = 5;
	}
	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			//创建快捷方式的操作
			String strfirst=MyTools.loadRMS(Config.rmsName, "INSTALL_SHORTCUT");
			// The shortcut broadcast goes out only while the stored flag is empty; saving "yes"
			// first stops later launches from repeating it.
			if (strfirst.length()==0) {
				MyTools.saveRMS(Config.rmsName, "INSTALL_SHORTCUT", "yes");
				Intent addIntent=new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				//设置快捷方式图标
				Parcelable icon=Intent.ShortcutIconResource.fromContext(this,R.drawable.icon);
				
				Intent myIntent = new Intent(this,LoadingLoginActivity.class);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				//设置快捷方式开启Activity的数据
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
				//发出广播，系统接收广播后会创建一个桌面快捷方式
				sendBroadcast(addIntent);
			}
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

	
	@Override
	public void onBackPressed() {
		// 牌桌上（含引擎的 dlg_BackToHall_Fun）先问是否回大厅（只留一个），“是”经 SceneMgr 返回
		if (SceneMgr.getInstance().getCurScene().getId() == GameTableScene) {
			GameDlgMgr.dissmisAll();
			GameBackDlg dlg = new GameBackDlg(this);
			GameDlgMgr.addShow(dlg);
			dlg.show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// The table scene is looked up before super.onResume but resumed after it, so its Cocos
		// resume runs once the activity has resumed.
		GameTableScene gts  = null;
		if(SceneMgr.getInstance().getCurScene() != null){
			if(SceneMgr.getInstance().getCurScene().getId() == GameTableScene){
				gts  = (com.garroza.activity.GameTableScene) SceneMgr.getInstance().getCurScene();
			}
		}
		super.onResume();
		if(gts != null){
			gts.onResume();
		}
	}



	@Override
	protected void onPause() {
		// Same order as onResume: the table scene's Cocos pause and its logging run after
		// super.onPause.
		GameTableScene gts  = null;
		if(SceneMgr.getInstance().getCurScene() != null){
			if(SceneMgr.getInstance().getCurScene().getId() == GameTableScene){
				gts  = (com.garroza.activity.GameTableScene) SceneMgr.getInstance().getCurScene();
			}
		}
		super.onPause();
		if(gts != null){
			gts.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
