/*
 * Checks which screens the bill manager's rows start for a signed-in seller. The dash board is
 * launched first and left to fill its launch-action pager, because the class comment ties the
 * allowed rows to what the dash board records. Only then is the bill manager opened and its two
 * rows clicked, each started intent being read and consumed in turn.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityBillManager;
import com.pelvato.Seller.Activitys.ActivityMallBillList;
import com.pelvato.Seller.Activitys.ActivityTodayCashier;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

/** The bill manager opens the rows the seller's launch actions allow, as the dash board records them. */
@RunWith(RobolectricTestRunner.class)
public class BillManagerTest {

    @Test
    public void theAllowedRowsOpenTheLedgerAndTheChargeBills() {
        Host.signIn();
        // Set before the dash board is created, so it starts with this preference already in
        // place.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).put("first", false);
        Host.registerSyncService();
        DashBoard home = Host.launch(DashBoard.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ViewPager grid = (ViewPager) home.findViewById(R.id.viewpager_launch_actions);
        // Waits for the pager to have at least one page; opening the bill manager earlier would
        // find nothing recorded yet.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        ActivityBillManager bills = Host.launch(ActivityBillManager.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityBillManager.class));
        bills.findViewById(R.id.bill_today_cashier).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call below sees only
        // the start made by the second click.
        assertEquals(ActivityTodayCashier.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
        bills.findViewById(R.id.bill_charge_bill).performClick();
        Intent charge = shadowOf(bills).getNextStartedActivity();
        assertEquals(ActivityMallBillList.class.getName(), charge.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check rather than pass it.
        assertEquals(2, charge.getIntExtra("type", 0));
    }
}
