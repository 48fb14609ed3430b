/*
 * Tests the goods detail screen for new and existing goods, after a home sync builds the local
 * goods list. openAdd uses the GoodsSyncTest and GoodsListTest helpers to open and sync the goods
 * home, wait for three local units, open the list and press add. start builds whichever screen was
 * started last and runs pending main-looper work. choose clicks a bottom-panel row by its label,
 * and awaitDialog waits for a dialog with a given title. The tests then check the server stub and
 * the local store after saving, the unit manager, validation, saving offline and a lost session.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityAddGoodsDetail;
import com.pelvato.Seller.Activitys.ActivityCategorySelector;
import com.pelvato.Seller.Activitys.ActivityGoodsWithoutCategory;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivityOnlineGoodsList;
import com.pelvato.Seller.Activitys.ActivityUnitManager;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

/** Adding and editing one goods item, with its category and unit. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Consumes the next started intent, asserts its target class and builds the screen through
     * setup. Idling the main looper afterwards runs the work the screen posted, so the screen is
     * ready when returned.
     */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The goods list after a home sync, and the detail screen its add button opens. */
    static ActivityAddGoodsDetail openAdd(ActivityGoodsWithoutCategory[] list) {
        ActivityOnlineGoodsList home = GoodsSyncTest.openHome();
        GoodsSyncTest.syncHome(home, 2);
        // Units arrive through the asynchronous sync, and choosing a unit later depends on them
        // being stored locally.
        Await.until(() -> new LocalDataStore(RuntimeEnvironment.getApplication()).queryGoodsUnits().size() == 3);
        list[0] = GoodsListTest.openList(home);
        list[0].findViewById(R.id.addImage).performClick();
        return start(list[0], ActivityAddGoodsDetail.class);
    }

    /**
     * Empty strings are allowed here, which the validation test uses.
     */
    static void fill(Activity detail, String barcode, String name, String price) {
        ((EditText) detail.findViewById(R.id.ed_barcode)).setText(barcode);
        ((EditText) detail.findViewById(R.id.ed_goods_name)).setText(name);
        ((EditText) detail.findViewById(R.id.ed_price)).setText(price);
    }

    /** Picks an entry of the bottom panel the screen shows. */
    static void choose(String label) {
        // Uses the latest dialog as the panel. populateItems makes the ListView create its rows so
        // getChildAt can reach them, and a label matches only if it equals the row's main text
        // exactly. Without a match the method throws AssertionError naming the label.
        Dialog panel = ShadowDialog.getLatestDialog();
        ListView entries = (ListView) panel.findViewById(R.id.list_btn);
        shadowOf(entries).populateItems();
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView text = (TextView) entries.getChildAt(i).findViewById(R.id.main_text);
            if (label.equals(text.getText().toString())) {
                shadowOf(entries).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /**
     * Matches the title view's text exactly and returns the latest dialog once that dialog is
     * showing.
     */
    static Dialog awaitDialog(String title) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void goodsAddedWithCategoryAndUnitReachTheServerAndTheList() {
        Host.signIn();
        Host.registerSyncService();
        ActivityGoodsWithoutCategory[] list = new ActivityGoodsWithoutCategory[1];
        ActivityAddGoodsDetail detail = openAdd(list);
        fill(detail, "6901111111116", "果汁饮料", "3.5");

        detail.findViewById(R.id.goods_title_category).performClick();
        ActivityCategorySelector picker = start(detail, ActivityCategorySelector.class);
        ListView second = (ListView) picker.findViewById(R.id.categorySecondListView);
        shadowOf(second).populateItems();
        // Picks the first second-level category, then hands the picker's result back using the
        // picker's own intent as the request.
        shadowOf(second).performItemClick(0);
        shadowOf(detail).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("果汁", ((TextView) detail.findViewById(R.id.goods_title_category)).getText().toString());
        detail.findViewById(R.id.unit_name).performClick();
        choose("瓶");

        detail.findViewById(R.id.btn_save).performClick();
        // The detail screen has already set RESULT_OK before this dialog is dismissed, as the next
        // assertion shows.
        awaitDialog("保存成功!").findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Passing the result to the list makes it refresh, and the wait lasts until the new row
        // appears.
        shadowOf(list[0]).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        Await.until(() -> GoodsListTest.row(list[0], "果汁饮料") != null);

        GoodsDTO uploaded = GoodsSyncTest.server().getGoodsInfoByBarcode("6901111111116");
        assertEquals("果汁", uploaded.getCategory().getName());
        assertEquals("瓶", uploaded.getUnit().getName());
        // After the upload, the local copy carries the same id the server assigned.
        assertEquals(uploaded.getId(), GoodsSyncTest.local("6901111111116").getId());
    }

    @Test
    public void editedGoodsAreUploadedAndTheirRowUpdated() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = GoodsSyncTest.openHome();
        GoodsSyncTest.syncHome(home, 2);
        ActivityGoodsWithoutCategory list = GoodsListTest.openList(home);
        Await.until(() -> GoodsListTest.row(list, "矿泉水") != null);
        GoodsListTest.row(list, "矿泉水").performClick();
        ActivityAddGoodsDetail detail = start(list, ActivityAddGoodsDetail.class);
        assertEquals("矿泉水", ((EditText) detail.findViewById(R.id.ed_goods_name)).getText().toString());

        ((EditText) detail.findViewById(R.id.ed_price)).setText("2.8");
        detail.findViewById(R.id.btn_save).performClick();
        Await.until(detail::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(2.8, GoodsSyncTest.server().getGoodsInfoByBarcode("6901234567892").getPrice(), 0);
        // The edit raises the local copy to version 2 along with the new price on the server.
        assertEquals(2, (int) GoodsSyncTest.local("6901234567892").getVersion());
    }

    @Test
    public void unitsAddedInTheManagerCanBeChosen() {
        Host.signIn();
        Host.registerSyncService();
        ActivityAddGoodsDetail detail = openAdd(new ActivityGoodsWithoutCategory[1]);
        detail.findViewById(R.id.unit_name).performClick();
        // the choice panel slides in from below the screen
        Animation slide = ShadowDialog.getLatestDialog().findViewById(R.id.main_layout).getAnimation();
        // With a height of 100 for both the view and its parent, the Y translation at time 0 is
        // 100, so the panel starts one full height below its place.
        slide.initialize(100, 100, 100, 100);
        Transformation start = new Transformation();
        slide.getTransformation(0, start);
        float[] matrix = new float[9];
        start.getMatrix().getValues(matrix);
        assertEquals(100f, matrix[Matrix.MTRANS_Y], 0.01f);
        choose("单位管理");
        ActivityUnitManager units = start(detail, ActivityUnitManager.class);

        ((EditText) units.findViewById(R.id.nameInput)).setText("盒");
        units.findViewById(R.id.addButton).performClick();
        // a unit checked and then cancelled out of the edit mode is no longer marked for deletion
        ListView list = (ListView) units.findViewById(R.id.listView);
        // Checking a row in edit mode and then leaving edit mode clears the mark. After the second
        // add and a new edit mode, delete therefore removes nothing and the stored count stays the
        // same.
        units.findViewById(R.id.editToggle).performClick();
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        units.findViewById(R.id.editToggle).performClick();
        ((EditText) units.findViewById(R.id.nameInput)).setText("袋");
        units.findViewById(R.id.addButton).performClick();
        units.findViewById(R.id.editToggle).performClick();
        LocalDataStore store = new LocalDataStore(units);
        int stored = store.queryGoodsUnits().size();
        units.findViewById(R.id.deleteButton).performClick();
        assertEquals(stored, store.queryGoodsUnits().size());
        // The back key makes the manager finish with RESULT_OK. Handing that result to the detail
        // screen is what makes the new unit appear in its panel.
        units.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
        shadowOf(detail).receiveResult(units.getIntent(), Activity.RESULT_OK, null);
        choose("盒");
        assertEquals("盒", ((TextView) detail.findViewById(R.id.unit_name)).getText().toString());
    }

    @Test
    public void anEmptyNameOrPriceIsRefused() {
        Host.signIn();
        Host.registerSyncService();
        ActivityAddGoodsDetail detail = openAdd(new ActivityGoodsWithoutCategory[1]);
        // An empty name and an empty price each give the same toast, and nothing is stored under
        // the barcode.
        fill(detail, "6901111111116", "", "3");
        detail.findViewById(R.id.btn_save).performClick();
        assertEquals("商品名或商品价格不能为空", ShadowToast.getTextOfLatestToast());
        fill(detail, "6901111111116", "绿茶", "");
        detail.findViewById(R.id.btn_save).performClick();
        assertEquals("商品名或商品价格不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(new LocalDataStore(RuntimeEnvironment.getApplication()).findGoodsByBarcode("6901111111116"));
    }

    @Test
    public void withoutNetworkNewGoodsAreKeptLocallyForTheNextSync() {
        Host.signIn();
        Host.registerSyncService();
        ActivityAddGoodsDetail detail = openAdd(new ActivityGoodsWithoutCategory[1]);
        // The network is cut after the sync and list are open, so only the save goes offline. The
        // save still reports success, but the local copy keeps id -1 instead of a server id.
        GoodsTestSupport.cutNetwork();
        fill(detail, "6901111111116", "绿茶", "3");
        detail.findViewById(R.id.btn_save).performClick();
        awaitDialog("保存成功!");
        assertEquals(-1L, (long) GoodsSyncTest.local("6901111111116").getId());
    }

    @Test
    public void aLostSessionAsksToLogInAgain() {
        Host.signIn();
        Host.registerSyncService();
        ActivityAddGoodsDetail detail = openAdd(new ActivityGoodsWithoutCategory[1]);
        ((AccountService) ServiceFactory.getInstance().getService(AccountService.class)).logout();
        fill(detail, "6901111111116", "绿茶", "3");
        detail.findViewById(R.id.btn_save).performClick();
        awaitDialog("提示").findViewById(R.id.btn_cancel).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
