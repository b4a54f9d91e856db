/*
 * Static helpers that tint an ImageView's image or background with a translucent black PorterDuff
 * colour filter, and remove that filter again. Each helper first checks the drawable is not null
 * and does nothing otherwise. It then calls mutate so the filter does not reach other views
 * sharing the same drawable state, and invalidates the view so it redraws.
 */
package com.zalrifen.universal.res;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public class DrawableColorFilter {
    /**
     * 黑色透明度0x77
     *
     * @param view
     */
    public static void Darken(ImageView view) {

        if (view.getDrawable() != null) {
            // ARGB 0x77000000 is black at alpha 0x77; DARKEN keeps the darker of each pixel and
            // the filter colour, dimming the image.
            view.getDrawable().mutate().setColorFilter(0x77000000,
                    PorterDuff.Mode.DARKEN);
            view.invalidate();
        }
    }


    public static void DarkenBg(ImageView view) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(0x77000000,
                    PorterDuff.Mode.DARKEN);
            view.invalidate();
        }
    }

    /**
     * 黑色透明度0x7F
     *
     * @param view
     */
    public static void Gray(ImageView view) {
        if (view.getDrawable() != null) {
            // SRC_IN draws the filter colour only where the image is opaque, so the image becomes
            // a half-transparent black shape.
            view.getDrawable().mutate().setColorFilter(0x7F000000,
                    PorterDuff.Mode.SRC_IN);
            view.invalidate();
        }
    }

    public static void ClearColorFilter(ImageView view) {
        if (view.getDrawable() != null) {
            // Clears only the image's filter; a darkened background needs ClearColorFilterBg.
            view.getDrawable().clearColorFilter();
            view.invalidate();
        }
    }

    public static void ClearColorFilterBg(ImageView view) {
        if (view.getBackground() != null) {
            view.getBackground().clearColorFilter();
            view.invalidate();
        }
    }
}
