/*
 * Base for the app's dialogs: one flag controls both back-button cancelling and cancelling on a
 * touch outside the dialog.
 */
package com.zalrifen.universal.dialog;

import android.app.Dialog;
import android.content.Context;

public abstract class DialogUniversal extends Dialog
{
	DialogUniversal(Context context, int theme, boolean isCancelable)
	{
		super(context, theme);
		setCancelable(isCancelable);
		setCanceledOnTouchOutside(isCancelable);
	}
}
