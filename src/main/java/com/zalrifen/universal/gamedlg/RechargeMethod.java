/*
 * Sends in-game recharges to a payment channel. recharge() checks the network, shows a wait dialog
 * and stores the amount, then either starts SDKRechargeProgressBarAsyncTask with a channel code or
 * starts WeChat pay. zhifubaoPay() opens AlipayActivity on the current scene's activity. Two SMS
 * paths send text through SmsManager, with sent and delivered PendingIntents caught by receivers.
 * The state shared with the dialogs sits in public static fields, which the methods here read and
 * write.
 */
package com.zalrifen.universal.gamedlg;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrifen.recharge.wechat.WXPayActivity;
import com.zalrifen.recharge.zhifubao.AlipayActivity;
import com.zalrifen.universal.R;
import com.zalrifen.universal.async.SDKRechargeProgressBarAsyncTask;
import com.zalrifen.universal.obj.PlayerManager;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;
import com.zalrifen.universal.utils.NetUtil;
import com.zalrifen.universal.utils.ToastUtil;

import java.util.List;

public class RechargeMethod {
	/**
	 * Set to 1, 2 or 3 by recharge() for channel ids 1 to 3. Id 4 leaves it unchanged.
	 */
	public static int sdkID = 0;
	public static int rechargeMoney = 0;
	public static String orderID = "";
	/**
	 * Read by startOtherRecharge() and passed as the channel id by RechargeWaysDlg.payOpera(). It
	 * is a separate field from RechargeWaysDlg.recharegeType.
	 */
	public static int recharegeType = 3;
	/**
	 * Carrier ids returned by getCarrieroperator(). The four constants from MM on are the channel
	 * ids that recharge() takes.
	 */
	public static int YIDONG = 1;
	public static int LIANTONG = 2;  
	public static int DIANXIN = 3;
	public static int NO_CARD = 4;
	public static int MM = 1;
	public static int ZFB = 2;
	public static int ZYF = 3;
	public static int WX = 4;
	public static int MY = 5;
	/**
	 * One-shot gate: startOtherRecharge() clears it before dispatching, so only the first call
	 * after it is set starts a payment.
	 */
	public static boolean isFirstOpenSDK = false;
	public static RechargeMethod instance;
	/**
	 * getCarrieroperator() returns an id but does not store it here. The no-argument
	 * startOtherRecharge() switches on this field.
	 */
	public static int carrieroperator = 0;

	public static RechargeMethod getInstance() {
		if (instance == null)
			instance = new RechargeMethod();
		return instance;
	}

	/**
	 * 支付宝充值
	 * 
	 * @param yuan
	 */
	public void zhifubaoPay(int yuan) {
		// Starts AlipayActivity from the current scene's activity, with the amount on the intent.
		Intent payIntent = new Intent(SceneMgr.getInstance().getCurScene().getAct(), AlipayActivity.class);
		payIntent.putExtra("yuan", yuan);
		SceneMgr.getInstance().getCurScene().getAct().startActivity(payIntent);
	}

	
	

