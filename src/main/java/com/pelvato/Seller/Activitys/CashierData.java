/*
 * Holds the state of one checkout (totals, discounts, payment figures, customer and card details,
 * gift tokens and goods) and turns it into records. buildOrderRecord produces a local TradeRecord,
 * buildSubmitDto produces the submission DTO, and updateOrder stores a converted ReceiptsOrderDTO.
 * The calculation methods derive the card discount, the amount still owed and the prepaid-card
 * share from the current field values. Fields such as cardDiscountInfo, discountBase,
 * discountApplicable, partialPayment and prepaidCardEnabled must therefore be set before those
 * methods are called. The static helpers create local orders, write order logs and save DTOs
 * through LocalDataStore, and each opens its own store from the Context.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGifttokenDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderLogDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.PrepaidCardDiscountInfoDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Util.OrderStatus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CashierData implements Serializable {
	public String orderNumber; // 外部单号
	public double totalAmount; // 订单总金额
	public int points;
	public int pointsUsed;
	public HashMap couponMap;
	
	public long discountId;
	public long sellerId;
	public long storeId;
	public double extraAmount;
	
	/**
	 * Expected to hold CustomerGiftTokenDTO elements. toGiftTokenDtos casts each one, so any other
	 * element type fails there with a ClassCastException.
	 */
	public ArrayList giftTokens = new ArrayList();  // 礼券列表
	/**
	 * When null, calcDiscountAmount returns 0 and buildSubmitDto leaves the discount unset.
	 */
	public PrepaidCardDiscountInfoDTO cardDiscountInfo; // 打折卡折扣信息
	public double eraseAmount;    // 抹零金额
	public double changeAmount;   // 找零金额
	public double receivableAmount;  // 应收金额
	public double paymentAmount; // 实付金额
	/**
	 * Only checked for null, in updateOrder, where it decides whether goodsList is copied into the
	 * record.
	 */
	public HashMap paymentMap;
	/**
	 * Defaults to 1. buildSubmitDto sends it narrowed to a byte, while buildOrderRecord uses its
	 * own paymentType argument instead.
	 */
	public long paymentType = 1L;  //  主要的支付方式

	/**
	 * Only the part of the order above this amount is discounted by the card.
	 */
	public double discountBase;  // 打折卡的开始打折基数
	public String orderRemark;  // 备注
	public int consumerNumber;  // 消费人数
	public long customerId;  // 顾客Id
	public String customerIdNumber;  // 顾客手机号或身份证号
	public String customerPhone;
	public boolean prepaidCardEnabled;   //是否启用打折卡
	/**
	 * If discountApplicable is false, or partialPayment below is true, calcDiscountAmount returns
	 * 0.
	 */
	public boolean discountApplicable;   //折扣是否可用
	public boolean partialPayment;   //是否零头收款模式
	public CustomerPrepaidCardDTO prepaidCard; //储值卡信息
	public ArrayList goodsList = new ArrayList();   // 商品列表
	/**
	 * Controls whether buildSubmitDto reports a card payment share and whether hasPrepaidPayment
	 * counts the card balance.
	 */
	public boolean mergeCardPayment;   // 是否合并储值卡支付
	
	/**
	 * Inserts the trade and logs its creation under the text for the trade's own status. The log
	 * uses the id returned by the insert, and that id is also returned. trade.getOrderStatus()
	 * must not be null, because byteValue is called on it.
	 */
	public static long createOrder(TradeRecord trade, Context context) {
		LocalDataStore localStore = new LocalDataStore(context);
		long orderId = localStore.insertOrder(trade);
		String orderStatusStr = OrderStatus.getStatusText(trade.getOrderStatus().byteValue());
		addOrderLog(orderStatusStr, orderId, context, "订单已创建", true);
		return orderId;
	}
	
	/**
	 * Copies each customer gift token into an order gift-token DTO, field by field. A null or
	 * empty input gives null rather than an empty list, and callers pass that null on to the
	 * record or DTO.
	 */
	private static ArrayList toGiftTokenDtos(ArrayList giftTokens) {
		ArrayList studentDTOList = new ArrayList();
		if (giftTokens != null && giftTokens.size() > 0) {
			for (CustomerGiftTokenDTO studentDTO : (ArrayList<CustomerGiftTokenDTO>)giftTokens) {
				ReceiptsOrderGifttokenDTO tokenDto = new ReceiptsOrderGifttokenDTO();
				tokenDto.setNumber(studentDTO.getNumberCode());
				tokenDto.setDescription(studentDTO.getDescription());
				tokenDto.setName(studentDTO.getName());
				tokenDto.setImageUrl(studentDTO.getImageUrl());
				tokenDto.setGiftTokenId(studentDTO.getId());
				tokenDto.setValueAmount(studentDTO.getValueAmount());
				studentDTOList.add(tokenDto);
			}
		} else {
			studentDTOList = null;
		}
		return studentDTOList;
	}
	
	/**
	 * Passes the id to LocalDataStore.completeOrder. No log entry is written here.
	 */
	public static void deleteOrder(long orderId, Context context) {
		LocalDataStore localStore = new LocalDataStore(context);
		localStore.completeOrder(orderId);
	}
	
	/**
	 * Writes nothing unless a CustomerDTO is cached; its real name becomes the operator. With
	 * created set to true, the given orderId is logged directly. Otherwise the order is looked up
	 * first and the log uses its trade id, and no log is written if the order is not found. Both
	 * status fields get the same text.
	 */
	public static void addOrderLog(String statusStr, long orderId, Context context, String remark, boolean created) {
		CustomerDTO customerDto = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(context));
		LocalDataStore localStore = new LocalDataStore(context);
		if (customerDto != null) {
			if (created) {
				ReceiptsOrderLogDTO logDto = new ReceiptsOrderLogDTO();
				logDto.setOperator(customerDto.getRealName());
				logDto.setOrderStatus(statusStr);
				logDto.setChangedStatus(statusStr);
				logDto.setCreatedTime(new Date(System.currentTimeMillis()));
				logDto.setOrderId(orderId);
				logDto.setRemark(remark);
				localStore.insertOrderLog(logDto);
			} else {
				TradeRecord order = localStore.findOrderByOrderId(orderId);
				if (order != null) {
					ReceiptsOrderLogDTO logDto = new ReceiptsOrderLogDTO();
					logDto.setOperator(customerDto.getRealName());
					logDto.setOrderStatus(statusStr);
					logDto.setChangedStatus(statusStr);
					logDto.setCreatedTime(new Date(System.currentTimeMillis()));
					logDto.setOrderId(order.getTradeId());
					logDto.setRemark(remark);
					localStore.insertOrderLog(logDto);
				}
			}
		}
	}
	
	/**
	 * Wraps the single DTO in a one-element list to match what saveOrders takes.
	 */
	public static void uploadOrder(ReceiptsOrderDTO receiptsOrderDto, Context context) {
		LocalDataStore localStore = new LocalDataStore(context);
		ArrayList orders = new ArrayList();
		orders.add(receiptsOrderDto);
		localStore.saveOrders(orders);
	}
	
	/**
	 * The discount is in tenths: 8 means the customer pays 80 percent of the part above
	 * discountBase. Example: order 100, discountBase 20 and discount 8 give discountTotal 80, a
	 * payable 64.00 after rounding half up to cents, and a discount of 16. The result is 0 when
	 * there is no card info, when the order is below discountBase, when the discount is 0 or -1,
	 * when the discount does not apply, or in partial payment mode.
	 */
	public final double calcDiscountAmount(double orderAmount) {
		double discountedAmount = 0;
		if (cardDiscountInfo != null) {
			double discountTotal = orderAmount - discountBase;
			if (discountTotal >= 0) {
				double discount = cardDiscountInfo.getDiscount();
				if (discount == 0 || discount == -1 || !discountApplicable || partialPayment) {
					discountedAmount = 0;
				} else {
					double temp = discountTotal * (discount / 10.0);
					discountedAmount = discountTotal - new BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}
		} 
		return discountedAmount;
	}
	
	/**
	 * Returns what is still owed after cash and the card discount, and never goes below 0. Order
	 * 100, cash 50 and a discount of 16 give 34; cash of 120 gives 0.
	 */
	public final double calcChange(double cash, double orderAmount) {
		double change = orderAmount - cash - calcDiscountAmount(orderAmount);
		if (change >= 0) {
			return change;
		} else {
			return 0;
		}
	}

	
	/**
	 * The card covers the smaller of its balance and the amount, so a balance of 30 against 50
	 * gives 30. The result is 0 when prepaid card use is off or no card is given.
	 */
	public final double calcCardPayment(double amount, CustomerPrepaidCardDTO prepaidCard) {
		if (this.prepaidCardEnabled && prepaidCard != null) {
			double balance = prepaidCard.getBalance();
			return balance > amount ? amount : balance;
		}else{
			return 0;
		}
	}
	
	/**
	 * Uses the stored prepaidCard. A receivable of 50 leaves 20 with a balance of 30, and 0 with a
	 * balance of 80.
	 */
	public final double calcPayableAfterCard(double receivable) {
		double cardPay = calcCardPayment(receivable, this.prepaidCard);
		return receivable - cardPay;
	}

	/**
	 * Fields go into TradeRecord slots under other names: storeId goes to sellerId, discountId to
	 * storeId, sellerId to buyerId, customerIdNumber to sourceName, the sourceName argument to
	 * address, and orderNumber to sellerName. Code that reads the record must use the same
	 * mapping.
	 */
	public final TradeRecord buildOrderRecord(long paymentType, String sourceName) {
		TradeRecord orderRecord = new TradeRecord();
		orderRecord.setSellerId(storeId);
		orderRecord.setSourceName(customerIdNumber);
		orderRecord.setAddress(sourceName);
		orderRecord.setCreatedAt(new Date(System.currentTimeMillis()));
		
		orderRecord.setBalance(totalAmount);  //total
		// The discount is recomputed from totalAmount at build time, so it reflects the card
		// settings at that moment.
		orderRecord.setFee2(calcDiscountAmount(totalAmount));  //discount
		orderRecord.setTotalFee(eraseAmount); // 抹零
		// In partial mode the receivable is the full total, and any overpayment is stored as the
		// odd amount. Example: total 95, paid 100 gives payFee 100 and changeAmount 5. Paying up to
		// the total records payFee as the total and 0.
		if (partialPayment) {
			orderRecord.setPrepaid(totalAmount); //receivable
			if (paymentAmount <= totalAmount) {
				orderRecord.setPayFee(totalAmount);
				orderRecord.setChangeAmount(0.0);
			} else {
				orderRecord.setPayFee(paymentAmount); // pay
				orderRecord.setChangeAmount(paymentAmount - totalAmount); // lingtou
			}
		} else {
			orderRecord.setPrepaid(receivableAmount); //receivable
			orderRecord.setPayFee(paymentAmount); // pay
			orderRecord.setChangeAmount(changeAmount);
		}
		// Uses the paymentType argument, not the field, narrowed to a byte.
		orderRecord.setCardType((byte) paymentType);
		orderRecord.setFee3(0.0);
		// consumerNumber goes to quantity. quantity2 and quantity3 later take pointsUsed and
		// points.
		orderRecord.setQuantity(consumerNumber); //people
		orderRecord.setRemark(orderRemark);
		orderRecord.setSellerName(orderNumber);
		orderRecord.setStoreId(discountId);
		orderRecord.setUpdatedAt(new Date(System.currentTimeMillis()));
		orderRecord.setItemList(goodsList);
		orderRecord.setRatio2(extraAmount);
		// enabled records whether partial payment mode was on.
		orderRecord.setEnabled(partialPayment);
		orderRecord.setFrozen(false);
		// Every record built here starts with status code 3.
		orderRecord.setOrderStatus((byte)3);
		orderRecord.setQuantity2(pointsUsed);
		orderRecord.setQuantity3(points);
		orderRecord.setBuyerId(sellerId);
		return orderRecord;
	}
	
	/**
	 * The converted record gets the local goods list only when both goodsList and paymentMap are
	 * non-null. It gets the gift tokens whenever giftTokens is non-null, and an empty token list
	 * becomes null. The result is written through insertOrder.
	 */
	public final void updateOrder(ReceiptsOrderDTO receiptsOrder, Context context) {
		TradeRecord orderRecord = ReceiptsOrderConverter.toEntity(receiptsOrder);
		if (goodsList != null && paymentMap != null) {
			orderRecord.setItemList(goodsList);
		}
		if (giftTokens != null) {
			orderRecord.setCouponList(toGiftTokenDtos(giftTokens));
		}
		LocalDataStore localStore = new LocalDataStore(context);
		localStore.insertOrder(orderRecord);
	}
	
	/**
	 * Assembles the submission from the current fields and recomputes the card share and the
	 * discount rather than reading stored values.
	 */
	public final ReceiptsOrderSubmitDTO buildSubmitDto(int authMethod, String remark) {
		ReceiptsOrderSubmitDTO submitDto = new ReceiptsOrderSubmitDTO();
		submitDto.setAuthMethod((byte)authMethod);
		submitDto.setReceivableAmount(receivableAmount);
		submitDto.setConsumerNumber(consumerNumber);
		submitDto.setCustomerId(customerId);
		// The customer identifier is customerPhone if set, then customerIdNumber, and otherwise
		// null.
		if(!StringUtil.isEmpty(this.customerPhone)){
			submitDto.setCustomerPhoneNumberOrIdNumber(customerPhone);
		}else if(!StringUtil.isEmpty(customerIdNumber)){
			submitDto.setCustomerPhoneNumberOrIdNumber(customerIdNumber);
		}else{
			submitDto.setCustomerPhoneNumberOrIdNumber(null);
		}
		submitDto.setSellerId(sellerId);
		// The share goes through calcCardPayment, so it is the smaller of the card balance and
		// receivableAmount. It is 0 when prepaidCardEnabled is false or no card is set.
		if(mergeCardPayment){
			double cardPayment = calcCardPayment(receivableAmount, this.prepaidCard);
			submitDto.setMergeCardPaymentAmount(cardPayment);  //计算储值卡可支付的金额
		}else{
			submitDto.setMergeCardPaymentAmount(0.0); 
		}
		submitDto.setDescription(remark); // remark
		if(cardDiscountInfo != null){
			submitDto.setDiscount(cardDiscountInfo.getDiscount());
		}
		submitDto.setDiscountAmount(calcDiscountAmount(totalAmount)); // discountFee
		submitDto.setGifttokenDTOList(toGiftTokenDtos(giftTokens));
		submitDto.setGoodsDTOList(goodsList);
		// A negative total is sent as 0, so -5 becomes 0.0.
		if (totalAmount < 0) {
			submitDto.setTotalAmount(0.0); // 打折前的商品总金额
		} else {
			submitDto.setTotalAmount(totalAmount); // 打折前的商品总金额
		}
		submitDto.setPaymentType((byte)paymentType);
		submitDto.setEraseAmount(eraseAmount);
		submitDto.setChangeAmount(changeAmount);
		if (mergeCardPayment && this.prepaidCard != null) {
			if (partialPayment) {
				submitDto.setPaymentAmount(paymentAmount);
			} else {
				submitDto.setPaymentAmount(paymentAmount);
			}
		} else {
			submitDto.setPaymentAmount(paymentAmount);
		}
		return submitDto;
	}
	
	public final boolean hasPrepaidPayment() {
		if (prepaidCardEnabled) {
			// Because && binds tighter than ||, this is true for any of: a card discount above 0,
			// at least one gift token, or a positive card balance with mergeCardPayment on. All
			// three apply only while prepaidCardEnabled is set.
			if (cardDiscountInfo != null && cardDiscountInfo.getDiscount() > 0 || giftTokens != null
					&& giftTokens.size() > 0 || prepaidCard != null && prepaidCard.getBalance() > 0
					&& mergeCardPayment) {
				return true;
			}
		}
		return false;
	}
}
