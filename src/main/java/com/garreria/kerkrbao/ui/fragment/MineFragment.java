/*
 * 余额 tab that shows the balance and opens the withdrawal and record screens. The balance is loaded
 * through HomePresenterImpl and kept in a field as well as on screen. The withdraw button passes
 * it as maxMoney to WalletActivity, started for a result. A RESULT_OK return loads the balance
 * again.
 */
package com.garreria.kerkrbao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.api.contract.IHomeContract;
import com.garreria.kerkrbao.api.presenter.HomePresenterImpl;
import com.garreria.kerkrbao.bean.HomeBean;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.ui.activity.WalletActivity;
import com.garreria.kerkrbao.ui.activity.WalletRecordActivity;
import com.garreria.kerkrbao.util.SharedPrefs;

/**
 * 余额: the balance, with the withdrawal and the balance records; a withdrawal that went through
 * loads the balance again.
 */
public class MineFragment extends BaseFragment implements IHomeContract.View {
    /**
     * Matched in onActivityResult; results under any other request code are ignored.
     */
    private static final int REQUEST_WITHDRAW = 1;

    private TextView tv_balance;
    /**
     * Zero until the first load succeeds, so a tap before then sends a maxMoney of 0.
     */
    private double balance;
    private IHomeContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        tv_balance = rootView.findViewById(R.id.tv_balance);
        presenter = new HomePresenterImpl(this);
        loadBalance();
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                // Sent as a double extra, for example 12.5 if the last load returned that balance.
                intent.putExtra("maxMoney", balance);
                startActivityForResult(intent, REQUEST_WITHDRAW);
            }
        });
        rootView.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WalletRecordActivity.class));
            }
        });
    }

    private void loadBalance() {
        presenter.getHomeInfo(UserSession.getInstance().getUserId(), SharedPrefs.get("SP_DEVICE_ID", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, leaves the shown balance as it was.
        if (requestCode == REQUEST_WITHDRAW && resultCode == Activity.RESULT_OK) {
            loadBalance();
        }
    }

    @Override
    public void onDestroyView() {
        // This tab has no bus subscription, so only the presenter's calls are removed.
        presenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void onHomeSuccess(HomeBean homeBean) {
        balance = homeBean.getBalance();
        tv_balance.setText(getString(R.string.format_balance, balance));
    }
}
