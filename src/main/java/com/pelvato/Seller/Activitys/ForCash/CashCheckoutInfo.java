/*
 * Holds one checkout as it passes from the cashier to the checkout screen, and works out its
 * amounts. The cashier sets the cart, reduction, total, phone and member assets. calculate then
 * reads the member's discount, prepaid card and stored-value cards and derives the payable amount.
 * applyAmount splits that amount over the cards and cash, and runs again on each card pick.
 * buildSubmitOrder turns the result into the receipt to submit, and the Serializable form lets the
 * whole checkout travel as an Intent extra.
 */
package com.pelvato.Seller.Activitys.ForCash;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.ExpenseCardListDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One checkout of the cashier, from the cart to the amount still to collect: the cart's total
 * less its coupon reduction, less the member's discount (on a 10-point scale) is payable; the
 * prepaid card (when used) and one chosen stored-value card pay what they can of it, and the rest
 * is collected. Any card part needs the member's SMS code.
 */
public class CashCheckoutInfo implements Serializable {

	/** A member discount: its rate on a 10-point scale and its name. */
	static class DiscountInfo implements Serializable {
		double rate;
		String name;
	}

	// Set by the cashier
	ArrayList goodsList;
	double abateAmount;
	double payAmount;
	ArrayList orderIds;
	String phone;
	CustomerAssetInfoDTO customerAssets;

	// Worked out by calculate and applyAmount
	double totalAmount;
	double reducedAmount;
	String customerAccount;
	DiscountInfo discountInfo;
	double discountAmount;
	double payableAmount;
	double baseAmount;
	CustomerPrepaidCardDTO prepaidCard;
	boolean usePrepaidCard;
	double prepaidDeductAmount;
	ArrayList storedCards;
	/**
	 * -1 means no stored-value card; any other value indexes storedCards.
	 */
	int cardOption = -1;
	String storedCardName;
	double storedCardDeductAmount;
	double inputAmount;
	boolean needSmsVerify;
	int payType = 1;

	/** Rounds to cents, half up; the card option doesn't change the base. */
	static double computeAmount(double baseAmount, int cardOption) {
		// new BigDecimal(double) keeps the binary value exactly, so 2.675 (stored as 2.67499...)
		// rounds down to 2.67.
		return new BigDecimal(baseAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	final void calculate() {
		totalAmount = payAmount;
		reducedAmount = abateAmount;
		customerAccount = phone;
		// Discount, prepaid card and stored-value cards are read only for a registered member; for
		// anyone else those fields are left as they were.
		boolean member = customerAssets != null && Boolean.TRUE.equals(customerAssets.getIsRegisteredCustomer());
		if (member && customerAssets.getDiscountInfo() != null && customerAssets.getDiscountInfo().getDiscount() != null
				&& customerAssets.getDiscountInfo().getDiscount() > 0) {
			discountInfo = new DiscountInfo();
			discountInfo.rate = customerAssets.getDiscountInfo().getDiscount();
			discountInfo.name = customerAssets.getDiscountInfo().getDescription() == null ? ""
					: customerAssets.getDiscountInfo().getDescription();
		}
		if (member && customerAssets.getCustomerPrepaidCard() != null
				&& customerAssets.getCustomerPrepaidCard().getBalance() != null
				&& customerAssets.getCustomerPrepaidCard().getBalance() > 0) {
			prepaidCard = customerAssets.getCustomerPrepaidCard();
		}
		if (member && customerAssets.getExpenseCardList() != null && customerAssets.getExpenseCardList().size() > 0) {
			storedCards = new ArrayList(customerAssets.getExpenseCardList());
		}
		// Example: total 100, reduction 10, rate 8.5 gives base 90 and a discounted 90*8.5/10 =
		// 76.50, so discountAmount is 13.50 and the payable is 76.50. With no discount the payable
		// is 90 rounded to cents.
		double base = totalAmount - reducedAmount;
		discountAmount = discountInfo == null ? 0 : base - computeAmount(base * discountInfo.rate / 10.0, cardOption);
		payableAmount = computeAmount(base - discountAmount, cardOption);
		baseAmount = payableAmount;
		// The prepaid card is always used when the member has one with a positive balance.
		usePrepaidCard = prepaidCard != null;
		applyAmount(computeAmount(baseAmount, cardOption), cardOption);
	}

	/** Spreads the amount over the prepaid card (when used), the chosen stored-value card and cash. */
	final void applyAmount(double amount, int option) {
		cardOption = option;
		// The prepaid card pays first, up to its balance. Example: a balance of 50 against 76.50
		// leaves 26.50 for the stored-value card and cash.
		prepaidDeductAmount = usePrepaidCard && prepaidCard != null ? Math.min(prepaidCard.getBalance(), amount) : 0;
		double rest = amount - prepaidDeductAmount;
		storedCardDeductAmount = 0;
		storedCardName = "不使用储值卡";
		// Out-of-range options, including -1, and a missing card list leave only the prepaid card
		// and cash.
		if (storedCards != null && option >= 0 && option < storedCards.size()) {
			ExpenseCardListDTO card = (ExpenseCardListDTO) storedCards.get(option);
			storedCardName = card.getExpenseCardName();
			storedCardDeductAmount = Math.min(card.getExpenseCardTotalAmount(), rest);
		}
		// Continuing the example, a card holding 20 takes 20 of 26.50, leaving 6.50 to collect in
		// cash.
		inputAmount = computeAmount(rest - storedCardDeductAmount, option);
		// Any card deduction at all means the member's SMS code is needed before submitting.
		needSmsVerify = prepaidDeductAmount + storedCardDeductAmount > 0;
	}

	final String getCustomerType() {
		return customerAssets != null && Boolean.TRUE.equals(customerAssets.getIsRegisteredCustomer()) ? "会员" : "顾客";
	}

	/**
	 * The receipt to submit; payment is the cash the customer hands over (the amount to collect
	 * when empty), and what it exceeds that by is the change.
	 */
	final ReceiptsOrderSubmitDTO buildSubmitOrder(int authMethod, String payment) {
		// Text that doesn't parse as a number, including empty or null text, keeps this fallback.
		double paid = inputAmount;
		try {
			paid = Double.valueOf(payment);
		} catch (Exception e) {
			// No cash amount typed: the amount to collect is paid exactly.
		}
		ReceiptsOrderSubmitDTO dto = new ReceiptsOrderSubmitDTO();
		dto.setAuthMethod((byte) authMethod);
		dto.setPaymentType((byte) payType);
		dto.setCustomerPhoneNumberOrIdNumber(phone);
		if (customerAssets != null) {
			dto.setCustomerId(customerAssets.getCustomerId());
		}
		dto.setConsumerNumber(1);
		dto.setTotalAmount(totalAmount);
		if (discountInfo != null) {
			dto.setDiscount(discountInfo.rate);
		}
		// The receipt's discount covers both the coupon reduction and the member discount.
		dto.setDiscountAmount(reducedAmount + discountAmount);
		dto.setReceivableAmount(payableAmount);
		dto.setMergeCardPaymentAmount(prepaidDeductAmount + storedCardDeductAmount);
		dto.setPaymentAmount(paid);
		// Paying 10 against 6.50 to collect gives 3.50 change; paying less gives 0, never a
		// negative change.
		dto.setChangeAmount(paid > inputAmount ? paid - inputAmount : 0.0);
		dto.setGoodsDTOList(goodsList);
		return dto;
	}
}
