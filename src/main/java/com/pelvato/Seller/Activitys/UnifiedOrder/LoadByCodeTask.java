/*
 * Unboxes the number and otherwise behaves exactly as its parent.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

/**
 * Loads the open order with this number, as LoadOrderTask2 does.
 */
final class LoadByCodeTask extends LoadOrderTask2 {

	LoadByCodeTask(ActivityOrderLog log, Integer code) {
		super(log, code.intValue());
	}
}
