/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand each incoming intent to the IWXAPI,
 * which calls back onReq or onResp. For a payment response, onResp shows a result dialog.
 * Confirming a success prompt also sends the amount, account and order number to the pay server on
 * a worker thread before the activity closes.
 */
package com.garroza.activity.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garroza.activity.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrifen.recharge.wechat.Util;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.net.login.Send1_1GPLoginByAccountsMessage;
import com.zalrifen.universal.utils.UniformResourceLocator;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechatpay_result);

		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent being handled when the activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: pay-by-WeChat response
		if (resp.getType() == 5) {
			String prompt;
			// Codes -1 and -2 get their own prompts; every other code, 0 included, gets the
			// success prompt.
			switch (resp.errCode) {
			case -1:
				prompt = "签名异常";
				break;
			case -2:
				prompt = "支付已经取消";
				break;
			default:
				prompt = "微信支付成功,请重新登录游戏!";
				break;
			}
			final String content=prompt;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果");
			builder.setMessage(content);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Success is recognised by comparing the prompt text, so this literal must
					// match the default prompt above exactly.
					if(content.equals("微信支付成功,请重新登录游戏!")){
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								// The amount gets "00" appended as text, so a getMoney() of 6
								// sends totalfee=600.
								String pay_url = "http://"+UniformResourceLocator.PAY_SERVER_IP+":16800/pay/Alipay?totalfee="+PaymentgetInstance.getInstance().getMoney()+"00&appname=PHZ&uid="
										+ Send1_1GPLoginByAccountsMessage.account + "&order="
										+ PaymentgetInstance.getInstance().getWxOutTradNo();
								Util.httpGet(pay_url);
								Log.e("orion getPay pay_url",pay_url);
							}
						}).start();
						
					}
					// Runs for every prompt, so the activity closes whether or not a report was
					// sent.
					finish();
				}
			});
			builder.show();
		}
	}

	private void paySuccessNotify() {
	}
}
