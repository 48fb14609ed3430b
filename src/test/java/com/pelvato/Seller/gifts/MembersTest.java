/*
 * Exercises the member list opened by its dashboard action, a member's detail, and the screens the
 * detail starts. It uses the seed member, who starts with a balance of 100.00 and one gift token.
 * open() waits for that single member, and openMember() taps the row and builds the detail with
 * next(). backTo() hands a finished screen's result back so the detail can refresh. Data changed
 * through the services before a screen opens is what that screen is expected to show.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityCashHome;
import com.pelvato.Seller.Activitys.ActivityCashRecord;
import com.pelvato.Seller.Activitys.ActivityGiftManage;
import com.pelvato.Seller.Activitys.ActivityGiftRecord;
import com.pelvato.Seller.Activitys.ActivitySendGiftToken;
import com.pelvato.Seller.Activitys.ActivityVipDetailedInFo;
import com.pelvato.Seller.Activitys.ActivityVipList;
import com.pelvato.Seller.R;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;
import com.x.mymall.store.contract.service.GiftDefService;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Host;

/** The member list and search, a member's detail, and the member's valid gift tokens. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    ActivityVipList members;
    ListView list;

    @Before
    public void open() {
        Host.signIn();
        members = launch("android.intent.action.VIP_LIST");
        list = ((PullToRefreshListView) members.findViewById(R.id.vip_list_listview)).getRefreshableView();
        // The seed member is the only row at the start.
        until(() -> rows(list) == 1);
    }

    private ActivityVipDetailedInFo openMember() {
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        return next(members, ActivityVipDetailedInFo.class);
    }

    @Test
    public void theMembersAreListedAndSearched() {
        StoreCustomerInfoDTO member = (StoreCustomerInfoDTO) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(MEMBER, member.getCustomerPhoneNumber());
        ((EditText) members.findViewById(R.id.searchWordinput)).setText("13700000000");
        members.findViewById(R.id.vip_list_search_btn).performClick();
        until(() -> members.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMembersDetailAndValidTokens() {
        SellerStoreService store = service(SellerStoreService.class);
        // The member's only token is remembered, a second token of the first definition is given,
        // and the first one is recycled. Exactly one valid token remains, and it must differ from
        // the used one.
        long used = ((CustomerGiftTokenDTO) store.getCustomerAssetInfoInStore(MEMBER, null).getGiftTokenList().get(0)).getId();
        store.giveCustomerGiftToken(service(GiftDefService.class).getGiftTokenDefListApp(null, 15, 1).get(0).getId(), MEMBER, 1);
        store.recycleGiftTokenAllList(Collections.singletonList(used));
        ActivityVipDetailedInFo detail = openMember();
        // The detail masks the middle four digits of the phone number.
        assertEquals("139****0000", text(detail, R.id.PhoneText));
        assertEquals("100.00元", text(detail, R.id.CashBalanceText));
        detail.findViewById(R.id.giftRecordLayout).performClick();
        ActivityGiftRecord record = next(detail, ActivityGiftRecord.class);
        assertEquals("有效的券", text(record, R.id.header_title));
        ListView tokens = ((PullToRefreshListView) record.findViewById(R.id.list_gift_record)).getRefreshableView();
        until(() -> rows(tokens) == 1);
        assertNotEquals(used, ((CustomerGiftTokenDTO) tokens.getAdapter().getItem(tokens.getHeaderViewsCount())).getId().longValue());
    }

    @Test
    public void cashbackFromTheMembersWalletPageRaisesTheShownBalance() {
        ActivityVipDetailedInFo detail = openMember();
        detail.findViewById(R.id.cashButton).performClick();
        ActivityCashHome home = next(detail, ActivityCashHome.class);
        // The cash home opens with the member's phone already filled into the receipts number row.
        assertEquals(MEMBER, text(home.findViewById(R.id.editRowReceiptsNumber), R.id.rowInputContent));
        // After one tap of the increase key, the charge button leads to a cashback that the dialog
        // reports as 20.
        home.findViewById(R.id.keyGoodsCount2Increase).performClick();
        home.findViewById(R.id.buttonReceiptsCharge).performClick();
        awaitToast("发送成功");
        Dialog done = dialogWith(R.id.btn_confirm);
        assertEquals("已经成功给 13900000000 返现: 20元", text(done.getWindow().getDecorView(), R.id.tv_describe));
        click(done, R.id.btn_confirm);
        // Confirming the dialog starts the cash record screen; the shadow's queue shows the start
        // without building the screen.
        assertEquals(ActivityCashRecord.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Going back finishes the cash home, and backTo gives its result to the detail, which is
        // then expected to show 100 + 20 = 120.00.
        home.findViewById(R.id.header_back).performClick();
        backTo(detail, home);
        until(() -> "120.00元".equals(text(detail, R.id.CashBalanceText)));

        detail.findViewById(R.id.cashRecordLayout).performClick();
        ActivityCashRecord records = next(detail, ActivityCashRecord.class);
        until(() -> "返现合计:￥20".equals(text(records, R.id.total_cashbacks_text)));
    }

    @Test
    public void aRecordWithoutCustomerStopsRefreshing() {
        // Built with no customer extras, the record screen shows a different title from the
        // member's valid token list and is not left refreshing.
        ActivityGiftRecord record = Robolectric.buildActivity(ActivityGiftRecord.class,
                new Intent(app(), ActivityGiftRecord.class)).setup().get();
        assertEquals("发券记录", text(record, R.id.header_title));
        assertFalse(((PullToRefreshListView) record.findViewById(R.id.list_gift_record)).isRefreshing());
    }

    @Test
    public void withNoTokenDefinedTheSellerIsSentToCreateOneIfAllowed() {
        GiftDefService defs = service(GiftDefService.class);
        // Deleting the only definition leaves the store with none, and the gift_auth preference
        // lets the seller go on to create one.
        defs.delGiftTokenDefApp(defs.getGiftTokenDefListApp(null, 15, 1).get(0).getId());
        PreferenceUtil.getInstance(app()).put("gift_auth", true);
        ActivityVipDetailedInFo detail = openMember();
        detail.findViewById(R.id.sendGiftButton).performClick();
        ActivitySendGiftToken send = next(detail, ActivitySendGiftToken.class);
        assertEquals(MEMBER, text(send, R.id.gift_phone_input));
        click(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        backTo(detail, send);
        // The send screen finishes with result code 73, after which the detail starts the gift
        // manager.
        assertEquals(73, shadowOf(send).getResultCode());
        next(detail, ActivityGiftManage.class);
    }
}
