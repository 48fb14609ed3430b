/*
 * Starts at offset 0 with pageSize rows as page 1, so its result replaces the seat list.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

/**
 * The first page of seats.
 */
final class LoadSeatsTask extends LoadSeatPageTask {

	LoadSeatsTask(ActivityOrderSetting setting) {
		super(setting, 0, setting.pageSize, 1);
	}
}
