/*
 * Full-screen dialog kept as a lazily created singleton, whose content is a new FriendDuiZhanView.
 * Back or dismiss clears the instance, so the next getInstance builds a fresh dialog and view.
 */
package com.zalrifen.firend_circle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalrifen.universal.BaseActivity;
import com.zalrifen.universal.MainActivity;
import com.zalrifen.universal.dialog.DialogUniversalWrapContent;

public class FriendAdvertDlg extends DialogUniversalWrapContent implements  View.OnClickListener{
	private static FriendAdvertDlg instance;

	public static FriendAdvertDlg getInstance()
	{
		if(instance == null)
		{
			 instance = new FriendAdvertDlg();
		}
		return instance;
	}
	 Context context;
	private FriendAdvertDlg()
	{ 
		 super(MainActivity.app, new FriendDuiZhanView(),false);
		 context = MainActivity.app;
		 // Anchored top-left and sized to the stored screen dimensions so the view fills the
		 // screen.
		 getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
		 getWindow().setLayout((int) BaseActivity.app.screenW, (int) BaseActivity.app.screenH);	//自定义大小	 
	}


	
	@Override
	public void onClick(View v) { 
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

}
