/*
 * Called by GoodsListAdapter.removeGoods after a row is gone, with the adapter's own set and map
 * rather than copies.
 */
package com.pelvato.CustomUtil.util.QRcode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Told by the scan tab's list when a row is deleted: the scanned local ids and counts left.
 */
interface ItemActionListener {
	void onCodesRemoved(HashSet codes, HashMap codeMap);
}
