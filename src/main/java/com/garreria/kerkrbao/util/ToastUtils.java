/*
 * Shows short or long toasts with the application context, so no activity is needed; show is the
 * same as showShort.
 */
package com.garreria.kerkrbao.util;

import android.widget.Toast;

import com.garreria.kerkrbao.BaseAppLike;

public class ToastUtils {

    public static void show(String message) {
        showShort(message);
    }

    public static void showShort(String message) {
        Toast.makeText(BaseAppLike.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseAppLike.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
