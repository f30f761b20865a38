/*
 * Looks up the record screen's swipe layout and recycler view by id and assigns them to a
 * WalletRecordActivity, and nulls both on unbind. Both views are required, so the constructor
 * fails if either id is missing or has another type.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.garreria.kerkrbao.R;

public class WalletRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletRecordActivity target;

  @UiThread
  public WalletRecordActivity_ViewBinding(WalletRecordActivity target, View source) {
    super(target, source);
    this.target = target;

    // The quoted field name, not the view id, is what appears in a lookup failure message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletRecordActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
