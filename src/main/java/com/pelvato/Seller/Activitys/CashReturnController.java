/*
 * Builds the return-cash search form from fragment_return_cash_form, sends every registered click
 * to onClick, and turns the form into a member search. Stepper buttons edit the count and amount
 * fields in place. The date views open a picker seeded from startDate or endDate. The query button
 * validates all fields before calling cashService.fetchByDateAndAmounts with a what=24 message
 * from handler. CashReturnHandler then reads searchDialog, loadingDialog, returnAmountEdit,
 * dialogFactory and context from this object to show the outcome, so these fields are
 * package-visible shared state.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.Calendar;
import java.util.Date;

public final class CashReturnController implements View.OnClickListener {
	Date endDate;
	TextView endDateView;
	DialogHelper dialogFactory;
	Dialog loadingDialog;
	Dialog searchDialog;
	Double maxAmount;
	Double minAmount;
	Handler handler;
	Context context;
	/**
	 * Last count stored by the plus button; the minus button reads it only when quantityEdit is
	 * empty. It starts at 0.
	 */
	int quantity;
	String selectedText;
	SellerServiceClient cashService;
	Date startDate;
	public View view;
	TextView startDateView;
	private Button queryButton;
	private LinearLayout rootLayout;
	private ImageView quantityMinusButton, quantityPlusButton,
			minAmountMinusButton, minAmountPlusButton, maxAmountMinusButton,
			maxAmountPlusButton, returnMinusButton, returnPlusButton;
	EditText quantityEdit, minAmountEdit, maxAmountEdit, returnAmountEdit,
			remarkText;
	private Calendar calendar;
	private FixedDatePickerDialog datePicker;

	public CashReturnController(Context context) {
		// The handler is created first; each message it later receives refers back to this
		// controller for its dialogs and field values.
		handler = new CashReturnHandler(this);
		this.context = context;
		this.view = View.inflate(context, R.layout.fragment_return_cash_form,
				null);
		cashService = new SellerServiceClient(context);
		dialogFactory = new DialogHelper(context);
		// searchDialog covers the member search started from the query button, while loadingDialog
		// is the one CashReturnHandler dismisses on a what=67 reply.
		searchDialog = dialogFactory.createProgressDialog("正在查找..");
		loadingDialog = dialogFactory.createProgressDialog("加载中");

		rootLayout = (LinearLayout) this.view
				.findViewById(R.id.fragment_cash_form_linear);
		startDateView = (TextView) this.view
				.findViewById(R.id.fragment_cash_form_startdate);
		endDateView = (TextView) this.view
				.findViewById(R.id.fragment_cash_form_enddate);
		quantityMinusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_amount_btn_minus);
		quantityPlusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_amount_btn_plus);
		minAmountMinusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_minamount_btn_minus);
		minAmountPlusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_minamount_btn_plus);
		maxAmountMinusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_maxamount_btn_minus);
		maxAmountPlusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_maxamount_btn_plus);
		returnMinusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_cashback_btn_minus);
		returnPlusButton = (ImageView) this.view
				.findViewById(R.id.fragment_cash_form_cashback_btn_plus);
		remarkText = (EditText) this.view
				.findViewById(R.id.fragment_cash_form_et_remark);
		queryButton = (Button) this.view
				.findViewById(R.id.fragment_cash_form_button);
		quantityEdit = ((EditText) this.view
				.findViewById(R.id.fragment_cash_form_amount_tv_count));
		minAmountEdit = ((EditText) this.view
				.findViewById(R.id.fragment_cash_form_minamount_tv_count));
		maxAmountEdit = ((EditText) this.view
				.findViewById(R.id.fragment_cash_form_maxamount_tv_count));
		returnAmountEdit = ((EditText) this.view
				.findViewById(R.id.fragment_cash_form_cashback_tv_count));

		// All four numeric fields get the same text watcher and focus listener, each built with
		// this controller so it can reach the shared fields.
		bindAmountWatchers(quantityEdit);
		bindAmountWatchers(minAmountEdit);
		bindAmountWatchers(maxAmountEdit);
		bindAmountWatchers(returnAmountEdit);

		// All of these views are handled by the single onClick switch below; the remark field has
		// no case there, so its clicks have no effect.
		rootLayout.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		quantityMinusButton.setOnClickListener(this);
		quantityPlusButton.setOnClickListener(this);
		minAmountMinusButton.setOnClickListener(this);
		minAmountPlusButton.setOnClickListener(this);
		maxAmountMinusButton.setOnClickListener(this);
		maxAmountPlusButton.setOnClickListener(this);
		returnMinusButton.setOnClickListener(this);
		returnPlusButton.setOnClickListener(this);
		remarkText.setOnClickListener(this);
		queryButton.setOnClickListener(this);

	}

	private void bindAmountWatchers(EditText amount) {
		amount.addTextChangedListener(new AmountInputWatcher(this, amount));
		amount.setOnFocusChangeListener(new AmountFocusListener2(this));
	}

	// Parses the text as an integer; the result is not kept
	static void access$2800(String s) {
		if (!StringUtil.isEmpty(s)) {
			try {
				Integer.valueOf(s).intValue();
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Accepts the range when both ends are empty (no amount filter) or when both parse and max >=
	 * min. Example: min "100", max "50" shows the range-incorrect toast and returns false; min
	 * "100", max "" returns false with the incomplete-range toast; "abc" with any non-empty max
	 * lands in the catch.
	 */
	private boolean checkAmountRange(String min, String max) {
		if (StringUtil.isEmpty(min) || StringUtil.isEmpty(max)) {
			if (StringUtil.isEmpty(min) && StringUtil.isEmpty(max))
				return true;
			// 起始金额或者结束金额其中一项为空，则操作非法
			Toast.makeText(context, "交易金额区间未设置完全！", Toast.LENGTH_LONG).show();
			return false;
		}
		try {
			double minDouble = Double.parseDouble(min);
			double maxDouble = Double.parseDouble(max);
			if (maxDouble >= minDouble)
				return true;
			Toast.makeText(context, "交易金额区间设置不正确!", Toast.LENGTH_LONG)
					.show();
		} catch (Exception e) {
			Toast.makeText(context, "请输入正确的交易金额！", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	// Parses the text as a double; the result is not kept
	static void access$3100(String s) {
		if (!StringUtil.isEmpty(s)) {
			try {
				Double.valueOf(s).doubleValue();
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Empty text means no count filter and passes. Example: "3" passes, "-2" fails without a
	 * toast, "x" fails with the invalid-count toast.
	 */
	private boolean checkCount(String str) {
		if (StringUtil.isEmpty(str))
			return true;
		try {
			int count = Integer.parseInt(str);
			if (count >= 0)
				return true;
		} catch (Exception e) {
			Toast.makeText(context, "请输入正确的交易次数！", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Tapping the background closes the soft keyboard; "input_method" is the value of
		// Context.INPUT_METHOD_SERVICE.
		case R.id.fragment_cash_form_linear:
			((InputMethodManager) context.getSystemService("input_method"))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return;
		case R.id.fragment_cash_form_startdate:
		case R.id.fragment_cash_form_enddate:
			TextView dateTextView = (TextView) v;
			// A fresh Calendar starts at the current date and moves to the date already chosen for
			// the tapped view, so reopening the picker shows the last choice.
			calendar = Calendar.getInstance();
			switch (dateTextView.getId()) {
			case R.id.fragment_cash_form_startdate:
				// 如果已经设置了开始时间，那么显示该时间
				if (startDate != null)
					calendar.setTime(startDate);
				break;
			case R.id.fragment_cash_form_enddate:
				// 如果已经设置了结束时间，那么显示该时间
				if (endDate != null)
					calendar.setTime(endDate);
				break;
			}
			// Both the date-set listener and the clear button's listener receive the tapped
			// TextView, so one picker setup serves the start and end dates alike.
			datePicker = new FixedDatePickerDialog(context,
					new CashFormDateSetListener(this, dateTextView),
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.setButton(FixedDatePickerDialog.BUTTON_NEGATIVE, "清除",
					new CashFormDateClearListener(this, dateTextView));
			// 显示该对话框
			datePicker.show();
			return;
		// Minus on the count: "5" becomes "4", while "1" or "0" stays at "1". Empty text uses
		// this.quantity minus one, so the initial 0 gives -1, which the check below turns into 1.
		// The local variable shadows the field, so this.quantity is not changed here.
		case R.id.fragment_cash_form_amount_btn_minus:
			EditText amount = this.quantityEdit;
			int quantity = this.quantity;
			String quantityStr = amount.getText().toString().trim();
			if (!StringUtil.isEmpty(quantityStr)) {
				quantity = Integer.parseInt(quantityStr);
				if (quantity <= 1)
					quantity = 1;
				else
					quantity--;
			} else {
				quantity--;
			}

			if (quantity < 0)
				quantity = 1;
			amount.setText(String.valueOf(quantity));
			return;
		// Plus on the count stores its result in this.quantity. Example: "3" gives 4; empty text
		// reuses the last stored value, so the first press on an empty field shows "1".
		case R.id.fragment_cash_form_amount_btn_plus:
			String str = this.quantityEdit.getText().toString().trim();
			if (!StringUtil.isEmpty(str))
				this.quantity = Integer.parseInt(str);
			this.quantity += 1;
			this.quantityEdit.setText(this.quantity + "");
			return;
		// Return-amount steps are 10 in both directions, and minus applies only when the value is
		// above 1, so "30" becomes "20". Either button sets empty text to "1". Integer.valueOf
		// rejects decimals, so "12.5" shows the invalid-amount toast.
		case R.id.fragment_cash_form_cashback_btn_minus:
			String valueString = returnAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(valueString)) {
				try {
					int value = Integer.valueOf(valueString);
					if (value > 1) {
						value -= 10;
						returnAmountEdit.setText("" + value);
					}
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的返现金额！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				returnAmountEdit.setText("1");
			}
			return;
		// Amount-range steps are 100 and go through StringUtil.formatAmount; "500" becomes 400
		// before formatting, while a value of 1 or below is left unchanged.
		case R.id.fragment_cash_form_minamount_btn_minus:
			String minValueStr = minAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(minValueStr)) {
				try {
					double value = (Double.valueOf(minValueStr));
					if (value > 1) {
						value -= 100.0;
						minAmountEdit.setText("" + StringUtil.formatAmount(value));
					}
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的交易金额！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				minAmountEdit.setText("1");
			}
			return;
		case R.id.fragment_cash_form_maxamount_btn_minus:
			String maxValueStr = maxAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(maxValueStr)) {
				try {
					double value = (Double.valueOf(maxValueStr));
					if (value > 1) {
						value -= 100.0;
						maxAmountEdit.setText("" + StringUtil.formatAmount(value));
					}
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的交易金额！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				maxAmountEdit.setText("1");
			}
			return;
		case R.id.fragment_cash_form_cashback_btn_plus:
			String cashbackText = this.returnAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(cashbackText))
				try {
					int value = Integer.valueOf(cashbackText);
					value += 10;
					this.returnAmountEdit.setText("" + value);
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的返现金额！",
							Toast.LENGTH_SHORT).show();
				}
			else
				this.returnAmountEdit.setText("1");
			return;
		// Unlike the minus buttons, the plus buttons have no lower-bound check, so any parseable
		// value gets 100 added.
		case R.id.fragment_cash_form_minamount_btn_plus:
			String minAmountText = this.minAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(minAmountText)) {
				try {
					double value = Double.valueOf(minAmountText);
					value += 100.0;
					this.minAmountEdit.setText("" + StringUtil.formatAmount(value));
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的交易金额！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				minAmountEdit.setText("1");
			}
			return;
		case R.id.fragment_cash_form_maxamount_btn_plus:
			String maxAmountText = this.maxAmountEdit.getText().toString();
			if (!StringUtil.isEmpty(maxAmountText)) {
				try {
					double value = Double.valueOf(maxAmountText);
					value += 100.0;
					this.maxAmountEdit.setText("" + StringUtil.formatAmount(value));
				} catch (Exception e) {
					Toast.makeText(context, "请输入正确的交易金额！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				maxAmountEdit.setText("1");
			}
			return;
			
		// Checks run in order, and the first failure stops with a toast. At least one of count,
		// amount range or dates must be filled; remark and return amount don't count toward this.
		// Remark has at most 50 characters. Dates are both set or both empty, with the end not
		// before the start. The count is a non-negative integer, the amount range is complete and
		// ordered, and the return amount is at most 10000.
		case R.id.fragment_cash_form_button:
			String qStr = quantityEdit.getText().toString().trim();
			String minAmount = minAmountEdit.getText().toString().trim();
			String maxAmount = maxAmountEdit.getText().toString().trim();
			String remark = remarkText.getText().toString().trim();

			if (StringUtil.isEmpty(qStr) && StringUtil.isEmpty(minAmount)
					&& StringUtil.isEmpty(maxAmount) && startDate == null
					&& endDate == null) {
				Toast.makeText(context, "查询条件至少要符合一项！", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!StringUtil.isEmpty(remark) && remark.length() > 50) {
				Toast.makeText(context, "备注字数不得超过50个", Toast.LENGTH_LONG).show();
				return;
			}
			// bl records a date failure whose toast has already been shown, so the later checks
			// are skipped without a second message.
			boolean bl = true;
			if (startDate != null && endDate != null) {
				long startTime = startDate.getTime();
				long endTime = endDate.getTime();
				if (endTime < startTime) {
					Toast.makeText(context, "开始日期不能大于结束日期!", Toast.LENGTH_SHORT)
							.show();
					bl = false;
				}
			} else if (startDate != null || endDate != null) {
				Toast.makeText(context, "交易日期区间未设置完全！", Toast.LENGTH_SHORT)
						.show();
				bl = false;
			}

			if (bl && checkCount(qStr)) {
				if (checkAmountRange(minAmount, maxAmount)) {
					try {
						// An empty or non-numeric return amount throws here and is reported in the
						// catch below; a value such as 10000.01 parses but fails the limit.
						double feedback = Double.valueOf(returnAmountEdit
								.getText().toString().trim());
						if (feedback <= 10000.0) {
							// searchDialog stays visible until CashReturnHandler receives the
							// what=24 reply and dismisses it.
							searchDialog.show();

							// checkAmountRange has passed, so the amounts are either both set and
							// ordered or both empty; the empty case sends null for both bounds.
							// qStr is passed as text and may be empty.
							if (!(StringUtil.isEmpty(minAmount) || StringUtil
									.isEmpty(maxAmount))) {
								cashService.fetchByDateAndAmounts(
										handler.obtainMessage(24),
										startDate, endDate, qStr,
										Double.parseDouble(minAmount),
										Double.parseDouble(maxAmount));
							} else {
								cashService.fetchByDateAndAmounts(
										handler.obtainMessage(24),
										startDate, endDate, qStr, null, null);
							}
							return;
						}
						Toast.makeText(context, "请将返现金额限制在1万元以内",
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						Toast.makeText(context, "请输入正确的返现金额！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
