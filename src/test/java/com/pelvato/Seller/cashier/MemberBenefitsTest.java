/*
 * Checks two cashier v2 screens. The first searches the seed member on ActivityCashier_v2, waits
 * for the store balance to appear, and opens the member's benefits screen from the shown panel to
 * read the card balance. The second opens the checkout goods list directly with two goods lines in
 * the intent and checks the totals it shows.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelvato.Seller.Activitys.ForCash.ActivityCashRightsGoodsList;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.Activitys.ForCash.ActivityVipInterest;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

import java.util.ArrayList;

/** The member found on cashier v2 and their benefits; the checkout's goods list. */
@RunWith(RobolectricTestRunner.class)
public class MemberBenefitsTest {

    @Test
    public void theMemberFoundOnTheCashierShowsTheirCardBalance() {
        Host.signIn();
        Host.registerSyncService();
        Application app = RuntimeEnvironment.getApplication();
        ActivityCashier_v2 cashier = Host.launch(ActivityCashier_v2.class, new Intent(app, ActivityCashier_v2.class));
        ((EditText) cashier.findViewById(R.id.et_phone_no)).setText(CashierSession.MEMBER);
        // The member lookup finishes asynchronously, so the test waits for the store balance text
        // before checking the panel.
        cashier.findViewById(R.id.cashier_search_button).performClick();
        View panel = cashier.findViewById(R.id.cashier_person_center_layout);
        Await.until(() -> CashierSaleTest.text(cashier, R.id.cashier_to_qrimage_textview).contains("本店余额"));
        // The member panel is shown only once a member is found.
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.performClick();
        ActivityVipInterest benefits = Host.launch(ActivityVipInterest.class, shadowOf(cashier).getNextStartedActivity());
        // The benefits screen shows the seed member's 100.00 card balance.
        assertEquals("余额:  ￥100.00", CashierSaleTest.text(benefits, R.id.prepaid_balance));
    }

    @Test
    public void theCheckoutsGoodsListCountsAndTotalsTheLines() {
        Host.signIn();
        ArrayList goods = new ArrayList();
        // Two lines priced 2.5 each, with quantities 1 and 2.
        for (int i = 1; i <= 2; i++) {
            ReceiptsOrderGoodsDTO line = new ReceiptsOrderGoodsDTO();
            line.setName("商品" + i);
            line.setQuantity(i);
            line.setUnitPrice(2.5);
            line.setType(1);
            goods.add(line);
        }
        // as the checkout's goods link opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCashRightsGoodsList.class);
        // The goods go in the extra the list screen reads, as the checkout passes them.
        intent.putExtra("goods_list", goods);
        ActivityCashRightsGoodsList list = Host.launch(ActivityCashRightsGoodsList.class, intent);

        String summary = CashierSaleTest.text(list, R.id.total_count);
        // Counts and totals the lines: 1 + 2 = 3 items and 1 × 2.5 + 2 × 2.5 = 7.50.
        assertTrue(summary, summary.contains("3") && summary.contains("7.50"));
    }
}
