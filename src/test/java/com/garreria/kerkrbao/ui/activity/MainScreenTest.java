/*
 * Robolectric tests of the main screen. Before each test a user is logged into the UserSession
 * singleton and a MainActivity is built through setup(). The tests then drive the bottom
 * navigation, the view pager and the toolbar menu, and read the pages' TextViews through the
 * HomeAdapter items. Text that arrives over the network is polled with waitFor, while work already
 * posted to the main looper is run with idle() before asserting.
 */
package com.garreria.kerkrbao.ui.activity;

import static com.garreria.kerkrbao.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garreria.kerkrbao.BackendRule;
import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.bean.UserInfoBean;
import com.garreria.kerkrbao.bean.event.ReloadEvent;
import com.garreria.kerkrbao.rxbus.BusHelper;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.ui.adapter.HomeAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit applies a rule only through a public field, so this field must stay public.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity main;

    @Before
    public void openMain() {
        // The session must hold a user before the activity is built, because setup() runs onCreate
        // through onResume and anything read from the session then would see no login.
        UserInfoBean user = new UserInfoBean();
        user.setUserId("13800000000");
        UserSession.getInstance().login(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the root view of the adapter's item at this position, so that item's view must
     * already exist. The tests reach pages 0, 1 and 2 right after setup() without swiping there
     * first.
     */
    private View page(int position) {
        return ((HomeAdapter) main.mViewPager.getAdapter()).getItem(position).getView();
    }

    private TextView pageText(int position, int id) {
        return (TextView) page(position).findViewById(id);
    }

    /**
     * Checks the sync in both directions. Picking navigation_mine moves the pager to index 2 and
     * sets that title, and moving the pager to index 1 selects navigation_about and sets its
     * title.
     */
    @Test
    public void navigationAndPagerMoveTogetherWithTheTitle() {
        assertEquals(3, main.mViewPager.getAdapter().getCount());
        assertEquals("课课宝", main.tv_title.getText().toString());

        main.mNavigation.setSelectedItemId(R.id.navigation_mine);
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertEquals("余额", main.tv_title.getText().toString());

        main.mViewPager.setCurrentItem(1);
        assertEquals(R.id.navigation_about, main.mNavigation.getSelectedItemId());
        assertEquals("课课作业", main.tv_title.getText().toString());
        // Page 1's root view is itself a TextView showing the app_name string.
        assertEquals(main.getString(R.string.app_name), ((TextView) page(1)).getText().toString());
    }

    @Test
    public void logoutShowsOnlyOnTheLastPage() {
        // Any pending main-looper work, such as a posted menu update, is run before each read, so
        // the check sees the menu state for the current page.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.toolbar.getMenu().findItem(R.id.menu_logout).isVisible());
        main.mViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.toolbar.getMenu().findItem(R.id.menu_logout).isVisible());
    }

    @Test
    public void homeShowsTheFiguresAndReloadsOnEvent() throws Exception {
        final TextView balance = pageText(0, R.id.tv_balance);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("余额：100.00元", balance.getText().toString());
        assertEquals("累计次数：12", pageText(0, R.id.tv_count).getText().toString());
        assertEquals("提现次数：1", pageText(0, R.id.tv_draw_cnt).getText().toString());
        assertEquals("总收入：120.00元", pageText(0, R.id.tv_total_income).getText().toString());

        // Clearing the text makes the next wait pass only after the ReloadEvent has caused a fresh
        // load; otherwise the wait would succeed at once on the old text.
        balance.setText("");
        BusHelper.post(new ReloadEvent());
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("余额：100.00元", balance.getText().toString());
    }

    @Test
    public void mineOpensWithdrawalAndRecordsAndReloadsAfterAWithdrawal() throws Exception {
        final TextView balance = pageText(2, R.id.tv_balance);
        // This waits for the exact figure because the withdraw click below must pass the loaded
        // balance on as maxMoney, here 100.0.
        waitFor(() -> "余额：100.00元".equals(balance.getText().toString()));
        ShadowActivity shadow = shadowOf(main);

        pageText(2, R.id.tv_withdraw).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is read once.
        Intent withdraw = shadow.getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(100.0, withdraw.getDoubleExtra("maxMoney", 0), 0);

        // With the text cleared, a cancelled result followed by idle() must leave it empty, so a
        // cancel does not reload the figures. Only the RESULT_OK result below brings the text
        // back.
        balance.setText("");
        shadow.receiveResult(withdraw, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", balance.getText().toString());
        pageText(2, R.id.tv_withdraw).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> balance.getText().length() > 0);

        pageText(2, R.id.tv_record).performClick();
        assertEquals(WalletRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
