/*
 * Shows a splash layout, then after one second opens the main screen if a stored login flag is
 * true, or the login screen otherwise, and finishes itself. The choice is sent as message code 0
 * or 1 to a handler on this activity's thread, and onDestroy drops any message still pending.
 */
package com.garreria.kerkrbao.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.util.SharedPrefs;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity{

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Code 0 fades into the main screen and code 1 zooms into the login screen. Any other
			// code only finishes.
			if(msg.what == 0){
				ActivityOptions options = ActivityOptions.makeCustomAnimation(SplashActivity.this,
						R.anim.fade, R.anim.hold);
				startActivity(new Intent(SplashActivity.this, MainActivity.class), options.toBundle());
			}else if(msg.what == 1){
				startActivity(new Intent(SplashActivity.this, LoginActivity.class));
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
			finish();
			return true;
		}
	});

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void initData() {
		// The default of false means a missing flag routes to login.
		if(SharedPrefs.get("SP_IS_LOGIN", false)){
			handler.sendEmptyMessageDelayed(0, 1000);
		}else{
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onDestroy() {
		// Leaving within the first second cancels the pending route.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
