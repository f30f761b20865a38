/*
 * Extends the base binding for FindPwdActivity. The constructor calls super first so tv_title is
 * bound too, then looks up five required views; each lookup fails with an exception if the id is
 * missing or the view has another type. unbind nulls these fields and then calls super.unbind,
 * which clears tv_title. Each class keeps its own target, so a second unbind throws here first.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garreria.kerkrbao.R;

public class FindPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindPwdActivity target;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.tv_save_pwd = Utils.findRequiredViewAsType(source, R.id.tv_save_pwd, "field 'tv_save_pwd'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.et_new_pwd = null;
    target.tv_save_pwd = null;

    super.unbind();
  }
}
