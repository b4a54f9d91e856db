package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 替身：微信 SDK 与微信支付。没有微信客户端：支付请求不付款，直接把回应交给应用的
 * <包名>.wxapi.WXPayEntryActivity。回应总是“用户取消”（-2），只有测试自己的调用能改 payErrCode。
 */
public class WXAPIFactory {

	public static int payErrCode = -2;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// Only PayReq passes; no WeChat opens, the result goes straight to
				// WXPayEntryActivity.
				if (registered == null || !(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("prepayId", ((PayReq) req).prepayId);
				intent.putExtra("errCode", payErrCode);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.prepayId = intent.getStringExtra("prepayId");
				resp.errCode = intent.getIntExtra("errCode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
