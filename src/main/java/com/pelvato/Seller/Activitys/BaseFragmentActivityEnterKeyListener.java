/*
 * Gives BaseFragmentActivity the same Enter handling: when the input method is active it hides the
 * soft keyboard, and it consumes the Enter key.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BaseFragmentActivityEnterKeyListener implements View.OnKeyListener {
	final BaseFragmentActivity activity;

	BaseFragmentActivityEnterKeyListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Any key other than Enter leaves this false, so normal typing and navigation pass through
		// to the view.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager inputManager = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager.isActive()) {
				// Flag 0 requests a plain hide with no extra conditions; the token comes from the
				// application window holding the view.
				inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
						0);
			}

			handled = true;
		}
		return handled;
	}

}
