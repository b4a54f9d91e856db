/*
 * Tracks a per-user bankruptcy count and paid flag in preferences, keyed by the uid from
 * Receive1_100GPLoginSuccessMessage. initPayInfo and getPayInfo create a zeroed record when none
 * exists. writePayInfo raises the count up to three, and getPayInfo returns the count.
 */
package com.zalrifen.datamanager;

import android.util.Log;

import com.zalrifen.universal.net.login.Receive1_100GPLoginSuccessMessage;
import com.zalrifen.universal.scene.SceneMgr;

public class PayInfoTools {

	/**
	 * Built when the class is first used, from the current scene's activity, so a scene must exist
	 * by then.
	 */
	static SharePreferenceUtil sp_user = new SharePreferenceUtil(SceneMgr
			.getInstance().getCurScene().getAct(), SharePreferenceUtil.SP_USER);	
	
	
	//初始化存储数据
	public static void initPayInfo(){
		UserEntity curUser = sp_user.getUserEntity(Receive1_100GPLoginSuccessMessage.uid);	
		Log.e("initPayInfo", "uid = "+Receive1_100GPLoginSuccessMessage.uid);
		if (curUser == null) {
			curUser = new UserEntity();
			curUser.setUid(Receive1_100GPLoginSuccessMessage.uid);
			curUser.setBankruptcyCount(0);
			curUser.setIsPayed(0);
			sp_user.saveUserEntity(Receive1_100GPLoginSuccessMessage.uid, curUser);//保存数据	
		}
	}
	
	public static void writePayInfo(){
		UserEntity curUser = sp_user.getUserEntity(Receive1_100GPLoginSuccessMessage.uid);
		Log.e("writePayInfo", "uid = "+Receive1_100GPLoginSuccessMessage.uid);
		final int BANKRUPTCY_MAX = 3;
		if(curUser == null){
			curUser = new UserEntity();
			curUser.setUid(Receive1_100GPLoginSuccessMessage.uid);
			// A user with no record starts at count 1 and stays unpaid; only an existing record is
			// marked paid.
			curUser.setBankruptcyCount(1);
			curUser.setIsPayed(0);	
		}
		else{
			// Counts rise by one up to BANKRUPTCY_MAX: 0 becomes 1, 2 becomes 3, and 3 stays 3.
			curUser.setBankruptcyCount((curUser.getBankruptcyCount() < BANKRUPTCY_MAX ? 
											curUser.getBankruptcyCount()+1 : BANKRUPTCY_MAX));
			Log.e("writePayInfo", "curUser.getBankruptcyCount() = " + curUser.getBankruptcyCount());
			curUser.setIsPayed(1);		
		}
		sp_user.saveUserEntity(Receive1_100GPLoginSuccessMessage.uid, curUser);//保存数据			
	}
	
	//获取存储数据	
	public static int getPayInfo(){
		UserEntity curUser = sp_user.getUserEntity(Receive1_100GPLoginSuccessMessage.uid);
		Log.e("getPayInfo", "uid = "+Receive1_100GPLoginSuccessMessage.uid);
		if (curUser == null) {
			curUser = new UserEntity();
			curUser.setUid(Receive1_100GPLoginSuccessMessage.uid);
			curUser.setBankruptcyCount(0);
			curUser.setIsPayed(0);
			sp_user.saveUserEntity(Receive1_100GPLoginSuccessMessage.uid, curUser);//保存数据	
		}	
		return curUser.getBankruptcyCount();
	}
	
}
