package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 替身：支付宝支付 SDK。没有支付宝客户端，不付款：pay() 总是返回“用户取消”（6001），
 * 只有测试自己的调用能改 resultStatus。
 */
public class PayTask {

	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** 返回 resultStatus={..};memo={..};result={订单信息} */
	public String pay(String orderInfo) {
		// Returns at once; the real PayTask opens Alipay and waits for payment.
		String memo = "9000".equals(resultStatus) ? "支付成功" : "用户取消";
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + orderInfo + "}";
	}
}
