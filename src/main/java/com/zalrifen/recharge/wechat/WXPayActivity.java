package com.zalrifen.recharge.wechat;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrifen.universal.gamedlg.PaymentgetInstance;
import com.zalrifen.universal.obj.PlayerManager;

/**
 * 微信支付：生成商户订单号并向微信发起支付请求，结果由 WXPayEntryActivity 接收
 */
public class WXPayActivity {

	public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

	private IWXAPI api;

	public WXPayActivity(Activity act) {
		api = WXAPIFactory.createWXAPI(act, APP_ID);
	}

	public void initialize() {
		// User ID followed by the current milliseconds, e.g. 1234 and 1400000000000 give
		// "12341400000000000". It is stored before the request goes out.
		String outTradeNo = PlayerManager.getInstatnce().getMyself().dwUserID + "" + System.currentTimeMillis();
		PaymentgetInstance.getInstance().setWxOutTradNo(outTradeNo);
		// Registers the app ID with the WeChat client before sendReq.
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.prepayId = outTradeNo;
		api.sendReq(req);
	}
}
