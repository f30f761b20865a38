/*
 * Robolectric tests of the splash delay, the login form and logout. Outcomes are read from the
 * next started activity, from toasts and from the UserSession singleton. Server replies are
 * awaited with waitFor, while input errors are checked straight after the click.
 */
package com.garreria.kerkrbao.ui.activity;

import static com.garreria.kerkrbao.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garreria.kerkrbao.BackendRule;
import com.garreria.kerkrbao.bean.UserInfoBean;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.util.SharedPrefs;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Gives the class name of the next started activity, or null when none was started; each call
     * consumes that intent.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The splash routes after a delay of more than 900 ms and at most 1000 ms. Nothing has started
     * at 900 ms, and 100 ms more starts LoginActivity while the splash finishes.
     */
    @Test
    public void splashRoutesOnTheLoginFlag() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());

        // With the stored login flag set to true, the same delay leads to MainActivity instead.
        SharedPrefs.put("SP_IS_LOGIN", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    private LoginActivity login(String phone, String password) {
        // Logging out first makes each attempt start without a session, so the isLogin checks
        // reflect only this attempt.
        UserSession.getInstance().logout();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.et_phone.setText(phone);
        activity.et_password.setText(password);
        activity.btn_login.performClick();
        return activity;
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        final LoginActivity activity = login("13800000000", "123456");
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(UserSession.getInstance().isLogin());
        assertEquals("13800000000", UserSession.getInstance().getUserId());
        // The user id is also kept in SharedPrefs under SP_USER_ID, not only in the session.
        assertEquals("13800000000", SharedPrefs.get("SP_USER_ID", ""));
    }

    @Test
    public void refusedLoginShowsTheServerMessage() throws Exception {
        // A 7-character password passes the local 6-to-12 check and so reaches the server. The
        // server's refusal is shown as a toast, and the session stays logged out.
        final LoginActivity activity = login("13800000000", "1234567");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.getInstance().isLogin());

        // With the backend stopped, valid input makes the request fail, and the network error
        // toast is awaited instead.
        backend.stop();
        login("13800000000", "123456");
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // Each row holds a phone, a password and the expected toast: an empty phone, an empty
        // password, a 10-digit phone and a 5-character password.
        String[][] cases = {
                {"", "123456", "手机号或密码不能为空"},
                {"13800000000", "", "手机号或密码不能为空"},
                {"1380000000", "123456", "手机号格式不正确"},
                {"13800000000", "12345", "密码必须6到12位字符"},
        };
        for (String[] c : cases) {
            LoginActivity activity = login(c[0], c[1]);
            // The toast is read with no wait, so it must be raised synchronously in the click.
            // idle() then checks that nothing posted afterwards finishes the activity.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("13800000000");
        UserSession.getInstance().login(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(com.garreria.kerkrbao.R.id.menu_logout);
        assertFalse(UserSession.getInstance().isLogin());
        // Logout leaves the user id as an empty string, not null.
        assertEquals("", UserSession.getInstance().getUserId());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal exactly CLEAR_TASK plus NEW_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }
}
