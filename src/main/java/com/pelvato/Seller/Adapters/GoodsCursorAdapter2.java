/*
 * Binds rows of a goods Cursor to list items showing barcode, name, price, cost price, SKU and a
 * rounded thumbnail, with an optional check mode for multi-selection. Each read first calls
 * moveToPosition on the one shared cursor, so getItem returns that cursor itself, valid only until
 * it is moved again. In check mode each row gets a CheckChangeListener that edits checkedIds.
 * Every row's click goes to a GoodsClickListener that either toggles the checkbox or opens the
 * goods detail screen, and both listeners read this adapter's package-private fields directly.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.io.File;
import java.util.HashSet;

/**
 * 商品cursor adapter
 *
 */
public final class GoodsCursorAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * Built with the default icon passed twice and a Universal Image Loader RoundedBitmapDisplayer
     * with a corner radius of 10.
     */
    private ImageDisplayer imageFetcher;
    private BitmapUtil thumbnailHelper;
    private Cursor cursor;

    /**
     * Package-private so GoodsClickListener can read it on each tap.
     */
    boolean checkMode;
    /**
     * Ids of checked goods as boxed longs. The set stays null until the first row is checked and
     * keeps its contents across setCheckMode and swapCursor until clearChecked.
     */
    HashSet checkedIds;

    /**
     * Once disableClick sets this to false, getView stops attaching new click listeners; rows that
     * already had one keep it.
     */
    private boolean clickEnabled = true;


    public GoodsCursorAdapter2(Activity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
        imageFetcher = new ImageDisplayer(context, R.drawable.icon_default_image, R.drawable.icon_default_image,
                new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10));
        thumbnailHelper = new BitmapUtil();
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Replaces the cursor without closing the old one or refreshing the list, unlike swapCursor.
     */
    public void setCursor(Cursor newCursor) {
        cursor = newCursor;
    }


    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    public HashSet getCheckedIds() {
        return checkedIds;
    }

    /**
     * Closes the previous cursor, so callers must not use it afterwards; a null newCursor empties
     * the list.
     */
    public void swapCursor(Cursor newCursor) {
        if (cursor != null) {
            cursor.close();
        }
        
        cursor = newCursor;
        notifyDataSetChanged();
    }
    
    public void clearChecked() {
        if (checkedIds != null) {
            checkedIds.clear();
        }
    }
    
    /**
     * disable item click.
     */
    public void disableClick() {
        clickEnabled = false;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        if (cursor == null) {
            return null;
        }
        // The returned object is the moved cursor, so its values reflect this position only until
        // the next positioned call, such as the next getView.
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        if (cursor == null) {
            return -1;
        }
        cursor.moveToPosition(position);
        // The cursor must contain an _id column; the same column supplies the ids that the click
        // and check listeners receive.
        return cursor.getLong(cursor.getColumnIndex("_id"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        if (convertView == null) {
            holder = new GoodsViewHolder(this);

            convertView = inflater.inflate(R.layout.listitem_add_goods, null);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.barcodeView = (TextView) convertView.findViewById(R.id.barCode);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.costPriceView = (TextView) convertView.findViewById(R.id.costPrice);
            holder.skuView = (TextView) convertView.findViewById(R.id.sku_number);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        CheckBox checkBox = holder.checkBox;

        TextView barcodeView = holder.barcodeView;
        TextView nameView = holder.nameView;
        TextView priceView = holder.priceView;
        final TextView costPriceView = holder.costPriceView;
        TextView skuView = holder.skuView;
        ImageView imageView = holder.imageView;

        // All values below are read at this position, so the cursor must hold the online_goods_*
        // columns and _id.
        cursor.moveToPosition(position);
        
        String barCode = cursor.getString(cursor.getColumnIndex("online_goods_barcode"));
        if (!StringUtil.isEmpty(barCode)) {
            barcodeView.setText(barCode);
        } else {
            barcodeView.setText("无条码");
        }

        String goodsName = cursor.getString(cursor.getColumnIndex("online_goods_name"));
        nameView.setText(goodsName);

        Double price = cursor.getDouble(cursor.getColumnIndex("online_goods_price"));
        if (price != null) {
            priceView.setText("￥" + StringUtil.format(price));
        } else {
            priceView.setText("￥0");
        }

        String skuNumber = cursor.getString(cursor.getColumnIndex("online_goods_sku_number"));
        if (!StringUtil.isEmpty(skuNumber)) {
            skuView.setText("SKU: " + skuNumber);
        } else {
            skuView.setText("SKU: 无");
        }

        Double costPrice = cursor.getDouble(cursor.getColumnIndex("online_goods_cost_price"));
        if (costPrice != null) {
            costPriceView.setText("成本价 " + StringUtil.format(costPrice));
        } else {
            costPriceView.setText("成本价 无");
        }

        String imagePath = cursor.getString(cursor.getColumnIndex("online_goods_image"));
        Log.e("PC", imagePath + "----" + position);
        // Resetting to the default icon before loading keeps a recycled row from showing the
        // previous goods image until the new one arrives.
        imageView.setImageBitmap(null);
        imageView.setImageResource(R.drawable.icon_default_image);
        if (imagePath != null) {
            File image = new File(imagePath);
            if (image.exists()) {
                imageFetcher.display("file://" + image.getAbsolutePath(), imageView, null);
            } else {
                imageFetcher.display(imagePath, imageView, null);
            }
        }

        // 勾选状态的变化
        if (checkMode == true) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The listener and checked state are rebound only in check mode; outside it the checkbox
        // is hidden.
        if (checkMode == false) {
            // ignore
        } else {
            final long goodsId = cursor.getLong(cursor.getColumnIndex("_id"));
            // The listener is replaced before setChecked, so restoring the state updates the set
            // under this row's id rather than the id the recycled row held before.
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, goodsId));
            // A null checkedIds counts as nothing checked.
            if (checkedIds == null ? false : checkedIds.contains(goodsId)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        final long goodsId = cursor.getLong(cursor.getColumnIndex("_id"));
        if (clickEnabled) {
            convertView.setOnClickListener(new GoodsClickListener(this, checkBox, goodsId));
        }
        return convertView;
    }
}
