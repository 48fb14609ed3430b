/*
 * Robolectric tests of the settings screen and the screens it opens, each starting from
 * Host.signIn. They check that the screen shows the cached seed shop, and that logging out and a
 * session the server has dropped both clear the cache and lead to login. They also check that an
 * edited shop phone reaches the server and that feedback is submitted.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.ActivityEditModel;
import com.pelvato.Seller.Activitys.ActivityFeedBack;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivitySetting;
import com.pelvato.Seller.Activitys.ActivityShopSetting;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.account.contract.service.AccountService;

import mymall.server.MymallServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** The settings show the cached shop with its phone; logging out ends the session and goes to the login screen. */
    @Test
    public void showsTheShopAndLogsOut() {
        Host.signIn();
        ActivitySetting setting = AccountSession.start(ActivitySetting.class);
        assertEquals("演示门店", ((TextView) setting.findViewById(R.id.shop_name)).getText().toString());
        // Both values are the seed shop's name and phone.
        assertEquals("010-12345678", ((TextView) setting.findViewById(R.id.store_phone)).getText().toString());

        setting.findViewById(R.id.bt_exit).performClick();
        // Logout needs this confirmation; after it, the app's cache is empty and the server
        // session is gone.
        AccountSession.clickInDialog(R.id.btn_confirm);
        Await.until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(AccountSession.cached());
        try {
            // A call that needs a session must throw now; reaching the next line means the server
            // still honours the old session.
            AccountSession.service(AccountService.class).getMyStoreListByCustomer();
            throw new AssertionError("the session outlived the logout");
        } catch (RuntimeException expected) {
            // 20007: no session
        }
    }

    /** A session the server no longer knows (20007): the cache is cleared and the login screen opens. */
    @Test
    public void lostSessionGoesToLogin() {
        Host.signIn();
        // Resetting after sign-in drops the session on the server while the app still holds its
        // cached one, so the settings screen's first request is refused with 20007.
        MymallServer.reset();
        AccountSession.start(ActivitySetting.class);
        // Read from the application's shadow, not the settings activity's, because that is where
        // this test expects the login start to be recorded.
        Await.until(() -> shadowOf(AccountSession.app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(AccountSession.app()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertNull(AccountSession.cached());
    }

    /** The shop's phone, edited from the shop settings, is saved on the server and shown on return. */
    @Test
    public void editsTheShopPhone() {
        Host.signIn();
        ActivitySetting setting = AccountSession.start(ActivitySetting.class);
        setting.findViewById(R.id.rl_shop_info).performClick();
        // Built as a controller kept in a variable, so the test can drive the shop screen's
        // lifecycle below.
        ActivityController<ActivityShopSetting> shopScreen = Robolectric.buildActivity(ActivityShopSetting.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        ActivityShopSetting shop = shopScreen.get();
        shop.findViewById(R.id.rl_shop_phone).performClick();
        ActivityEditModel edit = AccountSession.next(shop, ActivityEditModel.class);
        assertEquals("010-12345678", ((EditText) edit.findViewById(R.id.edit_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_number)).setText("021-87654321");
        edit.findViewById(R.id.complete).performClick();
        Await.until(edit::isFinishing);

        // Pausing and resuming makes the shop screen show the edited phone on return, as the next
        // assertion checks.
        shopScreen.pause().resume();
        assertEquals("021-87654321", ((TextView) shop.findViewById(R.id.shop_phone)).getText().toString());
        // The seller owns only the seed store here, so the first entry in the server's list is the
        // edited one.
        StoreDTO store = (StoreDTO) AccountSession.service(AccountService.class).getMyStoreListByCustomer().get(0);
        assertEquals("021-87654321", store.getTelephoneNumber());
    }

    /** Feedback from the settings is accepted by the server and the screen closes. */
    @Test
    public void sendsFeedback() {
        Host.signIn();
        ActivitySetting setting = AccountSession.start(ActivitySetting.class);
        setting.findViewById(R.id.tv_feedback).performClick();
        ActivityFeedBack feedback = AccountSession.next(setting, ActivityFeedBack.class);
        EditText content = (EditText) feedback.findViewById(R.id.feed_back_content);
        content.setText("希望增加打印功能");
        feedback.findViewById(R.id.feed_back_submit).performClick();
        // The dialog shown after a successful submit; its OK button closes the feedback screen.
        AccountSession.clickInDialog(R.id.btn_ok);
        assertEquals(true, feedback.isFinishing());
    }
}
