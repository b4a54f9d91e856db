/*
 * Dialog with the commonDiaTrans style that shows the given layout and leaves the window size as
 * the style and layout give it.
 */
package com.zalrifen.universal.dialog;

import android.content.Context;

import com.zalrifen.universal.R;

public class DialogUniversalTranWrapContent extends DialogUniversal
{
    public DialogUniversalTranWrapContent(Context context, int layoutResID, boolean isCancelable)
    {
        super(context, R.style.commonDiaTrans, isCancelable);
        this.setContentView(layoutResID);
    }
}
