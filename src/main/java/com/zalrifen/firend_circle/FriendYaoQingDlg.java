/*
 * Holds a single lazily built full-screen dialog wrapping a FriendYaoQingView, anchored at the
 * top-left and sized to the stored screen width and height. onBackPressed and the view's buttons
 * close it through dismiss.
 */
package com.zalrifen.firend_circle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;

public class FriendYaoQingDlg extends DialogUniversalWrapContent implements
		OnClickListener {
	Context context = MainActivity.app;
	
	private static FriendYaoQingDlg instance;
	
	public static FriendYaoQingDlg getInstance(){
		if(instance == null){
			instance = new FriendYaoQingDlg();
		}
		return instance;
	}
	
	private FriendYaoQingDlg() {
		super(MainActivity.app, new FriendYaoQingView(), false);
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
		// Resetting the static here means each later getInstance call constructs a new dialog and
		// view.
		instance = null;
	}

}
