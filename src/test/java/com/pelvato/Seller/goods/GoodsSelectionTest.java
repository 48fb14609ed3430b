/*
 * Drives the goods picker and its review screen under Robolectric, with goods written to the local
 * store before each activity is built so that the lists have rows. Helpers insert goods, find a
 * laid-out row by its shown name, and run the shared pick-then-review path. The tests build the
 * review from the intent the picker started, pass the review's result back into the picker by hand
 * with receiveResult, and check what the picker returns. Other tests check row reuse in the
 * picker's adapter, the press-and-hold minus on the review, and that the store's id lookup leaves
 * out goods marked deleted.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityPickedGoods;
import com.pelvato.Seller.Activitys.ActivitySelectGoods;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/** The cashier's goods picker (request 23) and its review of the picked goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSelectionTest {

    /**
     * Inserts one goods record into the test application's local store and returns the id from
     * insertOnlineGoods; tests use that id as the key they expect in the picker's count map and id
     * set.
     */
    static long store(String name, String barcode, double price) {
        GoodsDTO goods = new GoodsDTO();
        goods.setName(name);
        goods.setBarcode(barcode);
        goods.setPrice(price);
        goods.setCreatedTime(new Date());
        return new LocalDataStore(RuntimeEnvironment.getApplication()).insertOnlineGoods(goods);
    }

    /** The row of the list that shows this name, laid out. */
    static View row(ListView list, String name) {
        // populateItems lays the adapter's rows out as children of the list, so getChildCount and
        // getChildAt have views to search under Robolectric.
        shadowOf(list).populateItems();
        // Only laid-out children are searched, so a name with no such row ends in the
        // AssertionError below rather than in a null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.separate_listitem_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Picks the water twice and the chips once, then opens the review as the picker does. */
    static Intent pickAndReview(ActivitySelectGoods select) {
        ListView list = (ListView) select.findViewById(R.id.select_goods_listview);
        ((CheckBox) row(list, "矿泉水").findViewById(R.id.separate_listitem_checkbox)).setChecked(true);
        // Each call to row lays the list out again, so the row is fetched afresh rather than kept
        // from the line above. Checking the water gives it a count of 1, and this one press of add
        // raises it to 2, which the first test reads back from the count map.
        row(list, "矿泉水").findViewById(R.id.separate_listitem_add_image).performClick();
        ((CheckBox) row(list, "薯片").findViewById(R.id.separate_listitem_checkbox)).setChecked(true);
        // The review control starts the review screen instead of finishing the picker, and the
        // started intent is taken from the shadow so that the caller can build the review from the
        // same extras.
        select.findViewById(R.id.picked_goods_check).performClick();
        Intent review = shadowOf(select).getNextStartedActivity();
        assertEquals(ActivityPickedGoods.class.getName(), review.getComponent().getClassName());
        return review;
    }

    @Test
    public void pickedGoodsAndCountsGoBackToTheCashier() {
        // The ids returned by the store are the keys the returned count map must hold.
        long water = store("矿泉水", "6901234567892", 2.0);
        long chips = store("薯片", "6909876543212", 6.5);
        ActivitySelectGoods select = Robolectric.buildActivity(ActivitySelectGoods.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectGoods.class)).setup().get();
        Intent review = pickAndReview(select);

        // Built from the started intent, the review shows one row for each picked goods, two in
        // all, whatever their counts.
        ActivityPickedGoods picked = Robolectric.buildActivity(ActivityPickedGoods.class, review).setup().get();
        assertEquals(2, ((ListView) picked.findViewById(R.id.lv_picked_goods)).getAdapter().getCount());
        picked.findViewById(R.id.confirmButton).performClick();
        // Confirming finishes the review with result code 40. The activities are built separately,
        // so the test hands that code and the result intent to the picker itself.
        assertEquals(40, shadowOf(picked).getResultCode());
        shadowOf(select).receiveResult(review, 40, shadowOf(picked).getResultIntent());

        // On code 40 the picker finishes with RESULT_OK, returning the picked ids as a HashSet
        // under selected_goods and the counts keyed by id under selected_count, here water 2 and
        // chips 1.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(2, ((HashSet) result.getSerializableExtra("selected_goods")).size());
        HashMap counts = (HashMap) result.getSerializableExtra("selected_count");
        assertEquals(2, counts.get(water));
        assertEquals(1, counts.get(chips));
    }

    @Test
    public void backFromTheReviewKeepsThePickerOpenWithTheSelection() {
        store("矿泉水", "6901234567892", 2.0);
        store("薯片", "6909876543212", 6.5);
        ActivitySelectGoods select = Robolectric.buildActivity(ActivitySelectGoods.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectGoods.class)).setup().get();
        Intent review = pickAndReview(select);

        ActivityPickedGoods picked = Robolectric.buildActivity(ActivityPickedGoods.class, review).setup().get();
        // The back key finishes the review with RESULT_OK rather than 40, and the picker, given
        // that code, stays open with its selection.
        picked.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picked.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());
        shadowOf(select).receiveResult(review, Activity.RESULT_OK, shadowOf(picked).getResultIntent());
        assertTrue(!select.isFinishing());
    }

    /** A row reused for goods without a picture drops the picture of the goods it showed before. */
    @Test
    public void aReusedRowDropsItsLastPicture() {
        store("矿泉水", "6901234567892", 2.0);
        store("薯片", "6909876543212", 6.5);
        ActivitySelectGoods select = Robolectric.buildActivity(ActivitySelectGoods.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySelectGoods.class)).setup().get();
        ListView list = (ListView) select.findViewById(R.id.select_goods_listview);
        View water = row(list, "矿泉水");
        ImageView image = (ImageView) water.findViewById(R.id.separate_listitem_gather_image);
        // A 4 by 4 bitmap gives the water row a picture object that the test can compare by
        // identity.
        BitmapDrawable picture = new BitmapDrawable(select.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565));
        image.setImageDrawable(picture);
        // The chips row is requested with the water row passed as the view to reuse; the adapter
        // has to replace the water's drawable, so the same ImageView no longer holds the object
        // set above.
        list.getAdapter().getView(list.getPositionForView(row(list, "薯片")), water, list);
        assertNotSame(picture, image.getDrawable());
    }

    /** Held on the review, minus takes ten at a time, down to none. */
    @Test
    public void holdingMinusOnTheReviewTakesTenAtATime() {
        long water = store("矿泉水", "6901234567892", 2.0);
        // The review is started directly with the extras the picker sends, one id and a count of
        // 10, so no picking is needed.
        HashSet<Long> ids = new HashSet<Long>();
        ids.add(water);
        HashMap<Long, Integer> counts = new HashMap<Long, Integer>();
        counts.put(water, 10);
        Intent review = new Intent(RuntimeEnvironment.getApplication(), ActivityPickedGoods.class)
                .putExtra("selected_goods_list", ids).putExtra("selected_goods_count", counts);
        ActivityPickedGoods picked = Robolectric.buildActivity(ActivityPickedGoods.class, review).setup().get();
        View row = row((ListView) picked.findViewById(R.id.lv_picked_goods), "矿泉水");
        View minus = row.findViewById(R.id.separate_listitem_reduce_image);
        // The touch goes straight to the minus view: ACTION_DOWN starts the hold, 650 ms of idle
        // main-looper time lets the held step run, and ACTION_UP ends it. From 10, a step of ten
        // leaves 0, which is what the row shows after release.
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        minus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("0", ((TextView) row.findViewById(R.id.separate_listitem_usedCount)).getText().toString());
    }

    /** The cashier reads the picked ids back from the store: goods deleted meanwhile stay out, whichever id comes first. */
    @Test
    public void deletedGoodsStayOutOfThePickedGoods() {
        long water = store("矿泉水", "6901234567892", 2.0);
        long chips = store("薯片", "6909876543212", 6.5);
        LocalDataStore dataStore = new LocalDataStore(RuntimeEnvironment.getApplication());
        // The water is marked deleted but its id still goes into the lookup set. A HashSet has no
        // fixed order, so the single chips result must not depend on which id is read first.
        dataStore.markGoodsDeleted(water);
        HashSet<Long> ids = new HashSet<Long>();
        ids.add(water);
        ids.add(chips);
        // The elements of the returned list are ReceiptsOrderGoodsDTO, as the cast below requires.
        ArrayList goods = dataStore.queryGoodsByIds(ids);
        assertEquals(1, goods.size());
        assertEquals("薯片", ((ReceiptsOrderGoodsDTO) goods.get(0)).getName());
    }
}
