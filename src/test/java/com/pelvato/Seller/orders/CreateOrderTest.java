package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderGoodsList;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderInputForderNumber;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderLookUpGoodList;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderWaitBill;
import com.pelvato.Seller.R;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

/** J3–J6: a number for a new order, goods picked and reviewed, the bill submitted. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    @Before
    public void goodsSynced() {
        Session.login();
        Session.goodsSynced();
    }

    private static ActivityOrderInputForderNumber enter(String action, String number) {
        ActivityOrderInputForderNumber input = Session.launch(action, "开单", ActivityOrderInputForderNumber.class);
        ((EditText) input.findViewById(R.id.activity_order_input_for_order_number_edittext)).setText(number);
        input.findViewById(R.id.activity_order_input_for_order_number_button).performClick();
        return input;
    }

    @Test
    public void newOrderOfPickedGoods() {
        ActivityOrderInputForderNumber input = enter("CREATE_ORDER", "9");
        Await.until(() -> shadowOf(input).peekNextStartedActivity() != null);
        ActivityOrderGoodsList goods = (ActivityOrderGoodsList) Host.startNext();
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.activity_order_goods_list_listview)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        row.findViewById(R.id.separate_listitem_add_image).performClick();
        row.findViewById(R.id.separate_listitem_add_image).performClick();

        goods.findViewById(R.id.activity_order_goods_list_right_text).performClick();
        ActivityOrderLookUpGoodList picked = (ActivityOrderLookUpGoodList) Host.startNext();
        assertEquals(1, ((ListView) picked.findViewById(R.id.activity_order_goods_list_listview)).getAdapter().getCount());
        picked.findViewById(R.id.header_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());

        goods.findViewById(R.id.activity_order_goods_list_confirm).performClick();
        ActivityOrderWaitBill bill = (ActivityOrderWaitBill) Host.startNext();
        assertEquals("9", ((TextView) bill.findViewById(R.id.textViewBillNumber)).getText().toString());
        ListView lines = (ListView) bill.findViewById(R.id.listView);
        View line = lines.getAdapter().getView(0, null, lines);
        line.findViewById(R.id.layout_quantity).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.input_gift_coast)).setText("");
        quantity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("数量必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) quantity.findViewById(R.id.input_gift_coast)).setText("3");
        quantity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(((TextView) bill.findViewById(R.id.textViewAmountOfGoods)).getText().toString().startsWith("共3件"));

        bill.findViewById(R.id.btnConfirmAdd).performClick();
        Await.until(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent back = shadowOf(bill).getNextStartedActivity();
        assertEquals(ActivityOrderInputForderNumber.class.getName(), back.getComponent().getClassName());
        List<UnifiedOrderDetailDTO> saved = Session.lines(9);
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(3), saved.get(0).getQuantity());
    }

    @Test
    public void anUnknownNumberHasNoOrderToRevoke() {
        ActivityOrderInputForderNumber input = enter("REVOKE_ORDER", "99");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该编号没有未结账的订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
