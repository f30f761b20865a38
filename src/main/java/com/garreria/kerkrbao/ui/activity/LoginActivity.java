/*
 * Login screen. The login button or the keyboard's Go action validates the phone and password,
 * hides the keyboard, and asks the presenter to log in with the phone, the encrypted password and
 * a stored device id. On success the user is saved to UserSession, MainActivity opens with a
 * custom animation, and this screen finishes so back does not return to it. A link opens
 * FindPwdActivity, and failures show the returned info text.
 */
package com.garreria.kerkrbao.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.api.contract.IUserInfoContract;
import com.garreria.kerkrbao.api.presenter.UserInfoPresenterImpl;
import com.garreria.kerkrbao.util.EncryptUtils;
import com.garreria.kerkrbao.util.KeyboardUtils;
import com.garreria.kerkrbao.util.SharedPrefs;
import com.garreria.kerkrbao.util.ToastUtils;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.UserInfoBean;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements IUserInfoContract.View {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.btn_login)
    TextView btn_login;

    @BindView(R.id.tv_find_pwd)
    TextView tv_find_pwd;

    /**
     * Created in initData and told to unsubscribe in onDestroy.
     */
    IUserInfoContract.Presenter presenter;
    private String phone;
    private String password;

    /**
     * Inputs are not trimmed, so spaces count toward the lengths. The empty checks come first and
     * share one message; then the phone must be exactly 11 characters and the password at least 6.
     * For example, an 11-character phone with a 5-character password stops at the last check, with
     * focus on the password field.
     */
    private void attemptLogin() {
        phone = et_phone.getText().toString();
        password = et_password.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号或密码不能为空");
            et_phone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("手机号或密码不能为空");
            et_password.requestFocus();
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("手机号格式不正确");
            et_phone.requestFocus();
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showShort("密码必须6到12位字符");
            et_password.requestFocus();
            return;
        }
        KeyboardUtils.hideSoftInput(et_password, this);
        // If no device id has been stored under SP_DEVICE_ID, the fallback string nodeviceid is
        // sent instead.
        presenter.login(phone, EncryptUtils.encrypt(password), SharedPrefs.get("SP_DEVICE_ID", "nodeviceid"));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        presenter = new UserInfoPresenterImpl(this);
    }

    @Override
    protected void initListeners() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        tv_find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
            }
        });
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action triggers login; returning false for other actions lets the
                // system handle them.
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onFailed(int code, String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void onLoginSuccess(UserInfoBean user) {
        UserSession.getInstance().login(user);
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this, R.anim.fade, R.anim.hold);
        startActivity(new Intent(this, MainActivity.class), activityOptions.toBundle());
        finish();
    }

    /**
     * Required by the shared view contract. This screen never calls obtainCode, so this handler
     * only shows a toast.
     */
    @Override
    public void onObtainCodeSuccess(BaseResp resp) {
        ToastUtils.showShort("获取验证码成功");
    }

    @Override
    public void onResetPwdSuccess(BaseResp resp) {
        ToastUtils.showShort("密码更新成功");
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }
}
