/*
 * Covers the password reset flows against the test server. A fresh server and a cleared "first"
 * preference precede each test. The tests reset through the login screen's forgot link, check the
 * local and server refusals, and run the register/modify screen in reset mode. Each successful
 * reset ends with a direct seller login using the new password.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityClearLoginTask;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivityRegisterModify;
import com.pelvato.Seller.Activitys.ActivityResetPwd;
import com.pelvato.Seller.Activitys.ActivityRetrievePassword;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.service.AccountService;

import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Before
    public void start() {
        // Runs before each test so the verification codes and passwords from one test do not leak
        // into the next.
        Host.resetServer();
        PreferenceUtil.getInstance(AccountSession.app()).put("first", false);
    }

    /** From the login screen: the phone gets a code, the new password is set and the login screen comes back with the phone. */
    @Test
    public void resetPasswordThenLoginWithIt() {
        ActivityLogin login = AccountSession.start(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(Host.SELLER_PHONE);
        login.findViewById(R.id.text_forgot_psd).performClick();
        ActivityRetrievePassword retrieve = AccountSession.next(login, ActivityRetrievePassword.class);
        retrieve.findViewById(R.id.next_btn).performClick();
        // The next screen opens only after the server has sent a code, which happens
        // asynchronously.
        Await.until(() -> shadowOf(retrieve).peekNextStartedActivity() != null);

        ActivityResetPwd reset = AccountSession.next(retrieve, ActivityResetPwd.class);
        ((EditText) reset.findViewById(R.id.verifycode_input)).setText(MymallServer.lastVerifyCode(Host.SELLER_PHONE));
        ((EditText) reset.findViewById(R.id.new_password)).setText("654321");
        reset.findViewById(R.id.reset_password_submit).performClick();
        Await.until(() -> shadowOf(reset).peekNextStartedActivity() != null);

        ActivityClearLoginTask clear = AccountSession.next(reset, ActivityClearLoginTask.class);
        // The clear-login screen immediately starts a new login screen, which must arrive with the
        // phone filled in.
        ActivityLogin again = AccountSession.next(clear, ActivityLogin.class);
        assertEquals(Host.SELLER_PHONE, ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
        // Logs in through the service with the new password, showing the server stored it.
        AccountSession.service(AccountService.class).sellerLogin(Host.SELLER_PHONE, "654321", null, null);
    }

    /** A wrong code is refused by the server and shown; a too short password never leaves the screen. */
    @Test
    public void wrongCodeAndShortPasswordAreRefused() {
        Intent intent = new Intent(AccountSession.app(), ActivityResetPwd.class).putExtra("phone", Host.SELLER_PHONE);
        ActivityResetPwd reset = AccountSession.start(ActivityResetPwd.class, intent);
        ((EditText) reset.findViewById(R.id.verifycode_input)).setText("000000");
        ((EditText) reset.findViewById(R.id.new_password)).setText("12345");
        reset.findViewById(R.id.reset_password_submit).performClick();
        assertEquals("请设置6到12位的数字和字母", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.new_password)).setText("654321");
        reset.findViewById(R.id.reset_password_submit).performClick();
        // With a valid password the wrong code reaches the server; its refusal arrives
        // asynchronously as a toast.
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The other register/reset screen, run by the intent its launch method builds, in reset mode. */
    @Test
    public void registerModifyResetsThePassword() {
        ActivityLogin login = AccountSession.start(ActivityLogin.class);
        // launch starts the screen from the login activity; next rebuilds it from that very
        // intent.
        ActivityRegisterModify.launch(login, Host.SELLER_PHONE);
        ActivityRegisterModify modify = AccountSession.next(login, ActivityRegisterModify.class);
        modify.findViewById(R.id.btn_send_verify_code).performClick();
        // Waits until the server has issued a code before typing it.
        Await.until(() -> MymallServer.lastVerifyCode(Host.SELLER_PHONE) != null);
        ((EditText) modify.findViewById(R.id.edit_verify_code)).setText(MymallServer.lastVerifyCode(Host.SELLER_PHONE));
        ((EditText) modify.findViewById(R.id.edit_password)).setText("654321");
        modify.findViewById(R.id.btn_add_report_next).performClick();
        Await.until(() -> shadowOf(modify).peekNextStartedActivity() != null);
        // A successful reset ends on the clear-login screen, as in the forgot-password flow.
        assertEquals(ActivityClearLoginTask.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        AccountSession.service(AccountService.class).sellerLogin(Host.SELLER_PHONE, "654321", null, null);
    }
}
