/*
 * Sets up the Umeng update, feedback and analytics SDKs and chooses how the app updates. onCreate
 * reads two flags from the first hall game. If the hall data is not ready, it retries itself on
 * the main looper a second later, using the static count shared across retries. A flag of 1 hands
 * updating to Umeng; otherwise the server version of that game is compared with the installed one,
 * and runUpdate starts a download task. onResume and onPause forward lifecycle events to both
 * analytics agents.
 */
package com.zalrifen.universal.utils;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.update.UmengUpdateAgent;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.DownloadProgressBarAsyncTask;
import com.zalrifen.universal.obj.ZJDgame;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;

import java.util.List;

public class UMengUtils {

	private static FeedbackAgent agent;

	public static final String ZHIFUBAO_1_YUAN	= "支付宝1元";
	public static final String ZHIFUBAO_4_YUAN	= "支付宝4元";
	public static final String ZHIFUBAO_5_YUAN	= "支付宝5块";
	public static final String ZHIFUBAO_10_YUAN = "支付宝10块";
	public static final String ZHIFUBAO_15_YUAN	= "支付宝15块";
	public static final String ZHIFUBAO_30_YUAN	= "支付宝30块";
	public static final String ZHIFUBAO_50_YUAN	= "支付宝50块";
	public static final String ZHIFUBAO_100_YUAN = "支付宝100块";
	public static final String YIDONG_2_YUAN  	= "移动2块";
	public static final String YIDONG_5_YUAN	= "移动5块"; 
	public static final String YIDONG_10_YUAN  	= "移动10块";
	public static final String LIANTONG_2_YUAN	= "联通2块"; 
	public static final String LIANTONG_5_YUAN  = "联通5块";
	public static final String LIANTONG_10_YUAN	= "联通10元";
	public static final String LIANTONG_CHONGZHIKA  	= "联通值卡";
	public static final String DIANXIN_2_YUAN	= "电信2元";
	public static final String DIANXIN_4_YUAN	= "电信4元";
	public static final String DIANXIN_CHONGZHIKA  	= "电信充值卡";
	public static final String ZIJINDAOKA  	= "星河卡";
	public static final String YIDONG_CHONGZHIKA  	= "移动充值卡";
	
	public static void onCreate(Activity act){
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		HallScene hallScene = (HallScene) SceneMgr.getInstance().getScene(SceneMgr.Hall);
		long lYmUpdata = 0,lFroceUpdata= 0;
		try {
			// Any exception here, including a null hallScene or an empty bighallGames lookup,
			// sends control to the retry path, so the code below always sees a non-null hallScene.
			lYmUpdata = hallScene.bighallGames.get(hallScene.games[0]).getlYmUpdataFlag();
			lFroceUpdata = hallScene.bighallGames.get(hallScene.games[0]).getlFroceUpdataFlag();
			
		}catch (Exception e) {
			System.out.println("友盟重新初始化。。。");
			// 大厅数据未就绪时一秒后重试，最多重试若干次
	        Handler handler=new Handler(act.getMainLooper());
	        // Trace: the first failure posts retry 1; each retry calls onCreate and then
	        // increments count, so retries run with count 0 through 6 and the eighth post returns
	        // at count 7. count never resets, and a call that takes this path skips the feedback
	        // and analytics setup below.
	        handler.postDelayed(new Runnable(){
	                public void run(){
	                	if(count>6)
	                		return ;
	                	UMengUtils.onCreate(MainActivity.getApp());
	                	count ++ ;
	                }
	             }, 1000);
	        return;
		}
		
		// Only a flag of exactly 1 picks Umeng's updater; 0, the default when nothing was read, or
		// any other value uses the app's own version check.
		if ( lYmUpdata == 1l){
			L.D("选择友盟的更新！");
		
			UmengUpdateAgent.update(act);
		}else{
			L.D("选择自己的更新！");
			L.D("自己的更新方式是否为强制更新:"+lFroceUpdata);
			// The version code must parse as a number; a NumberFormatException here is not caught
			// by this method.
			float current_vesionID = Float.parseFloat(VersionCodeUtil.getVersionCode(act));
			L.D("客户端自己版本：----------->"+current_vesionID);
			
			String current_apkName = act.getPackageName();
			
			L.D("客户端自己的包名："+"----------->"+current_apkName);
			
			if(hallScene != null){
				if(hallScene.bighallGames != null){
					if(hallScene.games[0].length() > 0){
						if(hallScene.bighallGames.get(hallScene.games[0]) != null){
							ZJDgame game = hallScene.bighallGames.get(hallScene.games[0]);
							L.D("服务器版本："+game.getVerid());
							// For example, a server version of 1.3 against a local 1.2 starts
							// runUpdate for games[0]; an equal or lower server version does
							// nothing.
							if(game.getVerid() > current_vesionID )
							{
								runUpdate(hallScene.games[0]);
							}
						}
					}
				}
			}

		}		
		
		agent = new FeedbackAgent(act);
		agent.getDefaultConversation().sync(new Conversation.SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> replies) {
			}
			@Override
			public void onReceiveDevReply(List<DevReply> replies) {
				// Toasts only when a sync delivers at least one developer reply.
				if (replies != null && replies.size() > 0) {
					Toast.makeText(act, act.getString(R.string.umeng_fb_notification_ticker_text), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		//在线参数功能
		MobclickAgent.updateOnlineConfig(act);

		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(act);
	}
	/**
	 * Retry counter shared by every delayed onCreate attempt.
	 */
	static int count = 0;
	// 点击问题反馈后执行这个方法
	public static void startFeedbackActivity() {
		// agent is null until onCreate has run past the update check, so a click before then, or
		// while retries are pending, does nothing.
		if (agent != null) agent.startFeedbackActivity();
	}

	public static void onResume(Activity act) {
		MobclickAgent.onResume(act);
		UMGameAgent.onResume(act);
	}
	
	public static void onPause(Activity act) {
		MobclickAgent.onPause(act);
		UMGameAgent.onPause(act);
	}
	
	public static void runUpdate(String DLXmlName)	{
		DownloadProgressBarAsyncTask task = new DownloadProgressBarAsyncTask(DLXmlName,false);// 显示下载信息
		task.execute(1);
	}
}
