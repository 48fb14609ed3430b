/*
 * Drives the home screen under Robolectric from a launcher start to the screens its entries open.
 * Before each test, setup resets the server stub, registers the sync service and clears the
 * "first" preference. It then launches DashBoard with the launcher intent, logs in on the screen
 * it starts, and keeps the DashBoard that follows in a field. The tests click entries found by
 * their visible text and hand scanner and gift results back through the shadow activity. They then
 * check which screen, dialog or intent comes next. The last test builds and destroys its own
 * DashBoard to count unbound service connections.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.Seller.Activitys.ActivityConfirmLogin;
import com.pelvato.Seller.Activitys.ActivitySetting;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by the login in setup and used by every test except the unbind test, which builds a
     * separate DashBoard.
     */
    private DashBoard home;

    /** The seed seller logs in from the launcher and lands on the home screen. */
    @Before
    public void loginFromTheLauncher() {
        Host.resetServer();
        Host.registerSyncService();
        // Written before the launch so the value is already in place when DashBoard starts.
        PreferenceUtil.getInstance(AccountSession.app()).put("first", false);
        Host.launch(DashBoard.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Host.startNext builds whichever screen DashBoard started; the fields filled below show
        // that a launch without a session leads to the login screen.
        Activity login = Host.startNext();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(Host.SELLER_PHONE);
        ((EditText) login.findViewById(R.id.edit_password)).setText(Host.SELLER_PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        // Login completes asynchronously, so waiting for the login screen to finish ensures the
        // home screen's start has been issued before it is taken.
        Await.until(login::isFinishing);
        home = (DashBoard) Host.startNext();
    }

    /** The header's settings entry opens the settings on the logged-in shop. */
    @Test
    public void settingsFromHome() {
        // clickText fails with the label as its message when no view carries exactly this text.
        clickText("设置");
        // The shop name shown comes from the seeded server data for the seed seller.
        ActivitySetting setting = AccountSession.next(home, ActivitySetting.class);
        assertEquals("演示门店", ((TextView) setting.findViewById(R.id.shop_name)).getText().toString());
    }

    /** Scanned at home: a web login code opens its confirmation, a member code follows the store, a link asks to open it. */
    @Test
    public void scanFromHome() {
        clickText("扫一扫");
        // The scanner is started for a result, and this same intent serves as the request for all
        // three results delivered below.
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // In a "result" extra, the part after the first colon becomes the "code" extra of the
        // confirmation intent, as in "qrcodelogin:web-2001" giving "web-2001".
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "qrcodelogin:web-2001"));
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityConfirmLogin.class.getName(), confirm.getComponent().getClassName());
        assertEquals("web-2001", confirm.getStringExtra("code"));

        // The member dialog appears asynchronously, so the wait also requires its message view
        // before the text is read.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "No.:13900000000"));
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_content) != null);
        assertEquals("该会员已存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_content)).getText().toString());
        // Closing this dialog first means the next clickInDialog acts on the link's dialog and not
        // on this one.
        AccountSession.clickInDialog(R.id.btn_ok);

        // This result uses "type" and "data" extras instead of "result"; type 3 raises a confirm
        // dialog, and confirming starts ACTION_VIEW with the same data string.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("type", 3).putExtra("data", "http://shop.example/a"));
        AccountSession.clickInDialog(R.id.btn_confirm);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.example/a", view.getDataString());
    }

    /** A gift sent from the grid's tile that asks to create a token first (result 73) opens gift management. */
    @Test
    public void giftManageGate() {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager_launch_actions);
        // The launch-action tiles fill the pager asynchronously, so the wait lasts until the label
        // exists.
        Await.until(() -> find(pager, "赠送卡券") != null);
        View tile = find(pager, "赠送卡券");
        // Climbs from the label to the direct child of the GridView, because performItemClick
        // needs the item view and its adapter position.
        while (!(tile.getParent() instanceof android.widget.GridView)) {
            tile = (View) tile.getParent();
        }
        android.widget.GridView grid = (android.widget.GridView) tile.getParent();
        int position = grid.getPositionForView(tile);
        // Goes through the grid's item-click listener, the same path a tap on the tile takes.
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position));
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals("android.intent.action.SEND_GIFTTOKEN", send.getAction());
        // Result code 73 with no data is what makes the home screen start gift management.
        shadowOf(home).receiveResult(send, 73, null);
        assertEquals(com.pelvato.Seller.Activitys.ActivityGiftManage.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A closed home screen lets go of the sync service it bound. */
    @Test
    public void closingHomeUnbindsTheSyncService() {
        // The setup's DashBoard stays alive, so one create-and-destroy cycle should add exactly
        // one unbound connection.
        int before = shadowOf(AccountSession.app()).getUnboundServiceConnections().size();
        Robolectric.buildActivity(DashBoard.class).setup().destroy();
        assertEquals(before + 1, shadowOf(AccountSession.app()).getUnboundServiceConnections().size());
    }

    private void clickText(String text) {
        // The search starts at the decor view so that entries in the window's header are found as
        // well as the content.
        View view = find(home.getWindow().getDecorView(), text);
        assertTrue(text, view != null);
        view.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given string exactly. contentEquals compares against the CharSequence without converting it.
     * The method returns null when nothing in the tree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
