/*
 * Robolectric tests of the withdrawal form and the records list, with a user logged in before each
 * test. The withdraw helper opens WalletActivity with a maxMoney of 100.0, fills the amount and
 * the Alipay fields, and clicks withdraw. Given a password, it also types it into the latest
 * dialog and confirms. Records are read once the swipe-refresh spinner stops, and paging is
 * checked through an adapter data observer.
 */
package com.garreria.kerkrbao.ui.activity;

import static com.garreria.kerkrbao.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.kerkrbao.BackendRule;
import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.bean.UserInfoBean;
import com.garreria.kerkrbao.session.UserSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("13800000000");
        UserSession.getInstance().login(user);
    }

    /**
     * A null password leaves any dialog untouched, for inputs refused before a dialog opens. A
     * non-null password requires that the click showed a dialog.
     */
    private WalletActivity withdraw(String amount, String password) {
        Intent intent = new Intent().putExtra("maxMoney", 100.0);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        activity.et_withdraw_count.setText(amount);
        activity.et_alipay_name.setText("张三");
        activity.et_alipay_id.setText("zhangsan@example.com");
        activity.tv_withdraw.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (password != null) {
            ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
            dialog.findViewById(R.id.tv_ok).performClick();
        }
        return activity;
    }

    /**
     * Waits until the spinner stops, which these tests take as the first page having loaded.
     */
    private WalletRecordActivity openRecords() throws Exception {
        final WalletRecordActivity activity = Robolectric.buildActivity(WalletRecordActivity.class).setup().get();
        waitFor(() -> !activity.mSwipeRefreshLayout.isRefreshing());
        return activity;
    }

    @Test
    public void withdrawalFinishesOkAndShowsInBalanceAndRecords() throws Exception {
        final WalletActivity activity = withdraw("30", "123456");
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The newest record comes first. Position 0 holds this withdrawal, with its amount written
        // as -30.0 and its title built from the payee name and account the helper typed.
        RecyclerView list = openRecords().mRecyclerView;
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("-30.0", ((TextView) first.itemView.findViewById(R.id.tv_record_amount)).getText().toString());
        assertEquals("提现到张三 zhangsan@example.com", ((TextView) first.itemView.findViewById(R.id.tv_record_title)).getText().toString());

        // A fresh MainActivity loads the figures again: the balance of 100.00 minus the 30
        // withdrawn shows as 70.00.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView balance = (TextView) main.findViewById(R.id.tv_balance);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("余额：70.00元", balance.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        final WalletActivity activity = withdraw("30", "000000");
        // The toast carries the server's message. The activity stays open and the password dialog
        // is still showing.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void badInputIsRefusedBeforeThePassword() {
        // An empty amount is refused with a toast before any dialog opens, so getLatestDialog
        // stays null.
        withdraw("", null);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        WalletActivity activity = withdraw("0", null);
        assertEquals("提现金额必需大于0元", ShadowToast.getTextOfLatestToast());
        // Typing 150 is cut to the maxMoney of 100.0, written as 100, while the text is set and
        // not on the withdraw click.
        activity.et_withdraw_count.setText("150");
        assertEquals("100", activity.et_withdraw_count.getText().toString());

        // A lone decimal point counts as no positive amount and gets the same toast as 0.
        withdraw(".", null);
        assertEquals("提现金额必需大于0元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountAboveAFinerMaximumIsCutToIt() {
        // With a maxMoney of 12.34561, entering 20 is cut to 12.3456, four decimals, so the
        // maximum's fifth decimal is dropped.
        Intent intent = new Intent().putExtra("maxMoney", 12.34561);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        activity.et_withdraw_count.setText("20");
        assertEquals("12.3456", activity.et_withdraw_count.getText().toString());
    }

    @Test
    public void recordsPageByTenAndStopAfterAShortPage() throws Exception {
        final WalletRecordActivity activity = openRecords();
        final RecyclerView list = activity.mRecyclerView;
        assertEquals(10, list.getAdapter().getItemCount());
        final List<Integer> inserted = new ArrayList<>();
        // The observer is registered after the first page, so it logs only later insertions, each
        // as a start position followed by a count.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
                inserted.add(itemCount);
            }
        });

        // Scrolling to the last row, index 9, asks for the next page. idleFor lets the smooth
        // scroll run, and the wait ends once 3 more rows have arrived and loading has stopped.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 13 && !activity.mSwipeRefreshLayout.isRefreshing());

        // After that short 3-row page, scrolling to the new last row, 12, starts no further load.
        // The spinner stays off and the log holds only the insertion of 3 rows at position 10.
        list.smoothScrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.mSwipeRefreshLayout.isRefreshing());
        assertEquals(Arrays.asList(10, 3), inserted);

        // A refresh reloads from the start, replacing the 13 rows with a first page of 10.
        activity.onRefresh();
        waitFor(() -> !activity.mSwipeRefreshLayout.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
