/*
 * Tells whether the calling process is the app's main one. It finds this pid among the running
 * processes and compares that process's name with the package name.
 */
package com.garreria.kerkrbao.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtil {

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list gives false.
        return false;
    }
}
