/*
 * Opens the cashier's gift goods picker with nothing picked and checks that the seed token is
 * offered and that reviewing an empty pick only shows a toast. It then picks the first row, passes
 * through the review screen and reads back what the picker returns. Control goes from picker to
 * review through next(), and the review's result comes back with backTo(). The picker then sets
 * its own result: a HashSet of picked goods under selected_goods and a HashMap from goods id to
 * count under selected_count.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelvato.Seller.Activitys.ActivityContainerFragment;
import com.pelvato.Seller.Activitys.ActivityGoodsGiftCheckSelected;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Host;

/** The cashier's gift goods picker, its review of the picked goods, and the picks handed back. */
@RunWith(RobolectricTestRunner.class)
public class GiftGoodsTest {

    @Test
    public void pickedGiftGoodsAreReviewedAndHandedBack() {
        Host.signIn();
        // as the cashier opens it, with nothing picked yet
        Intent intent = new Intent(app(), ActivityContainerFragment.class);
        ActivityContainerFragment picker = Robolectric.buildActivity(ActivityContainerFragment.class, intent).setup().get();
        // The goods list sits in a fragment and is filled after a load, so the test waits for both
        // the view and its adapter.
        until(() -> picker.findViewById(R.id.lv_receipts_goods) != null
                && ((ListView) picker.findViewById(R.id.lv_receipts_goods)).getAdapter() != null);
        ListView goods = (ListView) picker.findViewById(R.id.lv_receipts_goods);
        assertEquals("矿泉水兑换券", ((ReceiptsOrderGoodsDTO) goods.getAdapter().getItem(0)).getName());
        picker.findViewById(R.id.extra_button).performClick();
        // With nothing picked, the extra button keeps this screen open and only shows this toast.
        assertEquals("还没有选择任何商品券", ShadowToast.getTextOfLatestToast());
        // populateItems lays out the row views so the first row's item layout can be clicked.
        shadowOf(goods).populateItems();
        goods.getChildAt(0).findViewById(R.id.goodslist_item_layout).performClick();

        picker.findViewById(R.id.extra_button).performClick();
        ActivityGoodsGiftCheckSelected review = next(picker, ActivityGoodsGiftCheckSelected.class);
        // Confirming in the review finishes it, and backTo feeds that result to the picker.
        review.findViewById(R.id.textview_add_goods).performClick();
        backTo(picker, review);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        ReceiptsOrderGoodsDTO gift = (ReceiptsOrderGoodsDTO) ((HashSet<?>) picked.getSerializableExtra("selected_goods")).iterator().next();
        // A single tap picks a count of 1 for that goods id.
        assertEquals(1, ((HashMap<?, ?>) picked.getSerializableExtra("selected_count")).get(gift.getGoodsId()));
    }
}
