/*
 * Handles push broadcasts from the JPush SDK by dispatching on the intent action. A delivered
 * notification posts a ReloadEvent on the app's event bus. An opened notification launches
 * MainActivity with the push extras. Registration and custom-message actions are only logged. A
 * tag/alias callback and a Handler work together to retry a timed-out alias registration every 60
 * seconds, with the handler calling the SDK again and passing it the same callback.
 */
package com.garreria.kerkrbao.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garreria.kerkrbao.BaseAppLike;
import com.garreria.kerkrbao.rxbus.BusHelper;
import com.garreria.kerkrbao.bean.event.ReloadEvent;
import com.garreria.kerkrbao.ui.activity.MainActivity;

import java.util.Set;

import org.json.JSONObject;

public class GarreriaReceiver extends BroadcastReceiver {
    /**
     * Looked up on the first onReceive and reused by later calls on the same receiver instance.
     */
    private NotificationManager notificationManager;

    /**
     * Result code 0 means success. Code 6002, a timeout, schedules message 1001 carrying the alias
     * string s, to be handled 60000 ms later. Any other code is only logged. Reading handler here
     * works even though it is declared later, because the field is read only when the callback
     * runs.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String s, Set<String> set) {
            switch (code) {
                case 0:
                    Log.i("GarreriaReceiver", "Set tag and alias success");
                    break;

                case 6002:
                    Log.i("GarreriaReceiver", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    handler.sendMessageDelayed(handler.obtainMessage(1001, s), 60000);
                    break;

                default:
                    Log.e("GarreriaReceiver", "Failed with errorCode = " + code);
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the receiver. Message 1001 repeats
     * setAliasAndTags with the alias from obj and null tags, passing tagAliasCallback again, so
     * each further timeout schedules another retry 60 s later.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    Log.d("GarreriaReceiver", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(BaseAppLike.getAppContext(), (String) message.obj, null,
                            tagAliasCallback);
                    break;

                default:
                    Log.i("GarreriaReceiver", "Unhandled msg - " + message.what);
            }
            return true;
        }
    });

    /**
     * Starts MainActivity only when the EXTRA_EXTRA string parses as a JSON object; otherwise it
     * logs a warning and returns without starting anything. The whole bundle is copied onto the
     * intent, so MainActivity receives every push extra.
     */
    private void startMainActivity(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            jsonObject.optString("myKey");
        } catch (Exception e) {
            Log.w("GarreriaReceiver", "Unexpected: extras is not a valid json", e);
            return;
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtras(bundle);

        // Required because the receiver's context is not an Activity, and starting an activity
        // from such a context needs a new task.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d("GarreriaReceiver", "onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("GarreriaReceiver", "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("GarreriaReceiver", "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("GarreriaReceiver", "接受到推送下来的通知");
            BusHelper.post(new ReloadEvent());

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("GarreriaReceiver", "用户点击打开了通知");
            startMainActivity(context, bundle);

        } else {
            Log.d("GarreriaReceiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
