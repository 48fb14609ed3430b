package com.pelvato.Seller.Activitys;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the support fragments hosted by the app's fragment activities. Subclasses set themselves
 * as the click listener of their views and call super.onClick first.
 */
public class BaseFragement extends Fragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
