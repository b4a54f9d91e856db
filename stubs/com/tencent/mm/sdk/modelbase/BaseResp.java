package com.tencent.mm.sdk.modelbase;

/**
 * 替身：微信 SDK 的回应基类。errCode 0 为成功，-1 为错误，-2 为用户取消。
 */
public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
