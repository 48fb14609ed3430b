/*
 * Robolectric tests of the seller's profile screen, reached from the settings screen after
 * Host.signIn. The @Before opens it and waits until its profile load has settled. Each test then
 * changes one field through the screen's own editor or dialog. It checks the result on the screen,
 * in AccountSession's cached customer, and on the server, which it reads fresh through
 * AccountService by the seller's phone.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.ActivityEditModel;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivityMyInfo;
import com.pelvato.Seller.Activitys.ActivitySetting;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private ActivityMyInfo info;

    @Before
    public void open() {
        Host.signIn();
        ActivitySetting setting = AccountSession.start(ActivitySetting.class);
        setting.findViewById(R.id.rl_my_info).performClick();
        info = AccountSession.next(setting, ActivityMyInfo.class);
        // the profile the screen asks for on create and on resume has come back
        java.util.concurrent.ThreadPoolExecutor calls = (java.util.concurrent.ThreadPoolExecutor)
                com.x.mymall.andrclient.ServiceAsyncTask.THREAD_POOL_EXECUTOR;
        // Both conditions are required. The phone can already show from the load on create while
        // the load on resume is still running, and that late response could overwrite an edit made
        // by a test.
        Await.until(() -> calls.getActiveCount() == 0
                && Host.SELLER_PHONE.equals(((TextView) info.findViewById(R.id.tv_my_info_phone)).getText().toString()));
    }

    /** The name row's editor saves the name; the other profile fields stay as they were. */
    @Test
    public void editsTheName() {
        // Taken before the edit so the display name can be shown to be untouched by saving the
        // real name.
        CustomerDTO before = server();
        info.findViewById(R.id.rl_my_info).performClick();
        ActivityEditModel edit = AccountSession.next(info, ActivityEditModel.class);
        ((EditText) edit.findViewById(R.id.edit_number)).setText("张三");
        edit.findViewById(R.id.complete).performClick();
        Await.until(edit::isFinishing);
        // Delivers the editor's result to the profile screen; the new name is shown only after
        // this.
        AccountSession.returnResult(info, edit);
        assertEquals("张三", ((TextView) info.findViewById(R.id.tv_my_info_name)).getText().toString());
        assertEquals("张三", server().getRealName());
        assertEquals("张三", AccountSession.cached().getRealName());
        assertEquals(before.getDisplayName(), server().getDisplayName());
    }

    /** The gender picked in the dialog is saved on the server and in the cache. */
    @Test
    public void setsTheGender() {
        info.findViewById(R.id.rl_my_info_gender).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the gender list is the one the test expects stored as gender 2 and shown as 女.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is asynchronous, so the test polls the cached customer rather than asserting at
        // once.
        Await.until(() -> Byte.valueOf((byte) 2).equals(AccountSession.cached().getGender()));
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_my_info_gender)).getText().toString());
        assertEquals(Byte.valueOf((byte) 2), server().getGender());
    }

    /** A wrong old password is refused (20006); the right one changes it and the login screen follows. */
    @Test
    public void changesThePassword() {
        info.findViewById(R.id.tv_update_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_pwd)).setText("111111");
        ((EditText) dialog.findViewById(R.id.new_pwd)).setText("654321");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The server's refusal of the wrong old password shows up only as this toast; no screen is
        // started.
        Await.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        info.findViewById(R.id.tv_update_password).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_pwd)).setText(Host.SELLER_PASSWORD);
        ((EditText) dialog.findViewById(R.id.new_pwd)).setText("654321");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The success path starts the login screen, so the wait polls the profile screen's started
        // intents.
        Await.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Logs in with the new password directly on the service, so the test depends on the server
        // having stored it.
        AccountSession.service(AccountService.class).sellerLogin(Host.SELLER_PHONE, "654321", null, null);
    }

    /**
     * Queried fresh on every call, so the assertions see what the server stored rather than the
     * screen's copy.
     */
    private static CustomerDTO server() {
        return AccountSession.service(AccountService.class).getCustomerByPhoneNumberOrIdNumber(Host.SELLER_PHONE);
    }
}
