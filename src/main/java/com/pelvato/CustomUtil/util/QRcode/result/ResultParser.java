/*
 * Wraps ZXing's generic parse of a result. For an intent with the batch action, it also hands the
 * raw text to the fragment and resumes scanning before returning. Any other action, or a null
 * intent, only parses.
 */
package com.pelvato.CustomUtil.util.QRcode.result;

import android.content.Intent;

import com.google.zxing.Result;
import com.pelvato.CustomUtil.util.QRcode.CaptureFragment;

/**
 * Reads a code decoded in the scan tab. In batch mode (the cashier's) its text is looked up as a
 * goods code and scanning goes on.
 */
public final class ResultParser {
	private ResultParser() {
	}

	public static ParsedResult parse(CaptureFragment fragment, Result result, Intent source) {
		ParsedResult parsed = new ParsedResult(com.google.zxing.client.result.ResultParser.parseResult(result));
		if (source != null && "batch_scann".equals(source.getAction())) {
			// The raw decoded text is used, not the display text, and it is handled before
			// scanning resumes.
			fragment.handleScannedCode(result.getText());
			fragment.resumeScanning();
		}
		return parsed;
	}
}
