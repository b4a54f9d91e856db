package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * 替身：微信支付请求（类型 5）。
 */
public class PayReq extends BaseReq {
	public String appId;
	public String prepayId;

	@Override
	public int getType() {
		return 5;
	}
}
