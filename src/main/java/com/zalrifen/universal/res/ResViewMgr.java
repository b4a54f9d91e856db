/*
 * Scales layouts designed for an 854 by 480 screen to the device's screen. onCreate computes one
 * shared factor, baseRatio, from the smaller of the width and height ratios, and records how many
 * pixels are left over on the other axis. viewScaleOprea and viewScaleOpreaAdd then walk a view
 * tree and multiply background-based sizes, text sizes and margins by that factor, so onCreate
 * must run first; before it, baseRatio is 0 and every scaled size becomes 0. Scaling multiplies
 * the current values, so running it twice on the same views compounds the factor.
 */
package com.zalrifen.universal.res;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.zalrifen.universal.utils.DeviceInfo;
import com.zalrifen.universal.utils.L;

import java.text.DecimalFormat;

public class ResViewMgr {

    /**
     * Used only to round the two ratios to two decimals by formatting and parsing them again.
     */
    final static DecimalFormat digits = new DecimalFormat("0.00");
    private static int remainWidthPadding = 0;// 剩余的边界宽
    private static int remainHeightPadding = 0;// 剩余的边界高

    /**
     * 0 until onCreate sets it.
     */
    public static float baseRatio;

    // 默认屏幕分辨率
    public final static float DefauleScreenWidth = 854;
    public final static float DefauleScreenHeight = 480;

    public static void onCreate() {

        // 屏幕锁定的情况下，屏幕宽高颠倒
        if (DeviceInfo.isLockScreen) {
            // The swap writes DeviceInfo's own fields, so every call to onCreate flips them again.
            int tempScreenWidth = DeviceInfo.ScreenWidth;
            DeviceInfo.ScreenWidth = DeviceInfo.ScreenHeight;
            DeviceInfo.ScreenHeight = tempScreenWidth;
        }
        // 取当前设备与默认分辨率接近的比例
        double ratioWidth = DeviceInfo.ScreenWidth / DefauleScreenWidth;
        double ratioHeight = DeviceInfo.ScreenHeight / DefauleScreenHeight;

        // Example: a 1280 by 800 screen gives 1.4988 and 1.6667, rounded to 1.50 and 1.67.
        float curRatioWidth = Float.valueOf(digits.format(ratioWidth));
        float curRatioHeight = Float.valueOf(digits.format(ratioHeight));

        // Taking the smaller ratio keeps the scaled design inside both sides; the leftover on the
        // other side goes into one padding, and only that one is written on each call.
        if (curRatioWidth > curRatioHeight) {// 取比例小的基准值
            baseRatio = curRatioHeight;
            float scaleWidth = DefauleScreenWidth * baseRatio;
            remainWidthPadding = DeviceInfo.ScreenWidth - (int) scaleWidth;
        } else {
            // Example: at 1280 by 800 this branch runs, so baseRatio is 1.50, the scaled height is
            // 720 and remainHeightPadding is 80.
            baseRatio = curRatioWidth;
            float scaleHeight = DefauleScreenHeight * baseRatio;
            remainHeightPadding = DeviceInfo.ScreenHeight - (int) scaleHeight;
        }

        L.D("curRatioWidth:" + curRatioWidth + ",curRatioHeight:" + curRatioHeight + ",baseRatio:" + baseRatio + ",宽高:" + DeviceInfo.ScreenWidth + "," + DeviceInfo.ScreenHeight + ",宽padding:" + remainWidthPadding + "高padding:" + remainHeightPadding);

        L.D("设备分辨率" + DeviceInfo.ScreenWidth + "--" + DeviceInfo.ScreenHeight);
        L.D("默认分辨率" + DefauleScreenWidth + "--" + DefauleScreenHeight);
    }

