/*
 * Looks up the main screen's pager and bottom navigation bar by id and assigns them to a
 * MainActivity, and nulls both on unbind. Both views are required, so a layout missing either id
 * fails in the constructor.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garreria.kerkrbao.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNavigation = null;

    super.unbind();
  }
}
