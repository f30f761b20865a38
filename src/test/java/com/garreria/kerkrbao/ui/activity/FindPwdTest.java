/*
 * Robolectric tests of the reset-password screen against BackendRule's local server. sendCode
 * requests a code for PHONE and waits for the success toast. reset fills in the code and new
 * password and taps save. logsIn tries a password on LoginActivity and reports whether that screen
 * finished. The cases are a reset with the sent code, the countdown, a reset before any code, and
 * a wrong code.
 */
package com.garreria.kerkrbao.ui.activity;

import static com.garreria.kerkrbao.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garreria.kerkrbao.BackendRule;
import com.garreria.kerkrbao.session.UserSession;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {
    /**
     * The accounts file must hold this number with password 123456, since logsIn("123456")
     * succeeds when nothing was reset.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public BackendRule backend = new BackendRule();

    private FindPwdActivity sendCode() throws Exception {
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        activity.et_phone.setText(PHONE);
        activity.tv_send_code.performClick();
        // The reply is delivered on the main looper, so waitFor keeps idling it until this toast
        // shows.
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    private void reset(FindPwdActivity activity, String code, String password) {
        activity.et_code.setText(code);
        activity.et_new_pwd.setText(password);
        activity.tv_save_pwd.performClick();
    }

    private boolean logsIn(String password) throws Exception {
        // Logging out first makes each call start from a fresh login.
        UserSession.getInstance().logout();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_phone.setText(PHONE);
        login.et_password.setText(password);
        login.btn_login.performClick();
        // Either outcome ends the wait: a finishing screen means the login worked, and the error
        // toast means it was refused.
        waitFor(() -> login.isFinishing() || "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing();
    }

    @Test
    public void resetWithTheSentCodeChangesThePassword() throws Exception {
        final FindPwdActivity activity = sendCode();
        assertFalse(activity.tv_send_code.isEnabled());
        // The first tick shows 60s even if slightly less remains: (59990 + 999) / 1000 = 60.
        assertEquals("60s", activity.tv_send_code.getText().toString());

        reset(activity, backend.lastCode(PHONE), "abcdef");
        waitFor(() -> activity.isFinishing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("abcdef"));
        // The old password must now be refused.
        assertFalse(logsIn("123456"));
    }

    @Test
    public void codeButtonComesBackAfterTheCountDown() throws Exception {
        FindPwdActivity activity = sendCode();
        // After 30 of the 60 seconds the button is still disabled; after 61 in all, onFinish has
        // restored the saved text and re-enabled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(activity.tv_send_code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.tv_send_code.isEnabled());
        assertEquals("获取验证码", activity.tv_send_code.getText().toString());
    }

    @Test
    public void resetIsRefusedBeforeACodeIsSent() {
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        activity.et_phone.setText(PHONE);
        reset(activity, "1234", "abcdef");
        // No request is sent, so this toast appears at once without waitFor, and the screen stays
        // open.
        assertEquals("还没有发送验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() throws Exception {
        final FindPwdActivity activity = sendCode();
        String code = backend.lastCode(PHONE);
        // Picks a code sure to differ from the one sent.
        reset(activity, code.equals("0000") ? "1111" : "0000", "abcdef");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The refused reset leaves the original password working.
        assertTrue(logsIn("123456"));
    }
}
