/*
 * Holds the app's startup logic, which the Tinker shell drives through DefaultApplicationLike
 * callbacks. onBaseContextAttached installs MultiDex and Bugly's Tinker hook. onCreate then
 * publishes the static context accessors and, in the main process only, sets up JPush, Bugly
 * upgrades and LeakCanary. Values read from SharedPrefs decide whether an alias is set, whether
 * push is stopped and whether upgrades are checked automatically.
 */
package com.garreria.kerkrbao;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.garreria.kerkrbao.util.ProcessUtil;
import com.garreria.kerkrbao.util.SharedPrefs;
import com.garreria.kerkrbao.ui.activity.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * TinkerApplicationLike为相当于原Application
 */
@SuppressWarnings("unused")
public class BaseAppLike extends DefaultApplicationLike {
    public static final String TAG = "BaseAppLike";
    public static final boolean DEBUG = false;

    /**
     * Set in onCreate and null before it; the static getters below read these two fields.
     */
    private static Context myAppContext;
    private static BaseAppLike myAppLike;
    static {
        // 夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private RefWatcher refWatcher;

    public BaseAppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Context getAppContext() {
        return myAppContext;
    }

    public static BaseAppLike getMyAppLike() {
        return BaseAppLike.myAppLike;
    }

    public static RefWatcher getRefWatcher() {
        return myAppLike.refWatcher;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        // Installing MultiDex first makes classes in secondary dex files loadable before the
        // Tinker hook runs.
        MultiDex.install(base);
        // 【必须】完成热修复SDK的初始化，会加载补丁包，请在Application中尽可能早的调用。
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the main-process check, so getAppContext and getMyAppLike work in every
        // process of the app, while only the main process gets push, Bugly and LeakCanary.
        myAppLike = this;
        myAppContext = getApplication().getApplicationContext();

        // 检查是否在主进程
        if (ProcessUtil.isMainProcess(getApplication())) {

            // Init jPush
            JPushInterface.setDebugMode(false);
            JPushInterface.init(getApplication());
            JPushInterface.setLatestNotificationNumber(getApplication(), 5);

            initJpushNotification();

            // 保存设备号
            String deviceId = JPushInterface.getRegistrationID(getAppContext());
            SharedPrefs.put("SP_DEVICE_ID", deviceId);

            //广播别名
            if (SharedPrefs.get("IS_ALIAS", false) == false) {
                // The alias is the registration id itself; this repeats on every start until
                // IS_ALIAS is stored as true.
                JPushInterface.setAliasAndTags(getAppContext(), deviceId, null, null);
            }

            // 消息推送服务器开关
            if (SharedPrefs.get("app_notice_key", true) == false) {
                // The default of true keeps push running unless the user setting was stored as
                // false.
                JPushInterface.stopPush(getApplication());
            }

            //bugly
            initBuglySetting();
            // initBuglySetting runs first so the Beta fields are already set when Bugly.init
            // starts the upgrade module.
            Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
            Bugly.setIsDevelopmentDevice(getApplication(), false);

            LeakCanary.install(getApplication());
        }
    }

    private void initJpushNotification() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplication());
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        // Registered under builder id 1; notifications that use that id get the launcher icon,
        // auto-cancel and the default sound.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Sets Beta fields before Bugly.init: a check period of 60 × 1000 = 60 000 ms, a 5 000 ms
     * start delay, launcher icons, the public Downloads folder as storage, and MainActivity as the
     * only upgrade screen.
     */
    private void initBuglySetting() {
        /**
         * true表示app启动自动初始化升级模块
         */
        Beta.autoInit = true;
        // 升级检查周期
        Beta.upgradeCheckPeriod = 60 * 1000;
        // 启动后延迟初始化
        Beta.initDelay = 5 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;

        // 只允许在MainActivity上显示升级弹窗
        Beta.canShowUpgradeActs.clear();
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // Defaults to true, so automatic upgrade checks stay on unless the setting was stored as
        // false.
        boolean isUpgradeAotuCheck = SharedPrefs.get("setting_update_notice_key", true);
        if (isUpgradeAotuCheck) {
            Beta.autoCheckUpgrade = true;
        } else {
            Beta.autoCheckUpgrade = false;
        }
    }

    public static void quiteApplication() {
        // Ends the process at once with status 0; no activity or application callbacks run first.
        System.exit(0);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

}
