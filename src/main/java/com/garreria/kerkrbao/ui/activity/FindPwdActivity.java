/*
 * Password-reset screen driven by a user-info presenter. Tapping send code validates the phone and
 * asks the presenter for a code; success starts a 60-second countdown on that view and sets
 * codeSent. Saving, by button or the keyboard's Go action, requires codeSent and rechecks the
 * phone and fields. It then sends the phone, the encrypted new password and the code, and success
 * closes the screen. The validation methods store the trimmed inputs in fields that resetPassword
 * passes on, so they must run before the presenter call.
 */
package com.garreria.kerkrbao.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.api.contract.IUserInfoContract;
import com.garreria.kerkrbao.api.presenter.UserInfoPresenterImpl;
import com.garreria.kerkrbao.util.EncryptUtils;
import com.garreria.kerkrbao.util.KeyboardUtils;
import com.garreria.kerkrbao.util.ToastUtils;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.UserInfoBean;
import com.garreria.kerkrbao.widget.CodeCountDownTimer;

public class FindPwdActivity extends BaseActivity implements IUserInfoContract.View {
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @BindView(R.id.tv_save_pwd)
    TextView tv_save_pwd;

    private IUserInfoContract.Presenter presenter;
    private CodeCountDownTimer countDownTimer;
    /**
     * Becomes true only in onObtainCodeSuccess and is never set back to false, so saving stays
     * allowed after any later code request.
     */
    private boolean codeSent;
    private String phone;
    private String code;
    private String newPassword;

    /**
     * Checks length only: the trimmed phone must be exactly 11 characters. For example, a
     * 10-character entry fails, shows a toast and returns focus to the phone field.
     */
    private boolean validatePhone() {
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            et_phone.requestFocus();
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort("手机号格式不正确");
            et_phone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and the first failure wins: empty code, empty password, code
     * length other than 4, then password shorter than 6. For example, code "12" with an empty
     * password reports the missing password first. The empty-code message depends on whether a
     * code was already requested.
     */
    private boolean validateInputs() {
        code = et_code.getText().toString().trim();
        newPassword = et_new_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(codeSent ? "请输入验证码" : "请先获取验证码");
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("请输入新密码");
            return false;
        }
        if (code.length() != 4) {
            ToastUtils.showShort("验证码长度不正确");
            return false;
        }
        if (newPassword.length() < 6) {
            ToastUtils.showShort("密码长度为6位到12位字符");
            return false;
        }
        return true;
    }

    private void resetPassword() {
        if (!codeSent) {
            ToastUtils.showShort("还没有发送验证码");
            return;
        }
        if (validatePhone() && validateInputs()) {
            // Only the password is encrypted before being handed to the presenter; the phone and
            // code go as trimmed text.
            KeyboardUtils.hideSoftInput(et_new_pwd, this);
            presenter.resetPwd(phone, EncryptUtils.encrypt(newPassword), code);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_find_pwd);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.label_find_pwd));
        // Takes 60000 ms in total with a 1000 ms interval and counts down on tv_send_code. It is
        // created here because tv_send_code is already bound at this point.
        countDownTimer = new CodeCountDownTimer(tv_send_code, 60000, 1000);
        presenter = new UserInfoPresenterImpl(this);
    }

    @Override
    protected void initListeners() {
        tv_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePhone()) {
                    presenter.obtainCode(phone);
                }
            }
        });
        tv_save_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
        et_new_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    resetPassword();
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
        // The presenter is told to unsubscribe and the countdown is cancelled before
        // super.onDestroy unbinds the views the countdown writes to.
        presenter.unSubscribe();
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onFailed(int code, String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void onLoginSuccess(UserInfoBean user) {

    }

    @Override
    public void onObtainCodeSuccess(BaseResp resp) {
        ToastUtils.showShort("获取验证码成功");
        countDownTimer.start();
        codeSent = true;
        et_code.setText("");
        et_code.requestFocus();
    }

    @Override
    public void onResetPwdSuccess(BaseResp resp) {
        ToastUtils.showLong("重置密码成功");
        finish();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }
}
