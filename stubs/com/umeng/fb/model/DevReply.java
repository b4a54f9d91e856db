package com.umeng.fb.model;

/**
 * 替身：友盟反馈 SDK 中开发者的回复。
 */
public class DevReply extends Reply {

	public DevReply(String content) {
		super(content);
	}
}
