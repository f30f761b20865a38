/*
 * A static tab that inflates fragment_about and loads no data and sets no listeners.
 */
package com.garreria.kerkrbao.ui.fragment;

import com.garreria.kerkrbao.R;

public class AboutFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
