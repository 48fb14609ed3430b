package com.pelvato.CustomUtil.util.QRcode;

/** Represents the source of this scanning intent. */
enum ScanMode {
	/** Started by a SCAN intent action. */
	NATIVE_APP_INTENT,
	/** Started from a Google product search scan URL. */
	PRODUCT_SEARCH_LINK,
	/** Started from a zxing scan link, possibly carrying a return URL. */
	ZXING_LINK,
	/** No source. */
	NONE;
}
