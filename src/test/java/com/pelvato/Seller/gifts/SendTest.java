/*
 * Exercises the two send screens, each launched by its intent action after signing in: one gives a
 * gift token to a customer number, the other credits cashback to that customer's prepaid balance.
 * Success is checked on screen through the result dialog text and in the assets read back through
 * asset(me). The refusal tests check that each validation toast appears in its order and that the
 * assets stay unchanged.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvato.Seller.Activitys.ActivitySendCash;
import com.pelvato.Seller.Activitys.ActivitySendGiftToken;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Host;

/** A gift token and cashback sent to a customer by number. */
@RunWith(RobolectricTestRunner.class)
public class SendTest {
    CustomerDTO me;

    @Before
    public void open() {
        me = Host.signIn();
    }

    private ActivitySendGiftToken openSendGift() {
        // The screen shows a loading dialog while it fetches the tokens; the latest dialog right
        // after launch is that one, and waiting for it to close ensures the token list exists
        // before any click.
        ActivitySendGiftToken send = launch("android.intent.action.SEND_GIFTTOKEN");
        Dialog loading = ShadowDialog.getLatestDialog();
        until(() -> !loading.isShowing());
        return send;
    }

    private static void pickFirstToken(ActivitySendGiftToken send) {
        send.findViewById(R.id.select_artwork_label).performClick();
        ListView popup = popupList();
        // The popup row is clicked with its own adapter id, so listeners that read the id rather
        // than only the position see the real first token.
        popup.performItemClick(null, 0, popup.getAdapter().getItemId(0));
    }

    private static EditText input(android.app.Activity screen, int row) {
        // The phone and amount fields reuse one row layout, so the EditText is found inside the
        // given container by the shared plain_text_content id.
        return (EditText) screen.findViewById(row).findViewById(R.id.plain_text_content);
    }

    @Test
    public void aTokenIsSentToTheMember() {
        ActivitySendGiftToken send = openSendGift();
        pickFirstToken(send);
        assertEquals("矿泉水兑换券", text(send, R.id.select_artwork_label));
        ((EditText) send.findViewById(R.id.gift_phone_input)).setText(MEMBER);
        send.findViewById(R.id.submit).performClick();
        Dialog sent = dialogWith(R.id.message_content);
        assertEquals("已成功向 13900000000 发放礼品券: 矿泉水兑换券", text(sent.getWindow().getDecorView(), R.id.message_content));
        // One successful send raises the list read through asset(me) from 1 to 2 tokens; the
        // refusal test below leaves it at 1.
        assertEquals(2, asset(me).getGiftTokenList().size());
    }

    @Test
    public void aTokenNeedsANumberAChoiceAndAKnownCustomer() {
        ActivitySendGiftToken send = openSendGift();
        // The checks run in a fixed order: a missing number is reported first, then a missing
        // token choice, and only after that is the customer looked up, so 13000000001 fails as
        // unknown.
        send.findViewById(R.id.submit).performClick();
        awaitToast("请输入手机号或宜店号");
        ((EditText) send.findViewById(R.id.gift_phone_input)).setText("13000000001");
        send.findViewById(R.id.submit).performClick();
        awaitToast("还没有选择礼品券");
        pickFirstToken(send);
        send.findViewById(R.id.submit).performClick();
        awaitToast("用户不存在");
        assertEquals(1, asset(me).getGiftTokenList().size());
    }

    @Test
    public void cashbackIsCreditedToTheMembersBalance() {
        ActivitySendCash cash = launch("android.intent.action.SEND_CASH");
        input(cash, R.id.phone_container).setText(MEMBER);
        // One press of the increase button leaves 20.00 to send, as the dialog shows, which takes
        // the balance from 100 to 120.
        cash.findViewById(R.id.gift_cash_increase).performClick();
        cash.findViewById(R.id.submit).performClick();
        awaitToast("发送成功");
        Dialog sent = dialogWith(R.id.message_content);
        assertEquals("已经成功给 13900000000 返现: 20.00元", text(sent.getWindow().getDecorView(), R.id.message_content));
        assertEquals(120.0, asset(me).getCustomerPrepaidCard().getBalance(), 0.001);
    }

    @Test
    public void cashbackNeedsANumberAndAnAmountAboveZero() {
        ActivitySendCash cash = launch("android.intent.action.SEND_CASH");
        cash.findViewById(R.id.submit).performClick();
        awaitToast("请输入手机号或宜店号");
        input(cash, R.id.phone_container).setText(MEMBER);
        // An empty amount and a zero amount are refused with separate toasts; neither is sent, so
        // the balance stays at 100.
        input(cash, R.id.amount_container).setText("");
        cash.findViewById(R.id.submit).performClick();
        awaitToast("金额不能为空!");
        input(cash, R.id.amount_container).setText("0");
        cash.findViewById(R.id.submit).performClick();
        awaitToast("金额不能为0!");
        assertEquals(100.0, asset(me).getCustomerPrepaidCard().getBalance(), 0.001);
    }
}
