/*
 * Robolectric tests of seller registration against the reset in-process server. The main test
 * follows the whole flow: login screen, phone step, password step with the code the server issued,
 * shop form with regions, map point and photo, success screen, and home. Each step passes to the
 * next through AccountSession.next, or through returnResult and receiveResult for screens that
 * answer with a result. Other tests cover an already registered phone, the checks each form makes
 * before any request, and the alternate register screen. pickRegion is shared with StoresTest.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityAlbum;
import com.pelvato.Seller.Activitys.ActivityBaiduLocation;
import com.pelvato.Seller.Activitys.ActivityClauseOrPolicy;
import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.Activitys.ActivityClearTask;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivityRegistSuccess;
import com.pelvato.Seller.Activitys.ActivityRegister;
import com.pelvato.Seller.Activitys.ActivityRegisterModify;
import com.pelvato.Seller.Activitys.ActivityRegisterShop;
import com.pelvato.Seller.Activitys.ActivitySetInPwd;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Absent from the seed data, so it can register; its code is read back from the server by
     * MymallServer.lastVerifyCode.
     */
    private static final String NEW_PHONE = "13912345678";

    @Before
    public void start() {
        // Without this reset, a phone registered by an earlier test would be known, and the flow
        // would take the already-registered path instead.
        Host.resetServer();
        PreferenceUtil.getInstance(AccountSession.app()).put("first", false);
    }

    /** From the login screen: the phone gets a code, the password is set, the shop opens with its photo on the map's point and the home follows. */
    @Test
    public void newSellerRegistersAndOpensAShop() {
        ActivityLogin login = AccountSession.start(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(NEW_PHONE);
        login.findViewById(R.id.button_register).performClick();
        ActivityRegister register = AccountSession.next(login, ActivityRegister.class);
        // next asks the server to send a code; the dialog it shows must be closed before the
        // password screen can be taken as the next activity.
        register.findViewById(R.id.next).performClick();
        AccountSession.clickInDialog(R.id.btn_ok);

        ActivitySetInPwd password = AccountSession.next(register, ActivitySetInPwd.class);
        ((EditText) password.findViewById(R.id.verify_code_input)).setText(MymallServer.lastVerifyCode(NEW_PHONE));
        ((EditText) password.findViewById(R.id.input_password)).setText("abc123");
        ((EditText) password.findViewById(R.id.confirm_password)).setText("abc123");
        password.findViewById(R.id.next_step).performClick();

        ActivityRegisterShop shop = AccountSession.next(password, ActivityRegisterShop.class);
        ((EditText) shop.findViewById(R.id.et_shop_name)).setText("新开小店");
        // Picked top down; pickRegion retries each button until its popup opens, because each
        // region list arrives asynchronously.
        pickRegion(shop, R.id.btn_register_province, "上海市");
        pickRegion(shop, R.id.btn_register_city, "上海市");
        pickRegion(shop, R.id.btn_register_county, "黄浦区");
        ((EditText) shop.findViewById(R.id.address_other)).setText("南京东路1号");

        shop.findViewById(R.id.rl_location).performClick();
        ActivityBaiduLocation map = AccountSession.next(shop, ActivityBaiduLocation.class);
        map.findViewById(R.id.confirmText).performClick();
        Await.until(map::isFinishing);
        // The map answers its confirm button with result code 2; returnResult then hands that
        // result to the shop form, which is why the store gets a latitude later.
        assertEquals(2, shadowOf(map).getResultCode());
        AccountSession.returnResult(shop, map);

        shop.findViewById(R.id.iv_shop_photo).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_btn)).performItemClick(null, 1, 1);
        Intent album = shadowOf(shop).getNextStartedActivity();
        assertEquals(ActivityAlbum.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo());
        // Paths come back under "select_path"; the form loads the file asynchronously, and a
        // bitmap 64 pixels wide shows it is the image photo() wrote.
        shadowOf(shop).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_path", picked));
        ImageView photo = (ImageView) shop.findViewById(R.id.iv_shop_photo);
        Await.until(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);

        shop.findViewById(R.id.btn_register).performClick();
        // Registration is asynchronous; once the shop form has started its next screen, the cache
        // holds the new customer.
        Await.until(() -> shadowOf(shop).peekNextStartedActivity() != null);
        CustomerDTO me = AccountSession.cached();
        assertEquals(NEW_PHONE, me.getPhoneNumber());
        assertEquals("新开小店", me.getStore().getName());
        // Province, city, county and street are joined with no separator: 上海市 + 上海市 + 黄浦区 +
        // 南京东路1号.
        assertEquals("上海市上海市黄浦区南京东路1号", me.getStore().getAddressDescription());
        assertNotNull(me.getStore().getAddressLatitude());

        ActivityRegistSuccess done = AccountSession.next(shop, ActivityRegistSuccess.class);
        done.findViewById(R.id.done).performClick();
        // The success screen hands off to ActivityClearTask, which in turn starts home with
        // "from_where" set to "register".
        ActivityClearTask clear = AccountSession.next(done, ActivityClearTask.class);
        Intent home = shadowOf(clear).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), home.getComponent().getClassName());
        assertEquals("register", home.getStringExtra("from_where"));
    }

    /** A phone the platform knows (20003) is sent back to the login screen, filled in. */
    @Test
    public void registeredPhoneGoesBackToLogin() {
        // The seed seller's phone is already registered, so the server refuses it with 20003.
        Intent intent = new Intent(AccountSession.app(), ActivityRegister.class).putExtra("phone_num", Host.SELLER_PHONE);
        ActivityRegister register = AccountSession.start(ActivityRegister.class, intent);
        register.findViewById(R.id.next).performClick();
        AccountSession.clickInDialog(R.id.btn_ok);
        assertTrue(register.isFinishing());
        // After the dialog the screen finishes with result code 59 and returns the phone under
        // "phone", which is how the login form gets it filled in.
        assertEquals(59, shadowOf(register).getResultCode());
        assertEquals(Host.SELLER_PHONE, shadowOf(register).getResultIntent().getStringExtra("phone"));
    }

    /** The terms link loads the clause page, whose pictures open in the viewer; the checks before any request: agreement, phone form, passwords, shop fields. */
    @Test
    public void formChecksStopBeforeTheServer() throws Exception {
        // Only seven digits, so the phone check fails and nothing here reaches the server.
        Intent intent = new Intent(AccountSession.app(), ActivityRegister.class).putExtra("phone_num", "1391234");
        ActivityRegister register = AccountSession.start(ActivityRegister.class, intent);
        register.findViewById(R.id.clause_link).performClick();
        ActivityClauseOrPolicy clause = AccountSession.next(register, ActivityClauseOrPolicy.class);
        android.webkit.WebView page = (android.webkit.WebView) clause.findViewById(R.id.webview);
        assertEquals("http://www.shop.example/clause_seller.html", shadowOf(page).getLastLoadedUrl());
        // the page's script hands a tapped picture and the list to the bridge, as the web view would
        Object bridge = shadowOf(page).getJavascriptInterface("imagelistner");
        java.lang.reflect.Method openImage = bridge.getClass().getMethod("openImage", String[].class, String.class);
        // Page script can reach only methods carrying this annotation, so the bridge's method must
        // keep it.
        assertTrue(openImage.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        String[] pictures = {"http://127.0.0.1:8380/images/1", "http://127.0.0.1:8380/images/2"};
        // Passing pictures[1] as the tapped picture makes the viewer title read position 2 of 2.
        openImage.invoke(bridge, pictures, pictures[1]);
        ActivityViewer viewer = AccountSession.next(clause, ActivityViewer.class);
        assertEquals("当前第2张, 共2张", ((android.widget.TextView) viewer.findViewById(R.id.header_title)).getText().toString());
        // The agreement box starts checked, so the first click fails on the short phone. After the
        // box is unchecked, the agreement message wins, which shows the agreement is checked
        // before the phone.
        register.findViewById(R.id.next).performClick();
        assertEquals("请输入正确的手机号~", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.agree_check).performClick();
        register.findViewById(R.id.next).performClick();
        assertEquals("不同意是不允许的哦～", ShadowToast.getTextOfLatestToast());

        intent = new Intent(AccountSession.app(), ActivitySetInPwd.class).putExtra("phone", NEW_PHONE);
        ActivitySetInPwd password = AccountSession.start(ActivitySetInPwd.class, intent);
        ((EditText) password.findViewById(R.id.verify_code_input)).setText("123456");
        ((EditText) password.findViewById(R.id.input_password)).setText("abc123");
        // An empty confirmation gives the empty-password message; a confirmation that differs by
        // one character gives the mismatch message.
        password.findViewById(R.id.next_step).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.confirm_password)).setText("abc124");
        password.findViewById(R.id.next_step).performClick();
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());

        ActivityRegisterShop shop = AccountSession.start(ActivityRegisterShop.class);
        // With an empty form the name is reported first; with a name but no regions the region
        // message follows. Neither click starts a screen.
        shop.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.et_shop_name)).setText("新开小店");
        shop.findViewById(R.id.btn_register).performClick();
        assertEquals("请先选择省市区", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /** The other register/reset screen in register mode, run by its launch method's intent: the shop form follows with the code. */
    @Test
    public void registerModifyLeadsToTheShopForm() {
        ActivityLogin login = AccountSession.start(ActivityLogin.class);
        // launchForResult builds the intent and starts the screen from login; next then runs that
        // intent.
        ActivityRegisterModify.launchForResult(login, NEW_PHONE);
        ActivityRegisterModify modify = AccountSession.next(login, ActivityRegisterModify.class);
        modify.findViewById(R.id.btn_send_verify_code).performClick();
        // Waits until the server has recorded a code for the phone, which means the send request
        // is done.
        Await.until(() -> MymallServer.lastVerifyCode(NEW_PHONE) != null);
        ((EditText) modify.findViewById(R.id.edit_verify_code)).setText(MymallServer.lastVerifyCode(NEW_PHONE));
        ((EditText) modify.findViewById(R.id.edit_password)).setText("abc123");
        // On success the screen passes the code and the password to the shop form as extras for
        // the final registration.
        modify.findViewById(R.id.btn_add_report_next).performClick();
        Await.until(() -> shadowOf(modify).peekNextStartedActivity() != null);
        Intent shop = shadowOf(modify).getNextStartedActivity();
        assertEquals(ActivityRegisterShop.class.getName(), shop.getComponent().getClassName());
        assertEquals(MymallServer.lastVerifyCode(NEW_PHONE), shop.getStringExtra("verifyCode"));
        assertEquals("abc123", shop.getStringExtra("password"));
    }

    /**
     * Writes a 64x48 solid green JPEG into the app's cache directory and returns its path. An
     * IOException becomes an AssertionError, so the test fails here instead of going on with a
     * missing file.
     */
    private static String photo() {
        File file = new File(AccountSession.app().getCacheDir(), "shop.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** Opens a region popup once its list has arrived and taps the row of that name. */
    static void pickRegion(Activity screen, int button, String name) {
        TextView view = (TextView) screen.findViewById(button);
        Await.until(() -> {
            view.performClick();
            return shadowOf(AccountSession.app()).getLatestPopupWindow() != null
                    && shadowOf(AccountSession.app()).getLatestPopupWindow().isShowing();
        });
        PopupWindow popup = shadowOf(AccountSession.app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.data_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.pelvato.CustomUtil.model.ValueHolder) list.getAdapter().getItem(i)).label)) {
                list.performItemClick(null, i, i);
                assertEquals(name, view.getText().toString());
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }
}
