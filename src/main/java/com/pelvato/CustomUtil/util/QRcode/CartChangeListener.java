package com.pelvato.CustomUtil.util.QRcode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Told by the scanner fragment when its batch of scanned goods grows or shrinks: the goods'
 * local ids and their counts.
 */
public interface CartChangeListener {
	void onCodesAdded(HashSet codes, HashMap codeMap);

	void onCodesRemoved(HashSet codes, HashMap codeMap);
}
