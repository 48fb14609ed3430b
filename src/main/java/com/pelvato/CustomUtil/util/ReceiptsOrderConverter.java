/*
 * Two field-by-field copies between ReceiptsOrderDTO and TradeRecord that mirror each other: each
 * DTO field goes into one TradeRecord field and comes back from that same field. The pairs mostly
 * have unrelated names, so adding a field means adding the same pair in both methods. toEntity
 * also copies the goods and gift-token lists and sets two flags that toDTO never reads back.
 */
package com.pelvato.CustomUtil.util;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;

import java.util.ArrayList;

/**
 * Maps a server receipt onto TradeRecord's generic fields and back, by the columns that
 * LocalDataStore.insertOrder writes each field to (order_id from shopId, store_id from sellerId
 * and so on). A receipt from the server counts as uploaded; a null input gives null.
 */
public class ReceiptsOrderConverter {

	public static TradeRecord toEntity(ReceiptsOrderDTO dto) {
		if (dto == null) {
			return null;
		}
		TradeRecord r = new TradeRecord();
		r.setTradeId(dto.getLocalId());
		// The server id goes to shopId and the local id to tradeId.
		r.setShopId(dto.getId());
		// The names cross here: buyerId holds the seller id, and sellerId holds the store id.
		r.setBuyerId(dto.getSellerId());
		r.setSellerId(dto.getStoreId());
		// The store name lives in remark, while storeName further down holds the invoice number.
		r.setRemark(dto.getStoreName());
		r.setOperatorId(dto.getCustomerId());
		r.setSourceName(dto.getCustomerPhoneNumber());
		r.setSourceCode(dto.getCustomerIdNumber());
		r.setRefId(dto.getPrepaidCardId());
		r.setContact(dto.getSerialNumber());
		r.setAddress(dto.getDescription());
		r.setCreatedAt(dto.getCreatedTime());
		r.setCashbackFee(dto.getDiscount());
		// customerCount carries the discount info id.
		r.setCustomerCount(dto.getDiscountInfoId());
		r.setBalance(dto.getTotalAmount());
		r.setPrepaid(dto.getReceivableAmount());
		r.setRebate(dto.getOtherReceivableAmount());
		r.setFee1(dto.getActuallyAmount());
		r.setFee2(dto.getDiscountAmount());
		r.setFee3(dto.getPreferenceTotalAmount());
		r.setQuantity(dto.getConsumerNumber());
		r.setRatio(dto.getGifttokenTotalAmount());
		r.setQuantity2(dto.getGifttokenCount());
		r.setRatio2(dto.getGoodsTotalAmount());
		r.setQuantity3(dto.getGoodsCount());
		r.setRatio3(dto.getMergeCardPaymentAmount());
		r.setTotalFee(dto.getEraseAmount());
		r.setChangeAmount(dto.getChangeAmount());
		r.setPayFee(dto.getPaymentAmount());
		r.setCardType(dto.getPaymentType());
		r.setCardName(dto.getPaymentProvider());
		r.setCardCode(dto.getPaymentMessage());
		r.setCardCreateTime(dto.getPaymentTime());
		r.setCardStatus(dto.getAuthMethod());
		r.setCardLevel(dto.getOutTradeId());
		// storeId holds the operator id and sellerName the operator's name.
		r.setStoreId(dto.getOperatorId());
		r.setSellerName(dto.getOperatorName());
		r.setStoreName(dto.getInvoiceNo());
		r.setStoreCode(dto.getPostscript());
		r.setOrderStatus(dto.getStatus());
		r.setOrderTime(dto.getFinishedTime());
		// count carries the receipt's version.
		r.setCount(dto.getVersion());
		// The four revoke fields go to customerId, customerName, customerPhone and registerTime.
		r.setCustomerId(dto.getRevokeOperatorId());
		r.setCustomerName(dto.getRevokeOperatorName());
		r.setCustomerPhone(dto.getRevokeRemark());
		r.setRegisterTime(dto.getRevokeTime());
		// A null list leaves the record's list at whatever TradeRecord holds by default.
		if (dto.getGoodsDTOList() != null) {
			// A new list, so later changes to the DTO's list do not reach the record.
			r.setItemList(new ArrayList(dto.getGoodsDTOList()));
		}
		if (dto.getGifttokenDTOList() != null) {
			r.setCouponList(new ArrayList(dto.getGifttokenDTOList()));
		}
		// Set on every converted receipt. toDTO reads neither flag, so they do not survive a round
		// trip.
		r.setFrozen(true);
		r.setEnabled(false);
		return r;
	}

	public static ReceiptsOrderDTO toDTO(TradeRecord r) {
		if (r == null) {
			return null;
		}
		ReceiptsOrderDTO dto = new ReceiptsOrderDTO();
		dto.setLocalId(r.getTradeId());
		dto.setId(r.getShopId());
		// Reverses the crossing in toEntity: the DTO's sellerId comes from buyerId and its storeId
		// from sellerId.
		dto.setSellerId(r.getBuyerId());
		dto.setStoreId(r.getSellerId());
		dto.setStoreName(r.getRemark());
		dto.setCustomerId(r.getOperatorId());
		dto.setCustomerPhoneNumber(r.getSourceName());
		dto.setCustomerIdNumber(r.getSourceCode());
		dto.setPrepaidCardId(r.getRefId());
		dto.setSerialNumber(r.getContact());
		dto.setDescription(r.getAddress());
		dto.setCreatedTime(r.getCreatedAt());
		dto.setDiscount(r.getCashbackFee());
		dto.setDiscountInfoId(r.getCustomerCount());
		dto.setTotalAmount(r.getBalance());
		dto.setReceivableAmount(r.getPrepaid());
		dto.setOtherReceivableAmount(r.getRebate());
		dto.setActuallyAmount(r.getFee1());
		dto.setDiscountAmount(r.getFee2());
		dto.setPreferenceTotalAmount(r.getFee3());
		dto.setConsumerNumber(r.getQuantity());
		dto.setGifttokenTotalAmount(r.getRatio());
		dto.setGifttokenCount(r.getQuantity2());
		dto.setGoodsTotalAmount(r.getRatio2());
		dto.setGoodsCount(r.getQuantity3());
		dto.setMergeCardPaymentAmount(r.getRatio3());
		dto.setEraseAmount(r.getTotalFee());
		dto.setChangeAmount(r.getChangeAmount());
		dto.setPaymentAmount(r.getPayFee());
		dto.setPaymentType(r.getCardType());
		dto.setPaymentProvider(r.getCardName());
		dto.setPaymentMessage(r.getCardCode());
		dto.setPaymentTime(r.getCardCreateTime());
		dto.setAuthMethod(r.getCardStatus());
		dto.setOutTradeId(r.getCardLevel());
		// operatorId comes from storeId and invoiceNo from storeName, matching toEntity.
		dto.setOperatorId(r.getStoreId());
		dto.setOperatorName(r.getSellerName());
		dto.setInvoiceNo(r.getStoreName());
		dto.setPostscript(r.getStoreCode());
		dto.setStatus(r.getOrderStatus());
		dto.setFinishedTime(r.getOrderTime());
		dto.setVersion(r.getCount());
		dto.setRevokeOperatorId(r.getCustomerId());
		dto.setRevokeOperatorName(r.getCustomerName());
		dto.setRevokeRemark(r.getCustomerPhone());
		dto.setRevokeTime(r.getRegisterTime());
		// Both lists are passed as the getters return them, with no copy here, so the DTO and the
		// record may share them.
		dto.setGoodsDTOList(r.getItemList());
		dto.setGifttokenDTOList(r.getCouponList());
		return dto;
	}
}
