/*
 * Hides the soft keyboard for the window that view belongs to, through the activity's input method
 * service. Flags of 0 hide it even if it was opened explicitly.
 */
package com.garreria.kerkrbao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideSoftInput(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
