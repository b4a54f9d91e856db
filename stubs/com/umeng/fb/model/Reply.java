package com.umeng.fb.model;

/**
 * 替身：友盟反馈 SDK 的一条回复。
 */
public class Reply {

	public final String content;

	public Reply(String content) {
		this.content = content;
	}
}
