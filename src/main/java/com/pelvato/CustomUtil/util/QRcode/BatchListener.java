package com.pelvato.CustomUtil.util.QRcode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Told by the scan tab's list when a scan adds goods: the scanned local ids and their counts.
 */
interface BatchListener {
	void onCodesAdded(HashSet codes, HashMap codeMap);
}
