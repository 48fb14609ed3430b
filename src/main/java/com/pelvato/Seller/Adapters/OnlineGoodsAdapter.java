/*
 * Shows goods rows read from a database Cursor, grouped under category headers. getView moves the
 * cursor to the row, compares its online_goods_categoryid with the previous row's to decide
 * whether the header shows, looks the category name up in LocalDataStore, and fills name, image
 * and price. getItem, getItemId and getView all move the same cursor, so its position is only
 * meaningful right after one of these calls. A header appears wherever the id differs from the row
 * above, so grouping depends on the cursor being ordered by category.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;

public final class OnlineGoodsAdapter extends BaseAdapter {
    private Cursor cursor;
    private Context context;
    private LayoutInflater inflater;
    private LocalDataStore categoryManager;
    private ImageDisplayer imageLoader;

    /**
     * Read from the cursor once, in the constructor; getCount returns this cached value, and it
     * stays 0 for a null cursor.
     */
    private int count;
    private long lastId = -2;

    public OnlineGoodsAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
        this.context = context;
        inflater = LayoutInflater.from(context);
        categoryManager = new LocalDataStore(context);
        // Failed loads fall back to bg_load_fail, and images are drawn with a 2-pixel corner
        // radius by RoundedBitmapDisplayer.
        imageLoader = new ImageDisplayer(context, R.drawable.bg_load_fail,
                new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(2));

        if (this.cursor != null) {
            count = this.cursor.getCount();
        }

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (cursor == null) {
            return null;
        } else {
            cursor.moveToPosition(position);
        }
        // The same cursor object is returned for every position, moved to that row, so a caller
        // must read from it before anything else moves it.
        return cursor;
    }

    @Override
    public long getItemId(int position) {
        if (cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(cursor.getColumnIndex("_id"));
        } else {
            // -1 covers both a null cursor and a position the cursor cannot move to.
            return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineGoodsViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_goodsimportlist_item, null);
            viewHolder = new OnlineGoodsViewHolder();
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_item_goods);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.list_item_price);
            viewHolder.categoryHeader = (LinearLayout) convertView.findViewById(R.id.category_header);
            viewHolder.categoryView = (TextView) convertView.findViewById(R.id.category_textView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (OnlineGoodsViewHolder) convertView.getTag();
        }
        cursor.moveToPosition(position);

        // 显示类别组
        long categoryId = cursor.getLong(cursor.getColumnIndex("online_goods_categoryid"));
        // Example: if rows 3 and 4 both have category 7, row 4 hides its header; if row 5 has
        // category 9, its header shows. Row 0 always shows its header.
        if (position != 0) {
            cursor.moveToPosition(position - 1);
            long lastCategoryId = cursor.getLong(cursor
                    .getColumnIndex("online_goods_categoryid"));
            // Moving back is required because the name, image and price below are read from the
            // current cursor row.
            cursor.moveToPosition(position);
            if (lastCategoryId == categoryId) {
                viewHolder.categoryHeader.setVisibility(View.GONE);
            } else {
                viewHolder.categoryHeader.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.categoryHeader.setVisibility(View.VISIBLE);
        }
        // 设置类别组名
        if (categoryId == -1) {
            viewHolder.categoryView.setText("未分类");
        } else {
            GoodsCategoryDTO category = categoryManager.loadGoodsCategory(categoryId);
            if (category != null) {
                viewHolder.categoryView.setText(category.getName());
            }
        }

        viewHolder.nameView.setText(cursor.getString(cursor
                        .getColumnIndex("online_goods_name")));

        // A new ProgressBar is created on each bind and passed to ImageDisplayer; it is not added
        // to the row layout here.
        imageLoader.display(
                cursor.getString(cursor.getColumnIndex("online_goods_image")),
                viewHolder.image, new ProgressBar(context));

        viewHolder.priceView.setText("￥"
                + StringUtil.formatPrice(cursor.getDouble(cursor
                .getColumnIndex("online_goods_price"))));

        return convertView;
    }

    /**
     * Only delegates to BaseAdapter; the cached count is not read again from the cursor.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


}
