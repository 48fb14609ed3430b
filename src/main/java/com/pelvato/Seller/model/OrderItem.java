/*
 * Mutable row holder that pairs a type code with its UnifiedOrderDetailDTO.
 */
package com.pelvato.Seller.model;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;

/**
 * A row of an order's list: type 1 is the time a batch of goods was added, type 2 a goods line.
 */
public class OrderItem {
	public int type;
	public UnifiedOrderDetailDTO detail;
}
