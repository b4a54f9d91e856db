/*
 * Shows the invite-success dialog as a singleton that is created lazily and covers the whole
 * screen. Its window is anchored at the top left and sized to the app's screen width and height.
 * dismiss, which a back press also reaches, clears the instance, so the next getInstance builds a
 * new dialog with a new SuccessYaoQingFriendView.
 */
package com.zalrifen.firend_circle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;

/*成功邀请好友对话框*/
public class SuccessYaoQingFriendDlg extends DialogUniversalWrapContent implements View.OnClickListener{
	private static SuccessYaoQingFriendDlg instance = null;
	Context context = MainActivity.app;

	public static SuccessYaoQingFriendDlg getInstance() {
		if (instance == null) {
			instance = new SuccessYaoQingFriendDlg();
		}
		return instance;
	}

	private SuccessYaoQingFriendDlg() {
		super(MainActivity.app, new SuccessYaoQingFriendView(), false);

		getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
		getWindow().setLayout((int) BaseActivity.app.screenW,
				(int) BaseActivity.app.screenH);
	}
	
	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		instance = null;
	}

	@Override
	public void onClick(View v) {
		
	}
}
