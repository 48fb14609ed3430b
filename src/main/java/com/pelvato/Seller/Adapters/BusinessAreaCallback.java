/*
 * Receives a chosen business area together with its image URLs and the row's database id.
 */
package com.pelvato.Seller.Adapters;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;

import java.util.ArrayList;

public interface BusinessAreaCallback {
	void onBusinessAreaSelected(BusinessAreaDTO businessArea,
			ArrayList<String> list, long rowId);
}
