/*
 * Abstract entry activity. In onCreate it records the SIM carrier for payments, starts image
 * loading and the global subsystems, and reads optional login credentials from the launching
 * intent. It then starts JPush, registers itself as the lobby's start-game listener and opens the
 * login scene. Static fields hold the credentials and flags for other classes to read. Back
 * presses go to the scene manager first. getZjdQpInfo and initUM post their work to the UI thread
 * of the current app activity.
 */
package com.zalrifen.universal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalrifen.hall.ImageLoderTool;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.gamedlg.RechargeMethod;
import com.zalrifen.universal.net.HttpRequestManager;
import com.zalrifen.universal.scene.HallScene;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.UMengUtils;

public abstract class MainActivity extends BaseActivity implements HallScene.StartGameListener {
	public static String ogs_username = "";
	public static String ogs_password = "";
	public static String main_operator = "";
	public static boolean jumpToSmallHall = false;
	public static String pwd = "";
	public static boolean isPochan = false;
	public static boolean isSecondPochan = true;

	boolean isfirst = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RechargeMethod.carrieroperator = RechargeMethod.getInstance()
				.getCarrieroperator(MainActivity.this);
		Log.e("手机卡", "@@" + RechargeMethod.carrieroperator);
		PaymentgetInstance.getInstance().setCarrieroperator(
				RechargeMethod.carrieroperator);
		new ImageLoderTool(this);
		GlobalMgr.initAppData(this);
		// getApp() already returns this activity here, because super.onCreate assigned it.
		TelephonyManager telManager = (TelephonyManager) getApp()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the SIM's operator code as MCC plus MNC digits, or an empty string
		// when the SIM is not ready.
		main_operator = telManager.getSimOperator();
		
		if (getIntent().getExtras() != null) {
			// 获得bundle
			if (getIntent().getExtras().getString("username") != null) {
				ogs_username = getIntent().getExtras().getString("username");
				ogs_password = getIntent().getExtras().getString("password", "");
				// Both a username and a non-empty password are needed to skip to the smaller hall;
				// a missing password defaults to empty and so leaves jumpToSmallHall false.
				if (!ogs_username.equals("") && !ogs_password.equals("")) {
					jumpToSmallHall = true;
				}
			}
		}
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		((HallScene) SceneMgr.getInstance().getScene(SceneMgr.Hall))
				.setOnStartGameListener(this);
		// Login becomes the first scene only after the hall listener is set, so a later start-game
		// callback reaches this activity.
		SceneMgr.getInstance().pushInitFirst(SceneMgr.Login);
		JPushInterface.resumePush(this);

	}

	public static void launchActivity(Context packageContext,
			Class<?> targetClassName) {
		Intent intent = new Intent(packageContext, targetClassName);
		packageContext.startActivity(intent);
	}

	public static void getZjdQpInfo() {
		// Posting to the UI thread lets callers on background threads trigger these requests.
		getApp().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HttpRequestManager.getZjdQp_0_Promotion("6868");
				HttpRequestManager.getZjdQpApp();
				HttpRequestManager.getZjdQp_0_Marquee("0","6868");
				
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Only when the scene manager returns true does the default back behaviour run, which
		// finishes the activity.
		if (SceneMgr.getInstance().onBackPressed()) {
			super.onBackPressed();
		}
	}

	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		// JPush is resumed after the base class has set isForeground and informed GlobalMgr.
		JPushInterface.onResume(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		JPushInterface.stopPush(this);
	}

	public static void initUM() {
		getApp().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("initUM", "initUM");
				UMengUtils.onCreate(getApp());
			}
		});
	}
}
