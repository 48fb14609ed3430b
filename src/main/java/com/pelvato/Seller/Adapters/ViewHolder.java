/*
 * Caches the child views of one inflated list row so getView can rebind a recycled row without
 * looking them up again.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder
{
  public CheckBox checkBox;

  public TextView nameText;

  public TextView priceText;

  public TextView usedCountText;

  public TextView barcodeText;

  public TextView skuText;

  public ImageView minusButton;

  public ImageView plusButton;

  public LinearLayout container;

  ImageView imageView;
}
