/*
 * Opens seat settings from the order home and changes the seat list through its dialogs, checking
 * both the list and the server's seat configs after each change. The reset server starts with two
 * seats. Adding seat 8 makes three, and pressing cancel in that seat's edit dialog removes it
 * again.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderSetting;
import com.pelvato.Seller.R;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

/** The order home's seat settings add a seat, then remove it, against the server. */
@RunWith(RobolectricTestRunner.class)
public class SeatSettingTest {
    @Before
    public void login() {
        Session.login();
    }

    @Test
    public void addAndRemoveSeat() {
        Session.orderHome().findViewById(R.id.setting_btn).performClick();
        ActivityOrderSetting screen = (ActivityOrderSetting) Host.startNext();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.activity_order_goods_list_listview)).getRefreshableView();
        // Two seats exist before any change.
        Await.until(() -> seats(list) == 2);

        screen.findViewById(R.id.activity_order_setting_add_layout).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.input_seat_number)).setText("8");
        ((EditText) add.findViewById(R.id.input_seat_name)).setText("大厅8号");
        add.findViewById(R.id.btn_confirm).performClick();
        Await.until(() -> seats(list) == 3);
        // The server lists the new seat third, on page 0 of up to 30 entries.
        List<UnifiedOrderSeatConfigDTO> saved = Session.service(UnifiedOrderService.class).getSeatConfigList(0, 30);
        assertEquals("大厅8号", saved.get(2).getName());
        assertEquals(Integer.valueOf(8), saved.get(2).getNumber());

        // Header rows shift positions, so the third seat is at the header count plus 2.
        int row = list.getHeaderViewsCount() + 2;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens filled with the seat's number.
        assertEquals("8", ((EditText) edit.findViewById(R.id.input_seat_number)).getText().toString());
        // In the edit dialog btn_cancel removes the seat, so both the list and the server go back
        // to two.
        edit.findViewById(R.id.btn_cancel).performClick();
        Await.until(() -> seats(list) == 2);
        assertEquals(2, Session.service(UnifiedOrderService.class).getSeatConfigList(0, 30).size());
    }

    /**
     * Counts seats only, not the pull-to-refresh header.
     */
    private static int seats(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
