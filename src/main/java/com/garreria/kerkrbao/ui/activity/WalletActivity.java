/*
 * A withdrawal form takes an amount, capped at a maximum passed in the intent, plus an account
 * name and id, then asks for a password in a dialog before the presenter sends the request. The
 * amount is checked while typing and again on submit. attemptWithdraw stores the parsed amount and
 * account fields, and the dialog's OK handler reads them later. The presenter answers through the
 * view callbacks: success sets RESULT_OK and finishes, while back or up sets RESULT_CANCELED.
 */
package com.garreria.kerkrbao.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.api.contract.IWalletContract;
import com.garreria.kerkrbao.api.presenter.WalletPresenterImpl;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.WalletRecordBean;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.util.EncryptUtils;
import com.garreria.kerkrbao.util.KeyboardUtils;
import com.garreria.kerkrbao.util.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 提现
 */
public class WalletActivity extends BaseActivity implements IWalletContract.View{

	/**
	 * Set by attemptWithdraw and read when the password is confirmed. The dialog is reused, so
	 * each confirm uses the latest submitted values.
	 */
	private double withdrawMoney;
	private String alipayName;
	private String alipayId;
	/**
	 * Built on the first showPasswordDialog and then reused.
	 */
	private AlertDialog passwordDialog;
	private UserSession userManager;
    private IWalletContract.Presenter presenter;

    @BindView(R.id.tv_withdraw) TextView tv_withdraw;
    @BindView(R.id.et_withdraw_count) EditText et_withdraw_count;
    @BindView(R.id.et_alipay_name) EditText et_alipay_name;
    @BindView(R.id.et_alipay_id) EditText et_alipay_id;
    private double maxMoney;
    private DecimalFormat decimalFormat;
    private Drawable errorIcon;

    @Override
	protected void initContentView() {
		setContentView(R.layout.activity_withdraw);
	}

	@Override
	protected void initData() {
		setTitle(getString(R.string.title_withdraw_tips));
        // A missing extra gives 0, and initListeners then marks the amount field with the error
        // icon at once.
        maxMoney = getIntent().getDoubleExtra("maxMoney", 0);
        // Up to four decimals, always rounded down so the shown maximum never exceeds maxMoney,
        // e.g. 12.34561 is shown as "12.3456".
        decimalFormat = new DecimalFormat("#.####");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        et_withdraw_count.setHint(getString(R.string.format_withdraw, decimalFormat.format(maxMoney)));
        errorIcon = getResources().getDrawable(R.drawable.ic_priority_high);
        presenter = new WalletPresenterImpl(this);
        userManager = UserSession.getInstance();
	}

	@Override
	protected void initListeners() {
        et_withdraw_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty or zero input shows the error icon. Input above maxMoney is replaced by
				// the formatted maximum and the cursor moved to its end. The leading "0" reads a lone
				// decimal point as zero.
				if (s.length() == 0 || Double.parseDouble("0" + s) == 0) {
					et_withdraw_count.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
				} else if (Double.parseDouble("0" + s) > maxMoney) {
					// setText fires onTextChanged again with the floored maximum, which is never
					// above maxMoney, so the icon is cleared. For example, with maxMoney 12.34561,
					// typing 20 becomes "12.3456", and 12.3456 ≤ 12.34561.
					et_withdraw_count.setText(decimalFormat.format(maxMoney));
					et_withdraw_count.setSelection(decimalFormat.format(maxMoney).length());
				} else {
					et_withdraw_count.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}
            @Override
            public void afterTextChanged(Editable s) {}
        });
        et_alipay_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Go action from the account field submits. Other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
					attemptWithdraw();
					return true;
                }
                return false;
            }
        });
        tv_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptWithdraw();
            }
        });
        if (maxMoney == 0) {
        	et_withdraw_count.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
		}
	}

	private void attemptWithdraw() {
		String amountText = et_withdraw_count.getText().toString();
		// The checks run in order (empty amount, non-positive amount, empty name, empty id). The
		// first one that fails shows its toast and stops the submit.
		if (TextUtils.isEmpty(amountText)) {
			ToastUtils.show("请输入提现金额");
			return;
		}
		// A lone decimal point reads as 0 and is refused below.
		withdrawMoney = Double.parseDouble("0" + amountText);
        alipayName = et_alipay_name.getText().toString();
        alipayId = et_alipay_id.getText().toString();
		if (withdrawMoney <= 0) {
			ToastUtils.show("提现金额必需大于0元");
			return;
		}
        if (TextUtils.isEmpty(alipayName)) {
            ToastUtils.show("请输入支付宝用户名");
            return;
        }
        if (TextUtils.isEmpty(alipayId)) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }
        showPasswordDialog();
    }

	private void showPasswordDialog() {
		if (passwordDialog == null) {
			View contentView = LayoutInflater.from(this).inflate(R.layout.view_withdraw_pwd, null, false);
			// The dialog is not cancelable, so it closes only through the cancel button, activity
			// back handling or a successful withdrawal.
			passwordDialog = new AlertDialog.Builder(this).setView(contentView).setCancelable(false).create();
			final EditText passwordEdit = contentView.findViewById(R.id.et_password);
			contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					passwordDialog.dismiss();
				}
			});
			contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String password = passwordEdit.getText().toString();
					// Passwords shorter than six characters are refused here. Otherwise the
					// keyboard is hidden and the password goes through EncryptUtils.encrypt before
					// being sent with the stored amount and account fields.
					if (password.length() < 6) {
						ToastUtils.show("密码为6到12位字符");
					} else {
						KeyboardUtils.hideSoftInput(passwordEdit, WalletActivity.this);
						// The dialog stays open during the request. onWithdraw dismisses it on
						// success, and onFailed only shows a toast, so the user can retry.
						presenter.withdraw(userManager.getUserId(), EncryptUtils.encrypt(password), withdrawMoney, alipayId, alipayName);
					}
				}
			});
		}
		passwordDialog.show();
	}

	@Override
	public void hideLoadingView() {
		hideLoading();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open dialog, and only a second back leaves with RESULT_CANCELED.
		if (passwordDialog != null && passwordDialog.isShowing()) {
			passwordDialog.dismiss();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		presenter.unSubscribe();
		super.onDestroy();
	}

	@Override
	public void onFailed(int code, String message) {
		ToastUtils.show(message);
	}

	@Override
	public void onGetRecord(WalletRecordBean bean) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up sets the same cancelled result as back before the base class handles the item.
		if (item.getItemId() == android.R.id.home) {
			setResult(RESULT_CANCELED);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onWithdraw(BaseResp resp) {
        ToastUtils.show("提现成功");
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        // RESULT_OK is set only here, after the presenter reports success.
        setResult(RESULT_OK);
		finish();
    }

	@Override
	public void showLoadingView() {
		showLoading();
	}

}
