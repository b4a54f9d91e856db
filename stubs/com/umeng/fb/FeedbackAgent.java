package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.umeng.fb.model.Conversation;

/**
 * 替身：友盟用户反馈 SDK（只含工程调用的成员）。反馈界面是一个输入框对话框，写下的内容进入默认会话。
 */
public class FeedbackAgent {

	private static final Conversation defaultConversation = new Conversation();
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		return defaultConversation;
	}

	/**
	 * Shows a dialog, unlike the SDK's own feedback activity.
	 */
	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						defaultConversation.addUserReply(input.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}
}
