package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;

/**
 * A goods line of the order asks for more (actionCode 0) or some back (1); detail is the new line.
 */
interface OrderItemListener {

	/**
	 * Implemented by the screen that receives the goods lines built by the order rows, together
	 * with the chosen action.
	 */
	void onDetailAction(UnifiedOrderDetailDTO detail, int actionCode);
}
