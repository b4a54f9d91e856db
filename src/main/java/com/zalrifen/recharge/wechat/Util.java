package com.zalrifen.recharge.wechat;

import com.zalrifen.http_protocol.HttpRequester;

/**
 * 微信支付工具
 */
public class Util {

	/** 阻塞式 GET，返回响应内容；失败返回 null */
	public static byte[] httpGet(String url) {
		try {
			// The body is decoded and then re-encoded as UTF-8, so the bytes returned are its
			// UTF-8 form.
			return new HttpRequester().sendGet(url).getContent().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
