/*
 * Drives the gift definition manager, opened by its dashboard action, through the detail and form
 * screens against the service. GiftsSession moves between screens: next() builds the screen an
 * Intent names, and backTo() hands that screen's result to its caller, so the two are always
 * called in that order. Every test starts from open(), which waits for the single seed definition.
 * Definitions added straight through GiftDefService only appear after the search button reloads
 * the list. Edits and deletes are checked both on screen and in the service's first page.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityContainerFragment;
import com.pelvato.Seller.Activitys.ActivityGenerationGift;
import com.pelvato.Seller.Activitys.ActivityGiftInfo;
import com.pelvato.Seller.Activitys.ActivityGiftManage;
import com.pelvato.Seller.Activitys.ActivitySendGiftToken;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.service.GiftDefService;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testutil.Host;

/** Gift token definitions listed and searched, created, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class GiftDefinitionTest {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000. It is a long, so 30 * DAY
     * (2,592,000,000) does not overflow int.
     */
    static final long DAY = 24L * 3600 * 1000;
    ActivityGiftManage manage;

    @Before
    public void open() {
        Host.signIn();
        Host.registerSyncService();
        manage = launch("android.intent.action.GIFT_MANAGE");
        // At the start the seed definition is the only row, so every later count is that one plus
        // whatever the test adds.
        until(() -> rows(list()) == 1);
    }

    private ListView list() {
        return ((PullToRefreshListView) manage.findViewById(R.id.listview_search)).getRefreshableView();
    }

    private GiftTokenDefAppDTO row(int i) {
        // Adapter positions include the pull-to-refresh header, so row 0 sits at the header count.
        return (GiftTokenDefAppDTO) list().getAdapter().getItem(list().getHeaderViewsCount() + i);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** An expired definition, the only kind the detail screen lets the seller edit or delete. */
    private ActivityGiftInfo openExpired() {
        // A range from ten days ago to one day ago makes the definition expired on whatever day
        // the test runs.
        GiftTokenDefAppDTO old = new GiftTokenDefAppDTO();
        old.setName("旧券");
        old.setValueAmount(1.0);
        old.setStartDate(new Date(System.currentTimeMillis() - 10 * DAY));
        old.setEndDate(new Date(System.currentTimeMillis() - DAY));
        service(GiftDefService.class).addGiftTokenDefApp(old, null);
        // The definition was added behind the screen's back, so it only appears once the search
        // button reloads the list; it is then expected first, above the seed.
        manage.findViewById(R.id.button_submit).performClick();
        until(() -> rows(list()) == 2);
        assertEquals("旧券", row(0).getName());
        list().performItemClick(null, list().getHeaderViewsCount(), 0);
        return next(manage, ActivityGiftInfo.class);
    }

    @Test
    public void theDefinitionsAreListedAndSearched() {
        assertEquals("矿泉水兑换券", row(0).getName());

        // No definition has this name, so the search empties the list and shows the not-found
        // message.
        type(manage, R.id.edittext_search, "没有这张券");
        manage.findViewById(R.id.button_submit).performClick();
        until(() -> manage.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("没有查找到", text(manage, R.id.textview_msg));
    }

    /** A definition made with the form, after the goods sync it asks for, is listed, offered for sending, and picked at the cashier. */
    @Test
    public void aNewDefinitionIsSavedListedAndOffersToSendIt() {
        manage.findViewById(R.id.img_rights).performClick();
        ActivityGenerationGift form = next(manage, ActivityGenerationGift.class);
        // the form asks to sync the goods first; the sync's progress closes when it ends
        click(dialogWith(R.id.btn_ok), R.id.btn_ok);
        android.app.Dialog syncing = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("正在同步商品...", text(syncing.getWindow().getDecorView(), R.id.loading_text));
        until(() -> !syncing.isShowing());
        type(form, R.id.name, "果汁券");
        type(form, R.id.value, "5.5");
        pickDate(form, R.id.tv_start_date, new Date());
        pickDate(form, R.id.tv_end_date, new Date(System.currentTimeMillis() + 30 * DAY));
        form.findViewById(R.id.submit).performClick();
        // Confirming the save dialog finishes the form, and backTo passes its result to the
        // manager, which reloads.
        click(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        backTo(manage, form);

        until(() -> rows(list()) == 2);
        assertEquals("果汁券", row(0).getName());
        assertEquals(5.5, row(0).getValueAmount(), 0.001);
        // After saving, the manager asks whether to send the new token; confirming starts the send
        // screen and finishes the manager.
        click(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        next(manage, ActivitySendGiftToken.class);
        assertTrue(manage.isFinishing());

        // the cashier's gift goods picker lists it and picks it
        ActivityContainerFragment picker = Robolectric.buildActivity(ActivityContainerFragment.class,
                new Intent(app(), ActivityContainerFragment.class)).setup().get();
        until(() -> picker.findViewById(R.id.lv_receipts_goods) != null
                && rows((ListView) picker.findViewById(R.id.lv_receipts_goods)) == 2);
        ListView goods = (ListView) picker.findViewById(R.id.lv_receipts_goods);
        // Robolectric does not lay out list children on its own; populateItems creates them so
        // getChildAt returns the row views.
        shadowOf(goods).populateItems();
        // The test does not rely on the order of the two goods, so the juice row's index (0 or 1)
        // is found by name.
        int juice = "果汁券".equals(((ReceiptsOrderGoodsDTO) goods.getAdapter().getItem(0)).getName()) ? 0 : 1;
        goods.getChildAt(juice).findViewById(R.id.goodslist_item_layout).performClick();
        assertEquals("x 1", text(goods.getChildAt(juice), R.id.goods_count));
    }

    @Test
    public void anExpiredDefinitionIsEdited() {
        ActivityGiftInfo info = openExpired();
        info.findViewById(R.id.edit).performClick();
        ActivityGenerationGift form = next(info, ActivityGenerationGift.class);
        assertEquals("旧券", text(form, R.id.name));
        type(form, R.id.name, "旧券改");
        form.findViewById(R.id.submit).performClick();
        click(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        backTo(info, form);

        assertEquals("旧券改", text(info, R.id.name));
        // The detail screen sets result 1 after the edit, and the service's first page of 15 lists
        // the renamed definition first.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("旧券改", service(GiftDefService.class).getGiftTokenDefListApp(null, 15, 1).get(0).getName());
    }

    @Test
    public void anExpiredDefinitionIsDeletedAndACurrentOneIsKept() {
        ActivityGiftInfo info = openExpired();
        info.findViewById(R.id.delete).performClick();
        click(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        backTo(manage, info);
        until(() -> rows(list()) == 1);
        // After the delete, the service itself holds only the seed definition.
        assertEquals(1, service(GiftDefService.class).getGiftTokenDefListApp(null, 15, 1).size());

        list().performItemClick(null, list().getHeaderViewsCount(), 0);
        ActivityGiftInfo current = next(manage, ActivityGiftInfo.class);
        current.findViewById(R.id.delete).performClick();
        // The seed definition is current, so the detail refuses to delete it and only shows a
        // toast.
        awaitToast("该礼品券不可删除~");
    }
}
