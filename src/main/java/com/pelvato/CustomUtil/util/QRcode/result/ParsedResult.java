/*
 * Wraps ZXing's parsed result. getDisplayText removes every carriage return, so "a\r\nb" shows as
 * "a\nb".
 */
package com.pelvato.CustomUtil.util.QRcode.result;

/**
 * What the scan tab shows of a decoded code: ZXing's reading of it, line breaks without
 * carriage returns.
 */
public final class ParsedResult {
	private final com.google.zxing.client.result.ParsedResult parsed;

	/**
	 * Package-private: only ResultParser.parse creates one.
	 */
	ParsedResult(com.google.zxing.client.result.ParsedResult parsed) {
		this.parsed = parsed;
	}

	public CharSequence getDisplayText() {
		return parsed.getDisplayResult().replace("\r", "");
	}
}
