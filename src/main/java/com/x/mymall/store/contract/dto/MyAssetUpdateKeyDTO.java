/*
 * Groups string keys as public constants, one per kind of asset update. The class has no instance
 * state, so serializing an instance carries nothing beyond the class itself.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

public class MyAssetUpdateKeyDTO implements Serializable {

	private static final long serialVersionUID = 6389424411092179873L;

	public static final String key_newBusinessArea = "AssetUpdate_newBusinessArea";

	public static final String key_newCompletedTrade = "AssetUpdate_newCompletedTrade";

	public static final String key_newGiftToken = "AssetUpdate_newGiftToken";

	public static final String key_newMyStore = "AssetUpdate_newStore";

	public static final String key_newPendingTrade = "AssetUpdate_newPendingTrade";

	public static final String key_newPrepaidCard = "AssetUpdate_newPrepaidCard";
}
