/*
 * Click handler that empties the given EditText when its view is tapped; the DialogHelper
 * reference is stored but not read here.
 */
package com.pelvato.CustomUtil.views;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener
{
	final DialogHelper owner;
	final EditText inputField;
	ClearTextClickListener(DialogHelper dh, EditText text)
	{
		owner = dh;
		inputField = text;
	}

	public final void onClick(View v)
	{
		inputField.setText("");
	}
}