    /**
     * 对单一View<br>
     * 1.背景宽高<br>
     * 2.文字大小<br>
     *
     * @param view
     */
    private static void viewScale(View view) {
        if (view == null)
            return;

        if (view.getBackground() != null) {
            // A colour or unsized shape reports -1: that side scales the layout's own size, and
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are kept.
            int width = view.getBackground().getIntrinsicWidth() < 0 ? view.getLayoutParams().width : view.getBackground().getIntrinsicWidth();
            int height = view.getBackground().getIntrinsicHeight() < 0 ? view.getLayoutParams().height : view.getBackground().getIntrinsicHeight();
            // Example: a 100 pixel intrinsic width at baseRatio 1.5 becomes 150; a negative layout
            // value is left as it is.
            view.getLayoutParams().width = width < 0 ? width : (int) (width * baseRatio);
            view.getLayoutParams().height = height < 0 ? height : (int) (height * baseRatio);
            view.setLayoutParams(view.getLayoutParams());
        }

        // marginScale casts the layout params to MarginLayoutParams, so the view must have params
        // of that type.
        marginScale(view);

        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * baseRatio);
            // Without a background the size was not scaled above, so only positive fixed sizes are
            // scaled here; MATCH_PARENT, WRAP_CONTENT and 0 are kept.
            if (view.getBackground() == null) {
                if (view.getLayoutParams().width > 0) {
                    int width = (int) (view.getLayoutParams().width * baseRatio);
                    view.getLayoutParams().width = width;
                }

                if (view.getLayoutParams().height > 0) {
                    int height = (int) (view.getLayoutParams().height * baseRatio);
                    view.getLayoutParams().height = height;
                }
                view.setLayoutParams(view.getLayoutParams());
            }
        }
    }

    /**
     * 对单一View按附加百分比缩放<br>
     * 1.背景宽高<br>
     * 2.文字大小<br>
     *
     * @param view
     * @param add_percent
     */
    private static void viewScaleAdd(View view, float add_percent) {
        if (view == null)
            return;

        if (view.getBackground() != null) {
            // As in viewScale, a background without intrinsic size scales the layout's own size.
            int width = view.getBackground().getIntrinsicWidth() < 0 ? view.getLayoutParams().width : view.getBackground().getIntrinsicWidth();
            int height = view.getBackground().getIntrinsicHeight() < 0 ? view.getLayoutParams().height : view.getBackground().getIntrinsicHeight();
            // The extra factor multiplies baseRatio, so 1.5 with add_percent 1.2 gives 1.8;
            // margins still use baseRatio alone, and a TextView without a background keeps its
            // width and height.
            view.getLayoutParams().width = width < 0 ? width : (int) (width * baseRatio * add_percent);
            view.getLayoutParams().height = height < 0 ? height : (int) (height * baseRatio * add_percent);
            view.setLayoutParams(view.getLayoutParams());
        }

        marginScale(view);

        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * baseRatio * add_percent);
        }
    }

    /**
     * 对各种View
     *
     * @param view
     */
    public static void viewScaleOprea(View view, boolean isScale) {
        if (view == null)
            return;

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            // isScale decides only whether the root group itself is scaled; its children, and any
            // non-group view passed in, are always scaled.
            if (isScale)
                viewScale(view);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewScaleOprea(viewGroup.getChildAt(i), true);
            }
        } else {
            viewScale(view);
        }
    }

    /**
     * 缩放View + 百分比
     *
     * @param view
     * @param add_percent
     */
    public static void viewScaleOpreaAdd(View view, float add_percent) {
        if (view == null)
            return;

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            // Unlike viewScaleOprea, the root group is always scaled here as well.
            viewScaleAdd(view, add_percent);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewScaleOpreaAdd(viewGroup.getChildAt(i), add_percent);
            }
        } else {
            viewScaleAdd(view, add_percent);
        }
    }

    /**
     * 根据设备不同对Margin处理
     */
    private static void marginScale(View view) {

        int topMargin = ((MarginLayoutParams) view.getLayoutParams()).topMargin;
        int leftMargin = ((MarginLayoutParams) view.getLayoutParams()).leftMargin;
        int rightMargin = ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
        int bottomMargin = ((MarginLayoutParams) view.getLayoutParams()).bottomMargin;

        // A non-empty content description marks a view whose non-negative margins also get half of
        // the leftover padding on each side; with baseRatio 1.5 and remainHeightPadding 80, a
        // topMargin of 10 becomes 15 + 40 = 55, while negative margins are only scaled.
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            topMargin = (int) (topMargin >= 0 ? (topMargin * baseRatio + remainHeightPadding / 2) : (topMargin * baseRatio));
            leftMargin = (int) (leftMargin >= 0 ? (leftMargin * baseRatio + remainWidthPadding / 2) : (leftMargin * baseRatio));
            rightMargin = (int) (rightMargin >= 0 ? (rightMargin * baseRatio + remainWidthPadding / 2) : (rightMargin * baseRatio));
            bottomMargin = (int) (bottomMargin >= 0 ? (bottomMargin * baseRatio + remainHeightPadding / 2) : (bottomMargin * baseRatio));
        } else {
            // Every other view has its margins scaled only, truncated toward zero by the int cast.
            topMargin = (int) (topMargin * baseRatio);
            leftMargin = (int) (leftMargin * baseRatio);
            rightMargin = (int) (rightMargin * baseRatio);
            bottomMargin = (int) (bottomMargin * baseRatio);
        }

        ((MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }
}
