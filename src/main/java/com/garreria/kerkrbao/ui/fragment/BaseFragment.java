package com.garreria.kerkrbao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreria.kerkrbao.util.ToastUtils;

/**
 * Base class of the main screen's tabs: the layout is inflated first, then initData and
 * initListeners run on it. Tabs that load data show no loading view and toast a failure.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initData();
        initListeners();
        return rootView;
    }

    public void showLoadingView() {
    }

    public void hideLoadingView() {
    }

    public void onFailed(int code, String msg) {
        ToastUtils.show(msg);
    }
}
