/*
 * Looks up the withdrawal screen's amount, name and account inputs and its submit text by id and
 * assigns them to a WalletActivity. unbind nulls them. The base class binding runs first, so both
 * base and child fields are set when the constructor returns.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garreria.kerkrbao.R;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each view is required. A missing id or wrong type fails here, and the quoted field name
    // appears in the failure message.
    target.et_withdraw_count = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'et_withdraw_count'", EditText.class);
    target.et_alipay_name = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'et_alipay_name'", EditText.class);
    target.et_alipay_id = Utils.findRequiredViewAsType(source, R.id.et_alipay_id, "field 'et_alipay_id'", EditText.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail fast instead of
    // touching fields it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_withdraw_count = null;
    target.et_alipay_name = null;
    target.et_alipay_id = null;
    target.tv_withdraw = null;

    super.unbind();
  }
}
