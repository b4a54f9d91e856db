/*
 * Keeps at most one full-screen dialog that hosts a FriendIsZjdFriendView, created lazily by
 * getInstance. Back presses and dismissal both end in dismiss, which clears the shared instance so
 * the next getInstance builds a new dialog and view.
 */
package com.zalrifen.firend_circle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;

public class FriendIsZjdFriendDlg extends DialogUniversalWrapContent implements
		OnClickListener {
	Context context = MainActivity.app;
	
	private static FriendIsZjdFriendDlg instance;
	
	public static FriendIsZjdFriendDlg getInstance(){
		if(instance == null){
			instance = new FriendIsZjdFriendDlg();
		}
		return instance;
	}
	
	private FriendIsZjdFriendDlg() {
		super(MainActivity.app, new FriendIsZjdFriendView(), false);
		getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		getWindow().setLayout((int) BaseActivity.app.screenW,
				(int) BaseActivity.app.screenH);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		this.dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The static is cleared after closing, so a later getInstance makes a fresh dialog instead
		// of reusing a dismissed one.
		instance = null;
	}

}
