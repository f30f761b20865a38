/*
 * Looks up the login screen's phone field, password field, find-password text and login button by
 * id in a source view and assigns them to a LoginActivity. unbind clears them again. The
 * constructor must run before those fields are used, and unbind may run only once.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garreria.kerkrbao.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, and it puts
    // the quoted field name in that failure message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_find_pwd = Utils.findRequiredViewAsType(source, R.id.tv_find_pwd, "field 'tv_find_pwd'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_find_pwd = null;
    target.btn_login = null;

    // The child's fields are cleared before the base class unbinds its own.
    super.unbind();
  }
}
