/*
 * Callback that receives GoodsSelectAdapter's selected count after each change.
 */
package com.pelvato.Seller.Adapters;

public abstract interface OnSelectCountListener
{
    public abstract void onCountChanged(int count);
}
