/*
 * Links the Cocos engine and the Java game code. The native methods push '?'-joined strings such
 * as login, user info and level standards into the engine, and they need the "game" library that
 * LoadingLoginActivity loads. The static Java methods go back to the hall, close the loading
 * dialog, set the end-of-game flags shared with MainActivity and the level dialogs, and update the
 * player's score and eggs in PlayerManager.
 */
package com.garroza.activity;

import android.util.Log;

import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.gamedlg.Level_Down_Dialog;
import com.zalrifen.universal.gamedlg.Level_Up_Dialog;
import com.zalrifen.universal.net.GameClient;
import com.zalrifen.universal.obj.GameLevelDangWei;
import com.zalrifen.universal.obj.GameServerList;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.Config;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.MyTools;

public class Helper{
	/**
	 * 
	 * 供Cocos引擎调用的辅助类
	 * 
	 */
	
	/*
	 * 
	 * Java调用cocos引擎的方法
	 */
	//游戏开始或恢复时，给引擎设置登录信息
	public native static void setLogin(String chain);
	//给引擎设置用户信息
	public native static void setUserInfo(String chain);
	//给引擎设置用户名
	public native static void setUserName(String user);
	//给引擎设置游戏服信息
	public native static void setServer(String chain);
	//给引擎设置包名
	public native static void setPackageName(String packageName);
	//给引擎设置等级标准
	public native static void setLevelStandart(String level);
	//给引擎设置段位标准
	public native static void setDangweiStandart(String dangwei);
	//给引擎设置音乐开关
	public native static void setMusic(String current);
	//给引擎设置金蛋数量
	public native static void setGoldEggs(String lGoldEggs);
	//引擎销毁方法
	public native static void exitView();

	public static void backToHall_Fun(){
		SceneMgr.getInstance().onBackPressed();
	}
	/**
	 * Unlike backToHall_Fun, this goes through the activity's onBackPressed instead of SceneMgr,
	 * then sets HallScene.isShowTuiGuangDlg.
	 */
	public static void dlg_BackToHall_Fun(){
		LoadingLoginActivity.app.onBackPressed();
		HallScene.isShowTuiGuangDlg = true;
	}
	public static void accountInfo(final String info){
		Log.d("accountInfo","accountInfo test2~~~~!!!"+info);
	}
	
	/**
	 * The string picks the state: "0" calls setPochan(true), "1" calls setDowmLevel(), and "2"
	 * calls setPochan(false). Any other number changes nothing, and non-numeric text is caught and
	 * only printed.
	 */
	public static void setParking(String chain){
		try {
			int station = Integer.parseInt(chain);
			switch (station) {
			case 0://两种停靠
				setPochan(true);
				break;
			case 1://降级
				setDowmLevel();
				break;
			case 2://一种停靠
				setPochan(false);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//退到后台后重新给引擎设置登录信息（IP、端口、用户ID、密码）
	public static void updateServerOnBackground(){
		GameServerList.getInstatnce().sortGameServer(GameServerList.getInstatnce().getCurGameServer());
		
		// With no address or a zero port, the engine gets an empty login string rather than a
		// partial one.
		if(GameClient.GAME_IP == null || GameClient.GAME_PORT == 0){
			setLogin("");
			return ;
		}
		String login =GameClient.GAME_IP+"?"+GameClient.GAME_PORT+"?"+PlayerManager.getInstatnce().getMyself().dwUserID+"?"+MyTools.loadRMS(Config.rmsName, "PASSWORD");
		setLogin(login);
	}
	
	//引擎退出方法
	public static void  jniExitView(){
		//资源回收
		LoadingLoginActivity.game.getGLSurfaceView().exitView();
	}
	
	
	//引擎调用 返回大厅界面的测试方法
	public static void testFun(){
		SceneMgr.getInstance().onBackPressed();
	}
	//引擎初始化完成，关闭加载对话框
	public static void initFinish(){
		DialogUtil.dismissLoadingDia();
	}
	/**
	 * Sets the Pochan flags and clears both level-change flags, so after this call only the Pochan
	 * state is pending.
	 */
	public static void setPochan(boolean isSecond){
		MainActivity.isPochan = true;
		MainActivity.isSecondPochan = isSecond;
		Level_Up_Dialog.isUpLevel = false;
		Level_Down_Dialog.isDownLevel = false;
	}
	/**
	 * Counterpart of setPochan: only the level-down flag stays set, and isSecondPochan keeps
	 * whatever value it had.
	 */
	public static void setDowmLevel(){
		MainActivity.isPochan = false;
		Level_Up_Dialog.isUpLevel = false;
		Level_Down_Dialog.isDownLevel = true;
	}
	
	public static void playerSet_lscore(String lscore){
		int score = Integer.parseInt(lscore);
		// Negative scores are stored as 0 (for example "-30" becomes 0), and ZjdLevel is then
		// recomputed from the updated player. Text that is not an integer throws
		// NumberFormatException out of this method, because nothing here catches it.
		PlayerManager.getInstatnce().getMyself().lScore = score<0?0:score;
		PlayerManager.getInstatnce().getMyself().ZjdLevel = GameLevelDangWei.getPlayerGameLevel(PlayerManager.getInstatnce().getMyself());
	}
	
	public static void playerSet_eggs(String eggs){
		PlayerManager.getInstatnce().getMyself().lGoldEggs = Integer.parseInt(eggs);
	}
}
