/*
 * Shows a single horizontal progress dialog on MainActivity for downloads. getInstance creates it
 * lazily, setPrpgress updates its text and bar, and dismiss closes it and clears the instance so
 * the next getInstance builds a new dialog. Every dialog call is posted to the UI thread.
 */
package com.zalrifen.universal.utils;

import android.app.ProgressDialog;

import com.zalrifen.universal.MainActivity;

public class UpdateProgressDlg {
	private ProgressDialog pd;
	private String pd_message = "正在加载...";
	private UpdateProgressDlg(){
		MainActivity.getApp().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// pd stays null until this runnable has run on the UI thread.
				pd = new ProgressDialog(MainActivity.getApp());
				pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pd.setMessage(pd_message);
				pd.setCancelable(false);
				pd.setMax(100);
				pd.show();
			}
		});
	}
	private static UpdateProgressDlg udlg = null;

	public static UpdateProgressDlg getInstance() {
		if (udlg == null)
			udlg = new UpdateProgressDlg();
		return udlg;
	}

	public void setPrpgress(final int down_progress) {
		pd_message = "正在下载 (" + down_progress + "%)";
		String dots = "";
		// Appends progress % 8 dots, so the text cycles as the percent rises: 45% gives five dots.
		for(int i = 0; i < down_progress % 8; i++){
			dots += ".";
		}
		pd_message += dots;
		MainActivity.getApp().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pd.setMessage(pd_message);
				pd.setProgress(down_progress);
			}
		});
	}
	
	public void dismiss(){
		MainActivity.getApp().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pd.dismiss();
				// Cleared on the UI thread after the dialog closes, so a later getInstance creates
				// a fresh dialog.
				udlg = null;
			}
		});
	}
}
