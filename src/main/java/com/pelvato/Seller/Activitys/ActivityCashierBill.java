/*
 * Shows the receivable bill for one checkout and lets the cashier settle it by cash confirmation,
 * a customer verification code, a scanned barcode or a plain submit. The bill comes in as a
 * CashierData object in the starting intent, and most methods read and update that shared
 * billData. Server calls go through SellerServiceClient, and each reply comes back to
 * handleMessage as a Message whose what code names the request. While the order is still local,
 * orderId is null; once the server replies that the customer must confirm (mallCode 3), orderId is
 * set, the inputs are locked and a Timer polls the order until it is done, cancelled or the screen
 * is destroyed.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.AppUtils;
import com.pelvato.CustomUtil.util.CountdownHelper;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class ActivityCashierBill extends BaseActivity {

	/**
	 * Null until the server returns a pending order or a polled order is loaded; while null,
	 * submitPayment creates a new receipt instead of paying an existing order.
	 */
	Long orderId; // 本地订单号
	/**
	 * Set to true by cancelTimers once polling has to stop.
	 */
	boolean cancelled = false;
	boolean hasGiftGoods = false;

	/**
	 * Set by updateChange when the paid amount cannot be parsed; every payment button checks it
	 * and refuses to go on while it is true.
	 */
	boolean amountInvalid;
	/**
	 * Created in handleOrderResult for a pending order; it runs pollTask first after 3 s and then
	 * every 1 s.
	 */
	private Timer pollTimer;
	private DelayedSendTask pollTask;
	private RelativeLayout goodsLayout;
	private TableRow useBalanceRow;
	CheckBox useBalanceBox;
	private TableRow couponRow;
	private TableRow couponDetailRow;
	private TableRow payRow;
	EditText paidAmountInput;
	EditText remarkInput;
	TextView changeText;
	private LinearLayout confirmedLayout;
	private LinearLayout statusPanel;
	private Button confirmButton;
	private Button payButton;
	private Button scanButton;
	private Button qrCodeButton;
	private Button submitButton;
	private Button cancelButton;
	Button clearButton;
	private View confirmedDivider;

	private TextView balanceText;
	private TextView verifyCodeView;
	TextView payTypeText;
	private TextView totalText;
	private TextView deductionText;
	private TextView discountText;
	private TextView netAmountText;
	private TextView dueText;

	private TableRow couponBarDetailRow;
	private TableRow couponBarRow;
	private ImageView resumeIcon;

	CashierData billData;
	SellerServiceClient orderPresenter;
	private ServiceConnection serviceConnection = new CashierBillServiceConnection(this);
	GoodsSynchronizationService syncService;
	Dialog loadingDialog, payTypeDialog;
	private Dialog qrLoadingDialog;
	/**
	 * Set together with the disabled inputs in showPendingConfirm.
	 */
	private boolean inputLocked;
	/**
	 * True from sending an order query (message 43) until its reply is handled.
	 */
	boolean orderLoading = false;
	DialogHelper dialogHelper;

	/**
	 * Created lazily in payOrder and tied to the customer's phone; it drives the resend countdown
	 * shown in verifyCodeView.
	 */
	CountdownHelper payHelper;

	/**
	 * Rounds an amount to the text form produced by StringUtil.formatAmount and parses that back.
	 * If the formatted text does not parse, the exception is swallowed and 0 is returned, so
	 * callers never see an exception from here.
	 */
	private static double roundToCents(double amount) {
		double round = 0;
		String formatted = StringUtil.formatAmount(amount);
		try {
			round = Double.valueOf(formatted);
		} catch (NumberFormatException e) {
		}
		return round;
	}

	// 跳过类型为 2 的商品
	static ArrayList<ReceiptsOrderGoodsDTO> filterOrderGoods(ArrayList<ReceiptsOrderGoodsDTO> goodsList) {
		// Builds a new list, so the caller's list is not changed. Example: goods of types 1, 2 and
		// 1 give a list holding the two type-1 goods. A null type throws on intValue.
		ArrayList<ReceiptsOrderGoodsDTO> result = new ArrayList<ReceiptsOrderGoodsDTO>();
		for (ReceiptsOrderGoodsDTO goods : goodsList) {
			if (goods.getType().intValue() != 2) {
				result.add(goods);
			}
		}
		return result;
	}

	/**
	 * Puts the screen in the waiting-for-customer state. The order is stored as the resume icon's
	 * tag, and onClick reads it back to query that order again. The back button gets the "resume"
	 * tag so that onClick finishes with RESULT_OK. The amount, remark, balance box and pay type
	 * are disabled, so the bill cannot change while the customer confirms.
	 */
	private void showPendingConfirm(ReceiptsOrderDTO order) {

		resumeIcon.setImageResource(R.drawable.reandom);
		resumeIcon.setVisibility(ImageView.VISIBLE);
		resumeIcon.setOnClickListener(this);
		resumeIcon.setTag(order);

		titleView.setText("等待确认");
		backView.setText("继续收银");
		backView.setTag("resume");
		inputLocked = true;
		paidAmountInput.setEnabled(false);
		remarkInput.setEnabled(false);
		useBalanceBox.setEnabled(false);
		payTypeText.setEnabled(false);
		statusPanel.setBackgroundColor(0xffd0d0d0);
	}

	/**
	 * Asks the server to cancel the order with the given reason; the reply arrives as message 45.
	 * The loading dialog is only shown if it is not already showing.
	 */
	void requestCancel(long orderId, String reason) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		orderPresenter.loadByIdAndCode(messageHandler.obtainMessage(45), orderId, reason);
	}

	/**
	 * Requests a fresh verification code for the customer phone and amount; the reply arrives as
	 * message 27, which restarts the countdown.
	 */
	void resendVerifyCode(String customerPhone, double amount) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		orderPresenter.loadByStringAndAmount(messageHandler.obtainMessage(27), customerPhone, amount);
	}

	// 按商品数量重新计算总金额
	void recalcTotal(ArrayList<ReceiptsOrderGoodsDTO> goodsList, HashMap counts) {
		// Every goods id must map to an Integer in counts, or the cast or unboxing throws.
		// Example: 2 × 3.50 + 1 × 10.00 gives 17.00, which is written to both totalAmount and
		// extraAmount.
		double total = 0;
		for (ReceiptsOrderGoodsDTO goods : goodsList) {
			total = ((Integer) counts.get(goods.getId())).intValue() * goods.getUnitPrice() + total;
		}
		billData.totalAmount = total;
		billData.extraAmount = total;
	}

	/**
	 * Opens the code-entry dialog, and the input listener is bound to the given order id. The
	 * returned view is kept because message 26 updates its countdown text, and its click listener
	 * handles resending.
	 */
	void showVerifyCode(Long orderId) {
		verifyCodeView = dialogHelper.showVerifyCodeDialog("输入验证码",
				new CashierBillInputListener(this, orderId));

		verifyCodeView.setOnClickListener(new CashierBillClickListener(this));
	}

	/**
	 * Handles the reply to a new receipt (message 24) or to paying an existing order (message 44).
	 * A code of 0 with mallCode 0, 1 or 2 means the sale is done. A mallCode of 3 means the
	 * customer must confirm first. A code of -1 offers offline checkout or a retry. Any other code
	 * shows obj's text.
	 */
	private void handleOrderResult(Long orderId, int code, int mallCode, Object obj) {
		if (code == 0) {
			if (mallCode == 0 || mallCode == 1 || mallCode == 2) {
				cancelButton.setVisibility(Button.GONE);
				ReceiptsOrderDTO order = (ReceiptsOrderDTO) obj;

				// The finish step is skipped only when there is neither a local order id nor a
				// returned order.
				if (!(this.orderId == null && order == null)) {
					LocalDataStore localDataStore=new LocalDataStore(this);
					// With a known order id, the stored local order is reloaded and uploaded, and
					// the server's obj is ignored. Otherwise the returned order updates billData.
					if(this.orderId!=null){
						order=ReceiptsOrderConverter.toDTO(localDataStore.findOrderByOrderId(this.orderId));
						CashierData.uploadOrder(order, this);
					}else if(order!=null){
						billData.updateOrder(order, this);
					}
					Intent intent = new Intent(this, ActivityCashDone.class);
					if (order != null) {
						// 带上订单
						order.setStatus((byte)3);
						intent.putExtra(ReceiptsOrderDTO.class.getName(), order);
					} else if (this.orderId != null) {
						intent.putExtra("order_id", this.orderId);
					}
					//将商品列表传到结果页面去
					intent.putExtra(GoodsDTO.class.getName(), billData.goodsList);
					//将礼品卷列表传到结果页面去
					intent.putExtra(CustomerGiftTokenDTO.class.getName(),billData.giftTokens);
					intent.putExtra("count",billData.paymentMap);
					intent.putExtra("goods_gift_count",billData.couponMap);
					intent.putExtra("from_cash_bill", true);
					// Request code 29: when ActivityCashDone returns RESULT_OK, onActivityResult
					// finishes this screen with RESULT_OK too. Polling is stopped right after, so
					// it no longer fires once the sale is done.
					startActivityForResult(intent, 29);
					cancelTimers();
				}
			} else if (mallCode == 3) {
				// 推送给用户确认, 轮询订单状态
				cancelButton.setVisibility(Button.VISIBLE);
				ReceiptsOrderDTO order = (ReceiptsOrderDTO) obj;
				if (order != null) {
					// Storing the id makes later submissions go through the pay-existing-order
					// path, and tagging the QR button lets its click read the id back.
					this.orderId = order.getId();
					qrCodeButton.setTag(this.orderId);
					billData.updateOrder(order, this);
					dialogHelper.showReceiveSuccessDialog("提示", "消息已推送, 请等待用户确认", "确定", null,
							new DismissOnlyBillListener2(this));
					showPendingConfirm(order);
					// The id is copied into a local long before the task is built, so the task
					// keeps this value even if orderId changes later.
					long pendingId=this.orderId;
					pollTimer = new Timer();
					pollTask = new DelayedSendTask(this, pendingId);
					pollTimer.schedule(pollTask, 3000, 1000);
				}

			}
		} else if (code == -1) {
			// The listener gets mallCode and orderId, so a retry or an offline checkout can go on
			// from the same point.
			dialogHelper.showNewMessageDialog("提示",
					"网络未连接, 如果选择离线收银, 此订单不能拥有任何权益, 如：折扣、会员卡余额、礼品券都不能被使用", "离线收银",
					"重试", new CashBillSubmitListener(this, mallCode, orderId));
		}
		else {
			dialogHelper.showReceiveSuccessDialog("提示", obj.toString(), "确定", null,
					new DismissOnlyBillListener3(this));
		}
	}

	/**
	 * Reads the paid amount into billData.paymentAmount before sending. A value that cannot be
	 * parsed shows a toast and returns, but the loading dialog shown above stays open. An empty
	 * field leaves the earlier paymentAmount as it was. With an order id, the existing order is
	 * paid (message 44); otherwise a new receipt is built from billData and submitted (message
	 * 24).
	 */
	void submitPayment(Long orderId, int paymentMethod, String remark, String barcode) {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		String paidText = paidAmountInput.getText().toString();
		if (!StringUtil.isEmpty(paidText)) {
			try {
				billData.paymentAmount = Double.valueOf(paidText);
			} catch (Exception e) {
				Toast.makeText(this, "实付款金额输入有误，请重新输入", Toast.LENGTH_SHORT).show();
				return;
			}
			
		}
		if (orderId != null) {
			orderPresenter.fetchByRangeAndKeyword(messageHandler.obtainMessage(44), orderId,
					paymentMethod, barcode);
		} else {
			orderPresenter.submitReceipt(messageHandler.obtainMessage(24),
					billData.buildSubmitDto(paymentMethod, remark), barcode, paymentMethod);
		}
	}

	private void setUseBalanceVisible(boolean visible) {
		if (visible) {
			useBalanceRow.setVisibility(TableRow.VISIBLE);
		} else {
			useBalanceRow.setVisibility(TableRow.GONE);
		}
	}

	/**
	 * The detail row can only show when the coupon row shows; hiding the coupon row always hides
	 * both.
	 */
	private void setCouponRowsVisible(boolean visible, boolean useBalanceDetailVisible) {

		if (visible) {
			couponRow.setVisibility(TableRow.VISIBLE);
			if (useBalanceDetailVisible) {
				couponDetailRow.setVisibility(TableRow.VISIBLE);
			} else {
				couponDetailRow.setVisibility(TableRow.GONE);
			}
		} else {
			couponRow.setVisibility(TableRow.GONE);
			couponDetailRow.setVisibility(TableRow.GONE);
		}
	}

	/**
	 * Hiding the pay row also hides both coupon rows, whatever the other flags say.
	 */
	private void setPayRowsVisible(boolean visible, boolean useBalanceVisible,
			boolean useBalanceDetailVisible) {
		if (visible) {
			payRow.setVisibility(TableRow.VISIBLE);
			setCouponRowsVisible(useBalanceVisible, useBalanceDetailVisible);
		} else {
			payRow.setVisibility(TableRow.GONE);
			setCouponRowsVisible(false, false);
		}
	}

	/**
	 * The countdown helper is built once and kept, but its listener is set again on every call. If
	 * the helper reports it is not expired, the code dialog opens at once and the countdown
	 * resumes without a new code request. Otherwise a code is requested for the receivable amount,
	 * and message 21 opens the dialog when that succeeds.
	 */
	void payOrder(Long orderId) {
		if (payHelper == null) {
			payHelper = new CountdownHelper(this, "zhifu", billData.customerPhone);
		}
		payHelper.setListener(new CashierBillCallback(this));
		if (!payHelper.isExpired()) {
			showVerifyCode(orderId);
			payHelper.start();
		} else {
			String customerPhone = billData.customerPhone;
			double receivableAmount = billData.receivableAmount;
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			orderPresenter.loadByStringAndAmount(
					messageHandler.obtainMessage(21),
					customerPhone, receivableAmount);
		}
	}

	/**
	 * Recomputes how the receivable amount is split between the prepaid card and other payment,
	 * and fills the paid-amount field to match. mergeCardPayment records whether the card balance
	 * is used. Example: 50.00 due and a card that pays 30.00 show 20.00 with the balance checked
	 * and 50.00 without it.
	 */
	void refreshPayment(boolean useBalance) {

		double priceReceivable = billData.receivableAmount;
		double paidByCard = billData.calcCardPayment(priceReceivable, billData.prepaidCard);
		// 显示或隐藏会员卡支付选框
		if (billData.prepaidCard != null && billData.prepaidCardEnabled) {
			if (billData.prepaidCard.getBalance() > 0) {
				setUseBalanceVisible(true);
			} else {
				setUseBalanceVisible(false);
			}
		} else {
			setUseBalanceVisible(false);
		}

		// This branch means the card does not cover the whole amount, or nothing is due, so the
		// cashier still has to take money. The else branch is the case where the card covers
		// everything.
		if (priceReceivable == 0 || priceReceivable != paidByCard) {
			// Payment type 1 shows the coupon detail row as well; other types hide it.
			if (billData.paymentType == 1L) {
				// 分开交易
				if (useBalance) {
					this.billData.mergeCardPayment = true;
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable - paidByCard));
				} else {
					this.billData.mergeCardPayment = false;
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable));
				}
				setPayRowsVisible(true, true, true);
			} else {
				setPayRowsVisible(true, true, false);
				// This first setText is replaced by one of the two below on every path.
				paidAmountInput.setText(StringUtil.formatAmount(priceReceivable));

				if (useBalance) {
					this.billData.mergeCardPayment = true;
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable - paidByCard));
				} else {
					this.billData.mergeCardPayment = false;
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable));
				}
			}
		} else {
			// 合并交易
			if (useBalance) {
				this.billData.mergeCardPayment = true;
				// The card covers the whole bill, so no pay, coupon or detail row is needed.
				setPayRowsVisible(false, false, false);
			} else {
				this.billData.mergeCardPayment = false;
				if (billData.paymentType == 1L) {
					setPayRowsVisible(true, true, true);
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable));
				} else {
					setPayRowsVisible(true, true, false);
					paidAmountInput.setText(StringUtil.formatAmount(priceReceivable));
				}
			}
		}

		// The card-paid figure is recomputed from discountBase and totalAmount rather than taken
		// from receivableAmount. A negative result is shown as 0元.
		if (useBalance) {
			double receivableTotal = billData.calcChange(billData.discountBase,
					billData.totalAmount);
			if (receivableTotal >= 0) {
				double paidByCardTotal = billData.calcCardPayment(receivableTotal,
						billData.prepaidCard);
				balanceText.setText(StringUtil.formatAmount(paidByCardTotal) + "元");
			} else {
				balanceText.setText("0元");
			}

		} else {
			balanceText.setText("0元");
		}

		// Runs last so that the confirmed layout and confirm button match billData after the split
		// above.
		updateConfirmedViews();
	}

	/**
	 * Must run before any method reads billData.receivableAmount; onCreate calls it straight after
	 * billData is read from the intent.
	 */
	final void recalcPayable() {
		billData.receivableAmount = billData.calcChange(billData.discountBase,
				billData.totalAmount);
	}

	/**
	 * With a prepaid payment, the confirmed layout and coupon bar rows replace the single confirm
	 * button; otherwise the reverse.
	 */
	final void updateConfirmedViews() {
		if (billData.hasPrepaidPayment()) {
			confirmedLayout.setVisibility(LinearLayout.VISIBLE);
			confirmedDivider.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(Button.GONE);
			couponBarDetailRow.setVisibility(View.VISIBLE);
			couponBarRow.setVisibility(View.VISIBLE);
		} else {
			confirmedLayout.setVisibility(LinearLayout.GONE);
			confirmedDivider.setVisibility(View.GONE);
			confirmButton.setVisibility(Button.VISIBLE);
			couponBarDetailRow.setVisibility(View.GONE);
			couponBarRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Request code 24: onActivityResult reads the scanned barcode from the "data" extra and
	 * submits with payment method 1.
	 */
	final void startScan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.setAction("doNothing");
		intent.putExtra("title", this.getString(R.string.scan_code));
		startActivityForResult(intent, 24);
	}

	// 根据实付金额计算找零
	void updateChange() {
		double payable = useBalanceBox.isChecked() ? billData.calcPayableAfterCard(billData.receivableAmount)
				: billData.receivableAmount;
		String paidText = paidAmountInput.getText().toString();
		try {
			if (!StringUtil.isEmpty(paidText)) {
				double payableRounded = roundToCents(payable);
				double change = roundToCents(Double.valueOf(paidText).doubleValue()) - payableRounded;
				if (change > 0) {
					changeText.setText(StringUtil.formatAmount(change) + "元");
					billData.changeAmount = change;
				} else if (change == 0) {
					changeText.setText("0.00" + "元");
					billData.changeAmount = 0;
				} else {
					changeText.setText("支付金额不足");
					billData.changeAmount = 0;
				}
			} else {
				changeText.setText("0元");
				billData.changeAmount = 0;
			}
			// Reached only when nothing above threw, so a parse failure leaves amountInvalid true
			// until a later call succeeds.
			amountInvalid = false;
		} catch (Exception e) {
			amountInvalid = true;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_cashier_bill;
	}

	@Override
	public final void handleMessage(Message message) {

		// Each what code pairs with the request that used it: 21 code request for payOrder, 26
		// countdown text, 27 code resend, 45 cancel, 24 new receipt, 37 poll tick, 43 order query,
		// 44 paying an existing order, 81 QR code.
		switch (message.what) {

		case 21:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (message.arg1 == 0) {
				showVerifyCode(orderId);
				// Only after a successful send is the deadline saved and the countdown started, so
				// the next payOrder within that time skips requesting a code.
				payHelper.saveDeadline();
				payHelper.start();
			} else if (message.arg1 == -1) {
				dialogHelper.showNewMessageDialog("提示", "网络未连接, 如果选择离线收银, 此订单不能拥有任何权益, 如：折扣、会员卡余额、礼品券都不能被使用", "离线收银", "重试", new CashierBillDialogListener(this));
			} else {
				Toast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT).show();
			}

			break;

		case 26:

			if (message.arg1 == 0) {
				// While counting, obj holds the remaining time shown before the resend label and
				// resending is disabled; any other arg1 turns resending back on.
				verifyCodeView.setText(message.obj + "后重发");
				verifyCodeView.setEnabled(false);
			} else {
				verifyCodeView.setEnabled(true);
				verifyCodeView.setText("重新发送");
			}

			break;

		case 27:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (message.arg1 == 0) {
				// The running countdown is cancelled before a new deadline is saved, so only one
				// countdown runs.
				payHelper.cancel();
				payHelper.saveDeadline();
				payHelper.start();
			} else {
				Toast.makeText(this, message.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 45:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (message.arg1 == 0) {
				// On a successful cancel, goods are synced again and a log entry is written before
				// the dialog, and dismissing that dialog leaves the screen.
				syncService.syncGoods(1);
				// 取消成功
				CashierData.addOrderLog("已取消", orderId, this,
						"订单已创建，操作人:", false);
				dialogHelper.showReceiveSuccessDialog("提示", "订单取消成功", "确定", null,
						new ExitBillListener(this));
			} else {
				// 显示结果
				dialogHelper.showReceiveSuccessDialog("提示", message.obj.toString(), "确定", null,
						new DismissOnlyBillListener(this));
			}
			break;
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			int code = message.arg1;
			handleOrderResult(orderId, code, message.arg2, message.obj);
			break;
		case 37:
			// obj must hold a Long order id; each tick sends a new order query whose reply is
			// message 43.
			long idLong = (Long) message.obj;
			orderLoading = true;
			orderPresenter.clearByLongId(messageHandler.obtainMessage(43),
					idLong);
			break;
		case 43: {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			orderLoading = false;
			if (message.arg1 == 0) {
				ReceiptsOrderDTO order = (ReceiptsOrderDTO) message.obj;
				if (order != null) {
					this.orderId = order.getId();
					// A status of 1 means the customer still has to confirm, so the waiting state
					// stays. Any other status deletes the local order copy and opens the result
					// screen the same way handleOrderResult does.
					if (order.getStatus() == 1) {
						showPendingConfirm(order);
					} else {
						ReceiptsOrderDTO dtoOrder = (ReceiptsOrderDTO) message.obj;
						CashierData.deleteOrder(dtoOrder.getId(), this);
						Intent intent = new Intent(this, ActivityCashDone.class);
						intent.putExtra(ReceiptsOrderDTO.class.getName(), dtoOrder);
						//将商品列表传到结果页面去
						intent.putExtra(GoodsDTO.class.getName(), billData.goodsList);
						intent.putExtra("count",billData.paymentMap);
						intent.putExtra("goods_gift_count",billData.couponMap);
						intent.putExtra("from_cash_bill", true);
						//将礼品卷列表传到结果页面去
						intent.putExtra(CustomerGiftTokenDTO.class.getName(),billData.giftTokens);
						startActivityForResult(intent, 29);
						cancelTimers();
					}
				} else {
					Toast.makeText(this, "出错了!", Toast.LENGTH_SHORT).show();
				}
			} else if (message.arg1 == -1) {
				// 网络断了..
				this.cancelTimers();
				dialogHelper.showReceiveSuccessDialog("提示", "网络已断开，请在确保网络通畅后在销售账本中继续操作",
						"确定", null, new ExitBillOnDismissListener(this));
			} else {
				// 返回上一页
				this.cancelTimers();
				// Any other failure also stops polling and returns RESULT_OK before the toast
				// shows the server text.
				setResult(RESULT_OK);
				finish();
				Toast.makeText(this, message.obj.toString() + "，" + "暂时无法完成交易",
						Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case 44: {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			code = message.arg1;
			handleOrderResult(orderId, code, message.arg2, message.obj);
			break;
		}
		// 二维码请求
		case 81: {
			if (qrLoadingDialog != null && qrLoadingDialog.isShowing()) {
				qrLoadingDialog.dismiss();
			}
			// On success obj is the string handed to AppUtils to show as a QR code; a null obj
			// shows nothing. On failure obj is shown as a toast.
			if (message.arg1 == 0) {
				if (message.obj != null) {
					AppUtils.showQrCodeDialog((String) message.obj, this);
				}
			} else {
				ToastUtil.show(this, (String) message.obj);
			}
			break;
		}
		}

	}

	@SuppressWarnings("deprecation")
	public final void cancelTimers() {
		cancelled = true;
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer.purge();
		}
		if (pollTask != null) {
			pollTask.cancel();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing barcode shows a toast and returns without submitting.
		if (requestCode == 24) {
			if (resultCode == RESULT_OK) {
				String barcode = data.getStringExtra("data");

				if (StringUtil.isEmpty(barcode)) {
					Toast.makeText(this, "程序异常!", Toast.LENGTH_SHORT).show();
					return;
				}
				String remark = remarkInput.getText().toString();
				if (remark.length() < 50) {
					submitPayment(orderId, 1, remark, barcode);
				} else {
					Toast.makeText(this, "描述长度超出限制", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 29) {
			// Passes the result screen's RESULT_OK back to this screen's caller.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		/*
		 * 回上一页
		 */
		case R.id.header_back:
			String tag = (String) view.getTag();
			// The "resume" tag is set only by showPendingConfirm; in that state leaving returns
			// RESULT_OK, otherwise the screen finishes without setting a result.
			if (!StringUtil.isEmpty(tag) && "resume".equals(tag)) {
				setResult(RESULT_OK);
				finish();
			} else {
				finish();
			}
			break;

		case R.id.cash_bill_use_balance_layout:
			// Tapping anywhere on the row toggles the box, and the box's checked listener then
			// reacts to the change.
			if (useBalanceBox.isChecked()) {
				useBalanceBox.setChecked(false);
			} else {
				useBalanceBox.setChecked(true);
			}
			break;

		case R.id.cash_bill_pay_type_selected:
			if (!amountInvalid) {
				ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();
				// The ids 1, 2 and 127 are what the selection listener receives for cash, card and
				// other payment.
				items.add(new ValueHolder(1L, "现金支付"));
				items.add(new ValueHolder(2L, "刷卡支付"));
				items.add(new ValueHolder(127L,"其他支付"));
				payTypeDialog = dialogHelper.showBottomPanelDialog("请选择支付方式", items,
						"取   消", new CashierBillItemSelectListener(this));
			} else {
				Toast.makeText(this, "数字填写不规范", Toast.LENGTH_SHORT).show();
			}
			break;
		/*
		 * 取消收银
		 */
		case R.id.cash_bill_cancel:
			dialogHelper.showCancelBillDialog("确定要取消此次收银?", "撤销理由(200字限制)", "确定取消", "我再想一下",
					new CashierBillInputConfirmListener(this));
			break;
		case R.id.cash_bill_confirm: {
			if (!amountInvalid) {
				String remark = remarkInput.getText().toString();
				if (remark.length() <= 50) {
					// Payment method 0 is used for the confirm button, 1 for scanning and 3 for
					// the submit button.
					submitPayment(orderId, 0, remark, null);
				} else {
					Toast.makeText(this, "描述长度超出限制", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "数字填写不规范", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.cash_bill_clear:
			paidAmountInput.setText("");
			break;
		case R.id.cash_bill_pay:
			if (!amountInvalid) {
				payOrder(orderId);
			} else {
				Toast.makeText(this, "数字填写不规范", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.cash_bill_scan:
			if (!amountInvalid) {
				startScan();
			} else {
				Toast.makeText(this, "数字填写不规范", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cash_bill_qr:
			// The button's tag holds the order id set when the order became pending, so this click
			// needs a pending order.
			qrLoadingDialog.show();
			long orderid = (Long) view.getTag();
			orderPresenter.syncByLong(messageHandler.obtainMessage(81),
					orderid);
			break;

		case R.id.cash_bill_submit: {
			if (!amountInvalid) {
				String remark = remarkInput.getText().toString();
				if (remark.length() <= 50) {
					submitPayment(orderId, 3, remark, null);
				} else {
					Toast.makeText(this, "描述长度超出限制", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "数字填写不规范", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		case R.id.cash_select_goods_tr:
			Intent intent = new Intent(this, ActivityCheckGoods.class);
			// The goods screen gets the same count maps and goods list that are passed to the
			// result screen.
			intent.putExtra("count",billData.paymentMap);
			intent.putExtra("goods_gift_count",billData.couponMap);
			intent.putExtra(GoodsDTO.class.getName(), billData.goodsList);
			startActivity(intent);
			break;
		case R.id.cash_bill_resume_icon:
			// The tag is the order stored by showPendingConfirm; the query reply arrives as
			// message 43 and follows the same path as a poll tick.
			ReceiptsOrderDTO order = (ReceiptsOrderDTO) view.getTag();
			long id = order.getId();
			// 查询订单
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			orderLoading = true;
			orderPresenter.clearByLongId(messageHandler.obtainMessage(43),
					id);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of steps matters: billData must be read from the intent before recalcPayable
		// and before anything that reads amounts, and all views must be found before
		// refreshPayment and updateConfirmedViews use them.
		super.onCreate(savedInstanceState);

		titleView.setText("应收帐单确认");

		Intent from = getIntent();
		hasGiftGoods = from.getBooleanExtra("has_gift_goods", false);
		orderPresenter = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在提交，请稍后..");
		qrLoadingDialog = dialogHelper.createProgressDialog("正在生成二维码，请稍后..");
		// The bill must arrive as a serialized CashierData extra; without it every later billData
		// access fails.
		billData = (CashierData) from.getSerializableExtra(CashierData.class.getName());
		recalcPayable();

		totalText = (TextView) this.findViewById(R.id.cash_bill_total);
		deductionText = (TextView) this.findViewById(R.id.cash_bill_use_credit);
		discountText = (TextView) this.findViewById(R.id.cash_bill_discount);
		netAmountText = (TextView) this.findViewById(R.id.cash_bill_receivable_amount_discount);
		balanceText = (TextView) this.findViewById(R.id.cash_bill_use_balance_receivable);
		dueText = (TextView) this.findViewById(R.id.cash_bill_receivable);

		payTypeText = (TextView) this.findViewById(R.id.cash_bill_pay_type_selected);

		remarkInput = (EditText) this.findViewById(R.id.cash_bill_remark);
		confirmedLayout = (LinearLayout) this.findViewById(R.id.cash_bill_confirmed_layout);
		payButton = (Button) this.findViewById(R.id.cash_bill_pay);
		scanButton = (Button) this.findViewById(R.id.cash_bill_scan);
		qrCodeButton = (Button) this.findViewById(R.id.cash_bill_qr);
		submitButton = (Button) this.findViewById(R.id.cash_bill_submit);
		confirmedDivider = this.findViewById(R.id.cash_bill_confirmed_divider);
		useBalanceRow = (TableRow) this.findViewById(R.id.cash_bill_use_balance_layout);
		couponRow = (TableRow) this.findViewById(R.id.cash_bill_coupon_layout);
		couponDetailRow = (TableRow) this.findViewById(R.id.cash_bill_coupon_layout_detail);
		payRow = (TableRow) this.findViewById(R.id.cash_bill_payment_layout);
		useBalanceBox = (CheckBox) this.findViewById(R.id.cash_bill_use_balance_box);
		changeText = (TextView) this.findViewById(R.id.cash_bill_change);
		paidAmountInput = (EditText) this.findViewById(R.id.cash_bill_amount_input);
		paidAmountInput.setOnKeyListener(keyListener);
		resumeIcon = (ImageView) this.findViewById(R.id.cash_bill_resume_icon);
		statusPanel = (LinearLayout) this.findViewById(R.id.cash_bill_status_panel);
		cancelButton = (Button) this.findViewById(R.id.cash_bill_cancel);
		goodsLayout = (RelativeLayout) this.findViewById(R.id.cash_select_goods_tr);
		couponBarDetailRow = (TableRow) this.findViewById(R.id.cash_bill_coupon_bar_row_detail);
		couponBarRow = (TableRow) this.findViewById(R.id.cash_bill_coupon_bar_row);
		clearButton = (Button) this.findViewById(R.id.cash_bill_clear);
		qrCodeButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		payTypeText.setOnClickListener(this);

		confirmButton = (Button) this.findViewById(R.id.cash_bill_confirm);
		confirmButton.setOnClickListener(this);
		goodsLayout.setOnClickListener(this);
		useBalanceRow.setOnClickListener(this);

		dueText.setText(StringUtil.formatAmount(billData.receivableAmount) + "元");
		updateConfirmedViews();
		// 仅正常交易显示折扣
		totalText.setText(StringUtil.formatAmount(billData.totalAmount) + "元");
		deductionText.setText("-" + StringUtil.formatAmount(billData.discountBase) + "元");
		// No discount is shown when there is no card discount, the discount is not positive or the
		// payment is partial.
		if (billData.cardDiscountInfo == null || billData.cardDiscountInfo.getDiscount() <= 0
				|| billData.partialPayment) {
			discountText.setText("-0.00" + "元");
		} else {
			discountText.setText("-"
					+ StringUtil.formatAmount(billData.calcDiscountAmount(billData.totalAmount)) + "元" + "("
					+ StringUtil.formatDiscount(billData.cardDiscountInfo.getDiscount()) + "折)");
		}
		netAmountText.setText(StringUtil.formatAmount(
				billData.calcChange(billData.discountBase, billData.totalAmount)) + "元");
		balanceText.setText(StringUtil.formatAmount(billData.calcCardPayment(
				billData.calcChange(billData.discountBase, billData.totalAmount),
				billData.prepaidCard))
				+ "元");

		// Runs before the checked listener is added, so this first layout pass does not also fire
		// the listener.
		refreshPayment(useBalanceBox.isChecked());
		useBalanceBox.setOnCheckedChangeListener(new CashierBillCheckedListener(this));
		double receivablePrice = useBalanceBox.isChecked() ? billData.calcPayableAfterCard(billData.receivableAmount)
				: billData.receivableAmount;
		// Overwrites what refreshPayment put in the field, using the amount due after the card
		// when the box is checked.
		paidAmountInput.setText(StringUtil.formatAmount(receivablePrice));
		String paidText = paidAmountInput.getText().toString();
		// Works out the first change text the same way as updateChange, but does not set
		// changeAmount or amountInvalid.
		if (!StringUtil.isEmpty(paidText)) {
			double priceTwo = roundToCents(receivablePrice);
			double change = roundToCents(Double.valueOf(paidText)) - priceTwo;
			if (change > 0) {
				changeText.setText(StringUtil.formatAmount(change) + "元");
			} else if (change == 0) {
				changeText.setText("0.00" + "元");
			} else {
				changeText.setText("支付金额不足");
			}
		}
		// Both listeners are added only after the field is filled, so the setText calls above do
		// not trigger them.
		paidAmountInput.addTextChangedListener(new CashierPriceWatcher(this));
		paidAmountInput.setOnFocusChangeListener(new CashierBillFocusListener(this));

		if (billData.goodsList != null && billData.goodsList.size() > 0) {
			goodsLayout.setVisibility(RelativeLayout.VISIBLE);
		} else {
			goodsLayout.setVisibility(RelativeLayout.GONE);
		}
		Intent mIntent = new Intent(this, GoodsSynchronizationService.class);
		// The connection object is created with the activity, so onDestroy always has a connection
		// to unbind; syncService is only usable after the service connects.
		this.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// Polling is stopped here as well, so the timer does not keep sending queries after the
		// screen is gone.
		super.onDestroy();
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
		this.cancelTimers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
