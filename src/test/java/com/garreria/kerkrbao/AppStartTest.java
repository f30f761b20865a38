/*
 * Robolectric tests of app start-up. The Application is BaseApp and BaseAppLike holds it, and the
 * JPush registration id is stored under SP_DEVICE_ID. The upgrade check follows its setting, and a
 * received-notification broadcast reaches ReloadEvent subscribers until they unsubscribe. An
 * opened notification starts MainActivity only when its extras are JSON.
 */
package com.garreria.kerkrbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.garreria.kerkrbao.bean.event.ReloadEvent;
import com.garreria.kerkrbao.rxbus.BusHelper;
import com.garreria.kerkrbao.rxbus.SubscriptionManager;
import com.garreria.kerkrbao.ui.activity.MainActivity;
import com.garreria.kerkrbao.util.SharedPrefs;
import com.tencent.bugly.beta.Beta;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndStoresDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        assertEquals(app, BaseAppLike.getMyAppLike().getApplication());
        // This id must be non-empty and equal to JPush's registration id; HomeFragment and
        // MineFragment send it as deviceId.
        String deviceId = SharedPrefs.get("SP_DEVICE_ID", "");
        assertFalse(deviceId.isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app), deviceId);
    }

    @Test
    public void upgradeCheckFollowsItsSetting() {
        // The check is on by default; after false is stored under setting_update_notice_key, a
        // second onCreate must turn it off.
        assertTrue(Beta.autoCheckUpgrade);
        SharedPrefs.put("setting_update_notice_key", false);
        // onCreate is run again by hand so it reads the setting written just above.
        BaseAppLike.getMyAppLike().onCreate();
        assertFalse(Beta.autoCheckUpgrade);
    }

    @Test
    public void receivedNotificationReachesBusSubscriber() {
        final AtomicInteger events = new AtomicInteger();
        Object key = new Object();
        BusHelper.subscribe(key, ReloadEvent.class, new BusHelper.Subscriber<ReloadEvent>() {
            @Override
            public void onNext(ReloadEvent bean) {
                events.incrementAndGet();
            }

            @Override
            public void onError() {
            }
        });
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        // The broadcast is handled on the main looper, so it must be idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.get());

        SubscriptionManager.getInstance().unsubscribe(key);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: once the key is unsubscribed, the second broadcast reaches no subscriber.
        assertEquals(1, events.get());
    }

    @Test
    public void openedNotificationOpensMainOnlyWithJsonExtras() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        shadowOf(Looper.getMainLooper()).idle();
        // Extras that are not JSON start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"myKey\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The JSON extras reach MainActivity unchanged.
        assertEquals("{\"myKey\":\"1\"}", started.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
