/*
 * Adds one hidden, full-width view at the top of the activity's decor view, sized to the system's
 * status_bar_height dimension. Callers then enable it and set its background to colour that strip.
 */
package com.garreria.kerkrbao.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a view behind a translucent status bar, for versions that cannot colour the bar itself.
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system has no such dimension, the height is 0 and the tint stays invisible even
        // when enabled.
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        tintView = new View(activity);
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        // The decor view is a FrameLayout, so the FrameLayout params and TOP gravity apply here.
        decorView.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so a disabled tint takes no space.
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintResource(int colorRes) {
        tintView.setBackgroundResource(colorRes);
    }
}
