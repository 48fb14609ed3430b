/*
 * Handles a click on a whole gift token row by flipping its checkbox. The flip fires the
 * checkbox's own change listener, so the adapter's selection is updated there and not here.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.StringUtil;

final class GiftTokenRowClickListener implements View.OnClickListener
{
	final GiftTokenAdapter3 adapter;
	final CheckBox checkBox;
	final CustomerGiftTokenDTO token;
	
	GiftTokenRowClickListener(GiftTokenAdapter3 adapter,
							  CheckBox checkBox,
							  CustomerGiftTokenDTO token)
	{
		this.adapter	= adapter;
		this.checkBox	= checkBox;
		this.token		= token;
	}

	public final void onClick(View view)
	{
		// Uses the same rule as the adapter's checkbox visibility. Sms verify mode lets every row
		// toggle; otherwise only pre-selected tokens toggle, and any other token shows a short
		// toast instead.
		if(!StringUtil.isEmpty(this.adapter.verifyMode) && this.adapter.verifyMode.equals("verify_with_sms"))
        {
	       this.checkBox.setChecked(this.checkBox.isChecked() ? false : true);
        }
		else
		{
			if (token.isPreSelected())
			{
				this.checkBox.setChecked(this.checkBox.isChecked() ? false : true);
			}
			else
			{
				Toast.makeText(this.adapter.context, "只有预选券才能回收哦", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