	/**
	 * Reports the sent result of an SMS sent by sendPhoneMsg(). Any code other than RESULT_OK is
	 * shown to the user as a failure. It unregisters itself once the result is in.
	 */
	static BroadcastReceiver sendReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			context.unregisterReceiver(this);
			if (getResultCode() == Activity.RESULT_OK) {
				Log.e("sms success", "短信发送成功");
			} else {
				ToastUtil.show("短信发送失败");
				Log.e("短信 default", "shibai");
			}
		};
	};

	/**
	 * Fires when the delivery report for an SMS from sendPhoneMsg() arrives. It only logs, and
	 * unregisters itself.
	 */
	static BroadcastReceiver deliverReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			context.unregisterReceiver(this);
			Log.e("pay success", "支付成功,请重新登录游戏查看充值结果!");
		};
	};

	/**
	 * The order string is appended to a fixed prefix, and divideMessage() splits the result into
	 * SMS-sized parts, all sent to one fixed number. Every part shares the same sent and delivered
	 * PendingIntents.
	 */
	public static void IGOP(String order) {
		
		
		Log.e("RechargeMethod", "IGOP order="+order);
		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// With request code 0 and flags 0, getBroadcast returns the existing PendingIntent for the
		// same action, so repeated calls reuse one intent.
		PendingIntent sentPI = PendingIntent.getBroadcast(SceneMgr.getInstance().getCurScene().getAct(), 0,
				sentIntent, 0);
		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
		// create the deilverIntent parameter
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(SceneMgr.getInstance().getCurScene().getAct(), 0,
				deliverIntent, 0);
		SmsManager smsManager = SmsManager.getDefault();
		// The prefix is sent unchanged, and the order follows directly after its trailing space.
		String content = "28 YOUR_APP_ID YOUR_MERCHANT_ID 20120101000000 40998000 000000000000 YOUR_SIGN_KEY 0 000000000 YOUR_PRODUCT_ID 0 ";

		content = content + order;
		List<String> divideContents = smsManager.divideMessage(content);
		for (String text : divideContents) {
			smsManager.sendTextMessage("1065889920", null, text, sentPI,
					deliverPI);
		}
		Toast.makeText(SceneMgr.getInstance().getCurScene().getAct(), "短信已发送,请稍等...", Toast.LENGTH_SHORT).show();

		
		
		
		
		// A new anonymous receiver is registered on each call and unregisters itself on the first
		// sent result. Its switch does nothing in any case.
		SceneMgr.getInstance().getCurScene().getAct().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.unregisterReceiver(this);

				switch (getResultCode()) {

				default:
					break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));

	}
	
	/**
	 * Sends one text as a single part, with no divideMessage(). Its action strings differ from
	 * IGOP's, so the receivers of the two paths never catch each other's broadcasts.
	 */
	public static void sendPhoneMsg(String phoneNum,String phoneMsg){
		
		String SENT_SMS_ACTION = "SEND_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(SceneMgr.getInstance().getCurScene().getAct(), 0,
				sentIntent, 0);
		String DELIVERED_SMS_ACTION = "DELIVERED_SEND_ACTION";
		// create the deilverIntent parameter
		Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliverPI = PendingIntent.getBroadcast(SceneMgr.getInstance().getCurScene().getAct(), 0,
				deliverIntent, 0);
		SmsManager smsManager = SmsManager.getDefault();
		Toast.makeText(SceneMgr.getInstance().getCurScene().getAct(), "短信已发送,请稍等...", Toast.LENGTH_SHORT).show();
		
		Log.e("sms", "电话号码"+phoneNum+"内容"+phoneMsg);
		//注册接听短信的广播
		SceneMgr.getInstance().getCurScene().getAct().registerReceiver(sendReceiver, new IntentFilter(SENT_SMS_ACTION));
		SceneMgr.getInstance().getCurScene().getAct().registerReceiver(deliverReceiver, new IntentFilter(DELIVERED_SMS_ACTION));
		smsManager.sendTextMessage(phoneNum, null, phoneMsg, sentPI,
				deliverPI);
	}
	


	/**
	 * 根据rid来选择支付方式*
	 * @param rid   --sdkID
	 * @param orderID
	 */
	
	public void changeSDKRecharge(int rid, int orderID) {
		Log.e("SDK充值", "orderID=" + orderID +"@@rid"+rid);
		switch (rid) {
		case 2:
			Log.e("changeSDKRecharge", orderID + "");
			RechargeMethod.getInstance().zhifubaoPay(rechargeMoney);
			break;
		}
	}
	

	/**
	 * 充值
	 * 
	 * @param yuan
	 * @param id
	 *            MM:1,支付宝:2,微信:4;三方支付：3
	 */
	public void recharge(int yuan, int id) {
		if (!NetUtil.netIsAvailable()) {
			DialogUtil.showTipDia(R.string.dia_tip_net_is_not_available);
		} else {
			DialogUtil.showWaitDialog();
			rechargeMoney = yuan;
			int uid = (int) PlayerManager.getInstatnce().getMyself().dwUserID;
			String zjdcode;

			switch (id) {
			case 1:
				sdkID = 1;
				zjdcode = "MMF";
				new SDKRechargeProgressBarAsyncTask(
						SceneMgr.getInstance().getCurScene().getAct(), uid, zjdcode, yuan)
						.execute(0);
				break;

			case 2:
				sdkID = 2;
				zjdcode = "TBF";
				new SDKRechargeProgressBarAsyncTask(
						SceneMgr.getInstance().getCurScene().getAct(), uid, zjdcode, yuan)
						.execute(0);
				break;

			case 3:
				sdkID = 3;
				zjdcode = "ZYF";
				new SDKRechargeProgressBarAsyncTask(
						SceneMgr.getInstance().getCurScene().getAct(), uid, zjdcode, yuan)
						.execute(0);
				break;

			case 4:
				// Only this case closes the loading dialog. The async-task cases leave it showing.
				DialogUtil.dismissLoadingDia();
				new WXPayActivity(SceneMgr.getInstance().getCurScene().getAct())
						.initialize();
				break;
			}
			Log.e("RechargeDlg", "getOrderNum id=" + id);
		}
	}

	
	/**
	 * 判断运营商
	 */
	public int getCarrieroperator(Activity act) {
		TelephonyManager telManager = (TelephonyManager)act.getSystemService(
				Context.TELEPHONY_SERVICE);
		String recharge_operator = null;
		int id = 0;
		recharge_operator = telManager.getSimOperator();
		Log.e("getCarrieroperator", "recharge_operator=" + recharge_operator);
		if (recharge_operator != null) {
			if (recharge_operator.equals("46000")
					|| recharge_operator.equals("46002")
					|| recharge_operator.equals("46007")) {
				id = RechargeMethod.YIDONG;
			}
			else if (recharge_operator.equals("46001")|| recharge_operator.equals("46006")) { 
				id = RechargeMethod.LIANTONG;
			}else if (recharge_operator.equals("46003")||recharge_operator.equals("46005")) {
				id = RechargeMethod.DIANXIN;
			}
			else {
				id = RechargeMethod.NO_CARD;
			}
		}
		return id;
	}

	/**
	 * Matching uses trim() and is exact and case-sensitive. The amount is always 10. A null
	 * argument throws NullPointerException at trim().
	 */
	public void startOtherRecharge(String rechargeWay){
		if(rechargeWay.trim().equals("zfb")){
			getInstance().recharge(10, RechargeMethod.ZFB);
		
			
		}else if (rechargeWay.trim().equals("zyf")) {
			getInstance().recharge(10,RechargeMethod.ZYF);

		}
		else if (rechargeWay.trim().equals("wx")) {
			getInstance().recharge(10, RechargeMethod.WX);
		}
		else if(rechargeWay.trim().equals("mm")){
			getInstance().recharge(10, RechargeMethod.MM);
			
		}else {
			ToastUtil.show("支付失败");
		}
	}
	
	
	/**
	 * Carrier 1: type 2 gives MM, anything else gives ZFB. Carriers 2 and 3: type 2 gives ZYF,
	 * anything else gives ZFB. For example, carrier 2 with the default type 3 calls recharge(10,
	 * ZFB). Any other carrier starts nothing, but the flag is still cleared.
	 */
	public void startOtherRecharge(){
		
		if (isFirstOpenSDK) {
			
			isFirstOpenSDK = false;
			// 1:移动 2:联通 3:电信
			switch (RechargeMethod.carrieroperator) {
			case 1:
				if (recharegeType == 1) {
					getInstance().recharge(10,RechargeMethod.ZFB);
				} else if (recharegeType == 2) {
					getInstance().recharge(10, RechargeMethod.MM);
				}
				else {
					getInstance().recharge(10, RechargeMethod.ZFB);
				}
				break;
			case 2:
				if (recharegeType == 2) {
					getInstance().recharge(10, RechargeMethod.ZYF);
				} else{
					getInstance().recharge(10, RechargeMethod.ZFB);
				}
				break;
			case 3:
				if (recharegeType == 2) {
					getInstance().recharge(10, RechargeMethod.ZYF);
				} else{
					getInstance().recharge(10, RechargeMethod.ZFB);
				}
				break;

			default:
				break;
			}
		}
		
		
	}
}
