/*
 * Turns either an intent's extras or a URI's query into a set of barcode formats. Both entry
 * points collect a list of format names and a mode string. parse then picks the named formats if
 * every name is valid, otherwise the mode's preset set, otherwise null. The preset sets are shared
 * mutable static EnumSets, so a caller that changes the returned set changes it for every later
 * scan.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads which barcode formats to look for from a scan intent ("SCAN_MODE" or "SCAN_FORMATS") or a
 * scan link (its "SCAN_MODE"/"SCAN_FORMATS" query parameters).
 */
final class FormatParser {

	/**
	 * Splits without trimming: "QR_CODE, EAN_13" yields " EAN_13", which valueOf rejects.
	 */
	private static final Pattern COMMA = Pattern.compile(",");

	static final Collection<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14);
	static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
			BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.CODE_39,
			BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
	static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

	private FormatParser() {
	}

	static Collection<BarcodeFormat> parseFromIntent(Intent intent) {
		List<String> formats = null;
		String scanFormats = intent.getStringExtra("SCAN_FORMATS");
		if (scanFormats != null) {
			// For example "QR_CODE,EAN_13" becomes the list [QR_CODE, EAN_13].
			formats = Arrays.asList(COMMA.split(scanFormats));
		}
		return parse(formats, intent.getStringExtra("SCAN_MODE"));
	}

	static Collection<BarcodeFormat> parseFromUri(Uri uri) {
		// Only a single parameter value is split on commas. Repeated parameters such as
		// SCAN_FORMATS=A&SCAN_FORMATS=B are kept as they are, one name each.
		List<String> formats = uri.getQueryParameters("SCAN_FORMATS");
		if (formats != null && formats.size() == 1 && formats.get(0) != null) {
			formats = Arrays.asList(COMMA.split(formats.get(0)));
		}
		return parse(formats, uri.getQueryParameter("SCAN_MODE"));
	}

	/**
	 * Named formats win over a mode; with neither the result is null (the decoder's default).
	 */
	private static Collection<BarcodeFormat> parse(List<String> formats, String mode) {
		// A null or empty list skips straight to the mode.
		if (formats != null && !formats.isEmpty()) {
			Collection<BarcodeFormat> result = EnumSet.noneOf(BarcodeFormat.class);
			try {
				for (String format : formats) {
					// valueOf needs the exact enum name, case included. One bad name throws and
					// discards the whole list, including names already added.
					result.add(BarcodeFormat.valueOf(format));
				}
				return result;
			} catch (IllegalArgumentException iae) {
				// an unknown name: fall back to the mode
			}
		}
		if ("PRODUCT_MODE".equals(mode)) {
			return PRODUCT_FORMATS;
		}
		if ("ONE_D_MODE".equals(mode)) {
			return ONE_D_FORMATS;
		}
		if ("QR_CODE_MODE".equals(mode)) {
			return QR_CODE_FORMATS;
		}
		if ("DATA_MATRIX_MODE".equals(mode)) {
			return DATA_MATRIX_FORMATS;
		}
		// A null or unrecognised mode string ends here.
		return null;
	}
}
