/*
 * Dialog with the commonDiaTrans style that loads the given layout. It then sizes its window to
 * the screen width and height held in DeviceInfo.
 */
package com.zalrifen.universal.dialog;

import android.content.Context;

import com.zalrifen.universal.R;
import com.zalrifen.universal.utils.DeviceInfo;

public class DialogUniversalFullScreen extends DialogUniversal
{
	public DialogUniversalFullScreen(Context context, int layoutResID, boolean isCancelable)
	{
		super(context, R.style.commonDiaTrans, isCancelable);
		this.setContentView(layoutResID);
		this.getWindow().setLayout(DeviceInfo.ScreenWidth, DeviceInfo.ScreenHeight);
	}
}
