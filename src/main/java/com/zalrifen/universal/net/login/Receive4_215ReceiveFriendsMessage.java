/*
 * Reads one LONG result flag and, on the main looper, dismisses the wait dialog and picks a
 * reaction: 0 shows the invitation dialog, 1 shows FriendIsZjdFriendDlg, and 2 shows a toast
 * saying you cannot add yourself. Any other value only dismisses the dialog.
 */
package com.zalrifen.universal.net.login;

import android.os.Handler;
import android.widget.Toast;

import com.zalrifen.firend_circle.FriendIsZjdFriendDlg;
import com.zalrifen.firend_circle.FriendYaoQingDlg;
import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.net.Message;
import com.zalrifen.universal.scene.SceneMgr;
import com.zalrifen.universal.utils.DialogUtil;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;

public class Receive4_215ReceiveFriendsMessage extends Message {

	public int userFlag;

	@Override
	public ChannelBuffer pack() {
		return null;
	}

	@Override
	public void handle(ChannelBuffer buffer, Channel channel) {
		// Stored in a field so the posted runnable can read it later.
		userFlag = readLONGByCPlusPlus(buffer);
		Handler mainHandler = new Handler(SceneMgr.getInstance().getCurScene().getAct().getMainLooper());
		mainHandler.post(new Runnable() {
			public void run() {
				DialogUtil.dismissWaitDialog();
				if (userFlag == 0) {
					FriendYaoQingDlg.getInstance().show();
				} else if (userFlag == 1) {
					FriendIsZjdFriendDlg.getInstance().show();
				} else if (userFlag == 2) {
					Toast.makeText(BaseActivity.app, "您不能添加自己为好友", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
