/*
 * Lists balance records in pages of ten. Pull-to-refresh reloads from the first page, and
 * scrolling to the last row loads the next. page counts the pages already received and sets the
 * request offset to page*10. onGetRecord either replaces the list (page 0) or appends to it, then
 * advances page. noMoreData is set when a response has fewer than ten records or none, and it
 * stops further paging until a later response recomputes it.
 */
package com.garreria.kerkrbao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.api.contract.IWalletContract;
import com.garreria.kerkrbao.api.presenter.WalletPresenterImpl;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.WalletRecordBean;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.ui.adapter.RecordAdapter;
import com.garreria.kerkrbao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额交易记录
 */
public class WalletRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,IWalletContract.View{

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private RecordAdapter adapter;
    private List<WalletRecordBean.Record> records;
    private boolean noMoreData;
    /**
     * Pages already appended. After two pages the next offset is 2*10 = 20.
     */
    private int page = 0;
    private UserSession userManager;
    private IWalletContract.Presenter presenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.recycler_page);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.title_balance_record));
        records = new ArrayList<>();
        userManager = UserSession.getInstance();
        presenter = new WalletPresenterImpl(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.recycler_color1, R.color.recycler_color2,
                R.color.recycler_color3, R.color.recycler_color4);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Scroll-driven paging is attached before the first request, so it is active once data
        // arrives.
        mRecyclerView.addOnScrollListener(new ScrollLoadListener());
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initListeners() {
        // Starts the first load through the same path as a pull-to-refresh.
        onRefresh();
    }

    class ScrollLoadListener extends RecyclerView.OnScrollListener{

        /**
         * Updated on every scroll event and read only when scrolling stops.
         */
        private int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // For example, with 10 rows and the last visible position at 9, 9 + 1 == 10 triggers
            // the next page. Nothing loads until the list is idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                loadNextPage();
            }
        }
    }

    private void loadNextPage() {
        // isRefreshing is true during a pull or after showLoadingView, so a page load is skipped
        // while either is active.
        if (!noMoreData && !mSwipeRefreshLayout.isRefreshing()) {
            presenter.getRecord(userManager.getUserId(), page * 10, 10);
        }
    }

    @Override
    public void hideLoadingView() {
        mSwipeRefreshLayout.setRefreshing(false);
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
        List<WalletRecordBean.Record> newRecords = bean.getRecords();
        if (newRecords != null) {
            // A short page ends paging. For example, 7 records sets noMoreData, while exactly 10
            // allows another request.
            noMoreData = newRecords.size() < 10;
            // A first-page response replaces the old list. The clear is announced before the
            // insert so the adapter's counts match records.
            if (page == 0) {
                records.clear();
                adapter.notifyDataSetChanged();
            }
            int preSize = records.size();
            records.addAll(newRecords);
            adapter.notifyItemRangeInserted(preSize, newRecords.size());
            if (page > 0) {
                // On appended pages the row that was last before the insert is also rebound.
                adapter.notifyItemChanged(preSize - 1);
            }
            page++;
        } else {
            // A null record list stops paging and leaves page and the list unchanged.
            noMoreData = true;
        }
    }

    @Override
    public void onRefresh() {
        // The old records stay on screen until the page-0 response clears them, and noMoreData is
        // recomputed from that response.
        page = 0;
        presenter.getRecord(userManager.getUserId(), page * 10, 10);
    }

    @Override
    public void onWithdraw(BaseResp resp) {

    }

    @Override
    public void showLoadingView() {
        // The swipe spinner also serves as the loading indicator, which is what loadNextPage
        // checks.
        mSwipeRefreshLayout.setRefreshing(true);
    }
}
