/*
 * Walks a sale through the cashier screens one by one, each built separately with Host.launch from
 * the intent the previous screen started. Setup signs in, registers the sync service, checks that
 * the INPUT_NUMBER action resolves to ActivityInputNumber and launches it. Tests type or scan a
 * customer, open ActivityCashier, enter an amount or pick goods, open ActivityCashierBill and,
 * when payment goes through, ActivityCashDone. Because screens are not really stacked, each
 * closing screen's answer is handed back with receiveResult. Receipts are then checked in intent
 * extras, on the server stub and in the local store.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.Seller.Activitys.ActivityCashDone;
import com.pelvato.Seller.Activitys.ActivityCashier;
import com.pelvato.Seller.Activitys.ActivityCashierBill;
import com.pelvato.Seller.Activitys.ActivityContainerFragment;
import com.pelvato.Seller.Activitys.ActivityGiftCashierSelector;
import com.pelvato.Seller.Activitys.ActivityInputNumber;
import com.pelvato.Seller.Activitys.ActivitySelectGoods;
import com.pelvato.Seller.Activitys.CashierData;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import mymall.server.MymallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/** From the cashier's launch action through the bill to the receipt, as the screens hand on. */
@RunWith(RobolectricTestRunner.class)
public class CashierSaleTest {
    /**
     * Application and entry screen, both assigned in setup before each test.
     */
    Application app;
    ActivityInputNumber entry;

