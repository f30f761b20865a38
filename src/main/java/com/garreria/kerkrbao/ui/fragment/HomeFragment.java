/*
 * 首页 tab that shows the balance, count, draw count and total income in four text views. initData
 * finds the views, creates the presenter and loads once. initListeners then subscribes to
 * ReloadEvent on the bus, keyed by this fragment, so each event loads again. onDestroyView drops
 * the bus subscription and the presenter's calls before the views are released.
 */
package com.garreria.kerkrbao.ui.fragment;

import android.widget.TextView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.api.contract.IHomeContract;
import com.garreria.kerkrbao.api.presenter.HomePresenterImpl;
import com.garreria.kerkrbao.bean.HomeBean;
import com.garreria.kerkrbao.bean.event.ReloadEvent;
import com.garreria.kerkrbao.rxbus.BusHelper;
import com.garreria.kerkrbao.rxbus.SubscriptionManager;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.util.SharedPrefs;

/**
 * 首页: the account's figures, loaded again on every ReloadEvent.
 */
public class HomeFragment extends BaseFragment implements IHomeContract.View {
    private TextView tv_balance;
    private TextView tv_count;
    private TextView tv_draw_cnt;
    private TextView tv_total_income;
    private IHomeContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        tv_balance = rootView.findViewById(R.id.tv_balance);
        tv_count = rootView.findViewById(R.id.tv_count);
        tv_draw_cnt = rootView.findViewById(R.id.tv_draw_cnt);
        tv_total_income = rootView.findViewById(R.id.tv_total_income);
        // The presenter must exist before loadHomeInfo and before initListeners subscribes,
        // because both call it.
        presenter = new HomePresenterImpl(this);
        loadHomeInfo();
    }

    @Override
    protected void initListeners() {
        BusHelper.subscribe(this, ReloadEvent.class, new BusHelper.Subscriber<ReloadEvent>() {
            @Override
            public void onNext(ReloadEvent bean) {
                loadHomeInfo();
            }

            @Override
            public void onError() {
            }
        });
    }

    private void loadHomeInfo() {
        // Sends the logged-in user's id and the device id stored under SP_DEVICE_ID, or an empty
        // string if none was stored.
        presenter.getHomeInfo(UserSession.getInstance().getUserId(), SharedPrefs.get("SP_DEVICE_ID", ""));
    }

    @Override
    public void onDestroyView() {
        // These keys match the subscribe calls: this fragment on the bus and the presenter in
        // RxCompositeMap.
        SubscriptionManager.getInstance().unsubscribe(this);
        presenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void onHomeSuccess(HomeBean homeBean) {
        // Each figure goes through its own format string resource, which decides how the number
        // appears.
        tv_balance.setText(getString(R.string.format_balance, homeBean.getBalance()));
        tv_count.setText(getString(R.string.format_count, homeBean.getCount()));
        tv_draw_cnt.setText(getString(R.string.format_draw_cnt, homeBean.getDrawCnt()));
        tv_total_income.setText(getString(R.string.format_total_income, homeBean.getTotalIncome()));
    }
}
