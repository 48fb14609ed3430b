/*
 * Opens the order home through the home screen's tile and checks its paged grid of launch actions.
 * The next button moves to the second page. Tapping that page's first action starts an intent
 * whose action and title come from the action's DTO, and the intent resolves to an activity of the
 * app. The settings button is shown throughout.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderDashBoard;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.Await;

/** The order home, opened from the home screen, shows the launch actions this app can start and starts the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class OrderHomeTest {

    @Test
    public void startsTheTappedAction() {
        Session.login();
        ActivityOrderDashBoard screen = Session.orderHome();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // At least two pages are needed for the next button to have a page to move to.
        assertTrue(pager.getAdapter().getCount() > 1);
        screen.findViewById(R.id.nextbutton).performClick();
        assertEquals(1, pager.getCurrentItem());
        GridView grid = (GridView) pager.getChildAt(1).findViewById(R.id.gridview);
        // The item is read before the click, because the started intent is checked against its
        // launch action and launch name.
        SellerAppLaunchActionDTO action = (SellerAppLaunchActionDTO) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(action.getLaunchAction(), started.getAction());
        assertEquals(action.getLaunchName(), started.getStringExtra("intent_title"));
        assertTrue(!screen.getPackageManager().queryIntentActivities(started, 0).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.setting_btn).getVisibility());
    }
}