    /** The intent the screen started the given screen with, skipping the app's earlier starts. */
    static Intent started(Activity screen, Class<?> target) {
        // Drains the queue of for-result starts until one targets the given class. Any starts
        // skipped on the way are consumed, so a later call for the same class only sees newer
        // starts. It returns null once the queue is empty, which the wrong-code test relies on.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent().getClassName().equals(target.getName())) {
                return next.intent;
            }
        }
        return null;
    }

    /**
     * Throws if the view is missing or is not a TextView, so a bad id fails the test at once.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen behind the cashier's row and hands its selection back as that screen does. */
    static void pick(ActivityCashier cashier, int row, Class<?> screen, Object goods, Long id) {
        HashSet<Object> picked = new HashSet<>();
        HashMap<Long, Integer> counts = new HashMap<>();
        if (goods != null) {
            picked.add(goods);
            counts.put(id, 2);
        }
        cashier.findViewById(row).performClick();
        shadowOf(cashier).receiveResult(started(cashier, screen), Activity.RESULT_OK,
                new Intent().putExtra("selected_goods", picked).putExtra("selected_count", counts));
    }

    /**
     * Checks that the selected-goods panel is showing and that its total line matches exactly,
     * wording and two decimals included.
     */
    static void showsGoods(ActivityCashier cashier, String total) {
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.cashier_selected_panel).getVisibility());
        assertEquals(total, text(cashier, R.id.tv_total_amount));
    }

    @Before
    public void openTheCashier() {
        Host.signIn();
        Host.registerSyncService();
        app = RuntimeEnvironment.getApplication();
        // the dash board's launch item starts the INPUT_NUMBER action
        Intent launch = new Intent("android.intent.action.INPUT_NUMBER");
        // Confirms that the manifest maps the dashboard's INPUT_NUMBER action to the entry screen
        // before launching it directly.
        assertEquals(ActivityInputNumber.class.getName(),
                app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        entry = Host.launch(ActivityInputNumber.class, launch);
    }

    @Test
    public void aCashSaleEndsOnItsReceiptWhichClosesTheBillAndTheCashier() {
        entry.findViewById(R.id.next).performClick();
        // With no number typed, the entry screen starts the cashier without waiting, unlike the
        // tests that type a phone and must wait for the lookup.
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("37.5");
        cashier.findViewById(R.id.btn_pay).performClick();
        Intent toBill = started(cashier, ActivityCashierBill.class);
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class, toBill);
        // The amount 37.5 is shown with two decimals and a unit suffix.
        assertEquals("37.50元", text(bill, R.id.cash_bill_receivable));
        ((EditText) bill.findViewById(R.id.cash_bill_amount_input)).setText("50");
        // The change is the amount paid minus the amount receivable: 50 − 37.50 = 12.50.
        assertEquals("12.50元", text(bill, R.id.cash_bill_change));

        bill.findViewById(R.id.cash_bill_confirm).performClick();
        // The sale is posted asynchronously. peek leaves the start queued, so started below still
        // finds the ActivityCashDone intent.
        Await.until(() -> shadowOf(bill).peekNextStartedActivity() != null
                && ActivityCashDone.class.getName().equals(shadowOf(bill).peekNextStartedActivity().getComponent().getClassName()));
        Intent toDone = started(bill, ActivityCashDone.class);
        // The receipt travels as a Serializable extra keyed by its class name; its change amount
        // must match the 12.50 shown on the bill.
        ReceiptsOrderDTO receipt = (ReceiptsOrderDTO) toDone.getSerializableExtra(ReceiptsOrderDTO.class.getName());
        assertEquals(3, receipt.getStatus().intValue());
        assertEquals(12.5, receipt.getChangeAmount(), 0.001);
        ActivityCashDone done = Host.launch(ActivityCashDone.class, toDone);
        assertEquals("37.50元", text(done, R.id.receivable_amount));
        // The done screen sets RESULT_OK as soon as it is created.
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());

        // Handing RESULT_OK to the bill closes it, and handing RESULT_OK from the bill to the
        // cashier closes the cashier, so one receipt closes the whole chain.
        shadowOf(bill).receiveResult(toDone, Activity.RESULT_OK, null);
        assertTrue(bill.isFinishing());
        shadowOf(cashier).receiveResult(toBill, Activity.RESULT_OK, null);
        assertTrue(cashier.isFinishing());
        // Null filters query every local order summary; the first record carries the 37.5 of this
        // sale.
        ArrayList ledger = new LocalDataStore(app).queryOrderSummaries(null, null);
        assertEquals(37.5, ((TradeRecord) ledger.get(0)).getPrepaid(), 0.001);
    }

    @Test
    public void aMembersGiftTokenIsDeductedAndTheSaleConfirmedWithTheirSmsCode() {
        ((EditText) entry.findViewById(R.id.numberInput)).setText(CashierSession.MEMBER);
        entry.findViewById(R.id.next).performClick();
        // The typed phone is looked up before the cashier starts, so the wait lasts until a start
        // is queued.
        Await.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        assertTrue(text(cashier, R.id.customer_info).startsWith("已注册顾客"));
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("10");

        // the member's tokens, picked on the selector the cashier opens
        cashier.findViewById(R.id.gift_count_text).performClick();
        Intent toTokens = started(cashier, ActivityGiftCashierSelector.class);
        ActivityGiftCashierSelector tokens = Host.launch(ActivityGiftCashierSelector.class, toTokens);
        ListView list = (ListView) tokens.findViewById(R.id.gift_tokens);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.check_confirm)).setChecked(true);
        tokens.findViewById(R.id.confirm).performClick();
        shadowOf(cashier).receiveResult(toTokens, Activity.RESULT_OK, shadowOf(tokens).getResultIntent());

        cashier.findViewById(R.id.btn_pay).performClick();
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class, started(cashier, ActivityCashierBill.class));
        // The token takes 2.00 off, so 10 − 2.00 leaves 8.00 receivable.
        assertEquals("-2.00元", text(bill, R.id.cash_bill_use_credit));
        assertEquals("8.00元", text(bill, R.id.cash_bill_receivable));

        // The pay button takes the member path, which asks the server stub to issue an SMS code.
        // The wait needs both the recorded code and the dialog's input field.
        bill.findViewById(R.id.cash_bill_pay).performClick();
        Await.until(() -> MymallServer.lastVerifyCode(CashierSession.MEMBER) != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.verify_code)).setText(MymallServer.lastVerifyCode(CashierSession.MEMBER));
        code.findViewById(R.id.btn_ok).performClick();
        Await.until(() -> shadowOf(bill).peekNextStartedActivity() != null
                && ActivityCashDone.class.getName().equals(shadowOf(bill).peekNextStartedActivity().getComponent().getClassName()));

        ReceiptsOrderDTO receipt = (ReceiptsOrderDTO) started(bill, ActivityCashDone.class)
                .getSerializableExtra(ReceiptsOrderDTO.class.getName());
        assertEquals(3, receipt.getStatus().intValue());
        assertEquals(8.0, receipt.getReceivableAmount(), 0.001);
        // The server stub shows no gift token left for the member once the sale is confirmed.
        assertEquals(0, CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, null).getGiftTokenList().size());
    }

    @Test
    public void aNewPhoneOpensTheCashierAsAnUnregisteredBuyerWhoseSaleGoesThrough() {
        ((EditText) entry.findViewById(R.id.numberInput)).setText("13712345678");
        entry.findViewById(R.id.next).performClick();
        Await.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        // The unregistered phone is masked to its first three and last four digits with four stars
        // in between.
        assertEquals("未注册顾客 : 137****5678", text(cashier, R.id.customer_info));
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("20");
        cashier.findViewById(R.id.btn_pay).performClick();
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class, started(cashier, ActivityCashierBill.class));
        ((EditText) bill.findViewById(R.id.cash_bill_amount_input)).setText("20");
        bill.findViewById(R.id.cash_bill_confirm).performClick();
        Await.until(() -> shadowOf(bill).peekNextStartedActivity() != null
                && ActivityCashDone.class.getName().equals(shadowOf(bill).peekNextStartedActivity().getComponent().getClassName()));

        ReceiptsOrderDTO receipt = (ReceiptsOrderDTO) started(bill, ActivityCashDone.class)
                .getSerializableExtra(ReceiptsOrderDTO.class.getName());
        assertEquals(3, receipt.getStatus().intValue());
        assertEquals("13712345678", receipt.getCustomerPhoneNumber());
    }

    @Test
    public void aMemberCodeScannedHereOpensTheCashierWithThatMember() {
        entry.findViewById(R.id.scan).performClick();
        Intent toScanner = started(entry, CaptureActivity.class);
        Long member = CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, null).getCustomerId();
        // A type 4 scan carrying "No.:M" followed by the member's customer id stands in for
        // scanning the member's code.
        shadowOf(entry).receiveResult(toScanner, Activity.RESULT_OK,
                new Intent().putExtra("data", "No.:M" + member).putExtra("type", 4));

        // A one-element array lets the lambda keep the intent it found, because started consumes
        // it and it cannot be fetched a second time.
        Intent[] toCashier = new Intent[1];
        Await.until(() -> (toCashier[0] = started(entry, ActivityCashier.class)) != null);
        assertEquals(member, ((CustomerAssetInfoDTO) toCashier[0].getSerializableExtra(CustomerAssetInfoDTO.class.getName())).getCustomerId());
        ActivityCashier cashier = Host.launch(ActivityCashier.class, toCashier[0]);
        assertTrue(text(cashier, R.id.customer_info).startsWith("已注册顾客"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNoReceiptFollows() {
        ((EditText) entry.findViewById(R.id.numberInput)).setText(CashierSession.MEMBER);
        entry.findViewById(R.id.next).performClick();
        Await.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("10");
        cashier.findViewById(R.id.btn_pay).performClick();
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class, started(cashier, ActivityCashierBill.class));
        bill.findViewById(R.id.cash_bill_pay).performClick();
        Await.until(() -> MymallServer.lastVerifyCode(CashierSession.MEMBER) != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        // Picks whichever of two six-digit codes differs from the issued one, so the entry is
        // always wrong.
        String wrong = "000000".equals(MymallServer.lastVerifyCode(CashierSession.MEMBER)) ? "111111" : "000000";
        ((EditText) code.findViewById(R.id.verify_code)).setText(wrong);
        code.findViewById(R.id.btn_ok).performClick();

        // Waits for a dialog newer than the code dialog; its message, rather than any receipt, is
        // the outcome.
        Await.until(() -> ShadowDialog.getLatestDialog() != code && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_content) != null);
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_content)).getText().toString());
        assertEquals(null, started(bill, ActivityCashDone.class));
    }

    @Test
    public void withNoAmountTheCashierDoesNotOpenTheBill() {
        entry.findViewById(R.id.next).performClick();
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        cashier.findViewById(R.id.btn_pay).performClick();

        // Without an amount the cashier starts nothing and shows a toast; the toast text is not
        // checked.
        assertEquals(null, shadowOf(cashier).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aCustomerInfoWithNoTokenListOpensTheCashier() {
        CustomerAssetInfoDTO member = CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, null);
        // A null token list, with the extras the entry screen would send (the DTO under its class
        // name and "number"), must still open the cashier and show the no-token message.
        member.setGiftTokenList(null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, new Intent(app, ActivityCashier.class)
                .putExtra(CustomerAssetInfoDTO.class.getName(), member).putExtra("number", CashierSession.MEMBER));
        assertTrue(text(cashier, R.id.customer_info).startsWith("已注册顾客"));
        assertEquals("该顾客没有礼品券", text(cashier, R.id.recommend_text));
    }

    @Test
    public void eachGoodsResultKeepsTheOtherKindAndEmptyingBothSendsNoGoods() {
        GoodsDTO water = new GoodsDTO();
        water.setName("矿泉水");
        water.setPrice(2.0);
        water.setCreatedTime(new Date());
        // The local row id returned here is the key the pick counts are stored under.
        Long id = new LocalDataStore(app).insertOnlineGoods(water);
        ReceiptsOrderGoodsDTO gift = new ReceiptsOrderGoodsDTO();
        gift.setId(900L);
        gift.setType(2);
        gift.setUnitPrice(5.0);
        ((EditText) entry.findViewById(R.id.numberInput)).setText(CashierSession.MEMBER);
        entry.findViewById(R.id.next).performClick();
        Await.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());

        // Each pick of water adds 2 × 2.0 = 4.00; the empty coupon pick after it keeps that total.
        // The gift pick adds 2 × 5.0, and after the empty scan the panel shows 2 items at 10.00.
        // Picking water again gives 4 items for 4.00 + 10.00 = 14.00. Emptying the goods pick
        // brings the panel back to the gifts' 10.00.
        pick(cashier, R.id.row_select_goods, ActivitySelectGoods.class, id, id);
        pick(cashier, R.id.row_select_coupons, ActivityContainerFragment.class, null, null);
        showsGoods(cashier, "共2件商品，总额 4.00元");
        pick(cashier, R.id.row_select_coupons, ActivityContainerFragment.class, gift, 900L);
        cashier.findViewById(R.id.row_scan_goods).performClick();   // nothing scanned
        shadowOf(cashier).receiveResult(started(cashier, CaptureActivity.class), Activity.RESULT_OK, new Intent());
        showsGoods(cashier, "共2件商品，总额 10.00元");
        pick(cashier, R.id.row_select_goods, ActivitySelectGoods.class, id, id);
        showsGoods(cashier, "共4件商品，总额 14.00元");
        pick(cashier, R.id.row_select_goods, ActivitySelectGoods.class, null, null);
        showsGoods(cashier, "共2件商品，总额 10.00元");

        pick(cashier, R.id.row_select_coupons, ActivityContainerFragment.class, null, null);
        // Once both kinds are emptied the empty layout shows. A bill opened with an amount of 3
        // then receives CashierData whose goods list is empty.
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.cashier_empty_layout).getVisibility());
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("3");
        cashier.findViewById(R.id.btn_pay).performClick();
        CashierData sent = (CashierData) started(cashier, ActivityCashierBill.class)
                .getSerializableExtra(CashierData.class.getName());
        assertEquals(0, sent.goodsList.size());
    }
}
