/*
 * Opens the report menu after sign-in and checks that the first pager page holds a grid of one to
 * six launch actions. Tapping the first entry must start an Intent whose action and title extra
 * come from that entry's SellerAppLaunchActionDTO.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.pelvato.Seller.Activitys.ActivityReportForms;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testutil.Await;
import testutil.Host;

/** The report menu lays out the seller's launch actions this device can start, six a page. */
@RunWith(RobolectricTestRunner.class)
public class ReportMenuTest {

    @Test
    public void aTappedEntryStartsItsAction() {
        Host.signIn();
        ActivityReportForms menu = Robolectric.buildActivity(ActivityReportForms.class).setup().get();
        ViewPager pager = (ViewPager) menu.findViewById(R.id.viewpager);
        // The pager builds its pages only after the actions load, so the test waits for a first
        // child before reading its grid.
        Await.until(() -> pager.getChildCount() > 0);
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.grid_report_forms);
        assertTrue(grid.getAdapter().getCount() > 0 && grid.getAdapter().getCount() <= 6);

        SellerAppLaunchActionDTO first = (SellerAppLaunchActionDTO) grid.getAdapter().getItem(0);
        // The click goes straight to position 0; the started intent is then read from the menu's
        // shadow, which records startActivity calls instead of running them.
        grid.performItemClick(null, 0, 0);

        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(first.getLaunchAction(), started.getAction());
        assertEquals(first.getLaunchName(), started.getStringExtra("title"));
    }
}
