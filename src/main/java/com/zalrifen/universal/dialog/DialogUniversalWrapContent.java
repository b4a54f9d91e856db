/*
 * Dialog with the commonDia style, built from either a layout resource or a ready View. Only the
 * View constructor fills contentView; with a layout id, contentView stays null.
 */
package com.zalrifen.universal.dialog;

import android.content.Context;
import android.view.View;

import com.zalrifen.universal.R;

public class DialogUniversalWrapContent extends DialogUniversal
{
    public View contentView=null;
	public DialogUniversalWrapContent(Context context, int layoutResID, boolean isCancelable)
	{
		super(context, R.style.commonDia, isCancelable);
		this.setContentView(layoutResID);
	}
	

	public DialogUniversalWrapContent(Context context, View v, boolean isCancelable)
	{
		super(context, R.style.commonDia, isCancelable);
		contentView =v;
		this.setContentView(v);
	}

}
