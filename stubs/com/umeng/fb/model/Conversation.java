package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：友盟反馈 SDK 的会话。没有反馈服务器：同步时把用户写下的回复交给监听者，开发者回复为空。
 */
public class Conversation {

	public interface SyncListener {
		void onSendUserReply(List<Reply> replies);

		void onReceiveDevReply(List<DevReply> replies);
	}

	private final List<Reply> userReplies = new ArrayList<Reply>();

	public void addUserReply(String content) {
		userReplies.add(new Reply(content));
	}

	/**
	 * Unlike the SDK, contacts no server.
	 */
	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>(userReplies);
		userReplies.clear();
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(new ArrayList<DevReply>());
	}
}
