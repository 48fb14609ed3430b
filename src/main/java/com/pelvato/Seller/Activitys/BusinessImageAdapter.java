/*
 * Feeds the image grid of the business dynamic screen, with one cell per chosen image path plus a
 * trailing add cell. Each image cell decodes its file to a thumbnail sized by DensityUtil and
 * shows a delete icon. The add cell shows the add-picture drawable and hides itself once nine
 * images are chosen. The paths list is shared with the activity, which hands it back through
 * setPaths after each change.
 */
package com.pelvato.Seller.Activitys;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

final class BusinessImageAdapter extends BaseAdapter {
    /**
     * The Handler is bound to the thread that builds the adapter; a message with what 1 makes it
     * call notifyDataSetChanged on the activity's adapter.
     */
    Handler handler = new ImageAdapterHandler(this);
    final ActivitySendBusinessDynamic activity;
    private int selectedIndex = -1;
    private LayoutInflater inflater;
    private ArrayList paths;
    private BitmapUtil bitmapUtil;

    public BusinessImageAdapter(ActivitySendBusinessDynamic activitySendBusinessDynamic, Context context, ArrayList arrayList) {
        this.activity = activitySendBusinessDynamic;
        this.inflater = LayoutInflater.from(context);
        this.paths = arrayList;
        this.bitmapUtil = new BitmapUtil();
    }

    /**
     * With null data the field is still replaced, but no notify is sent; getCount then reports 0.
     */
    public final void setPaths(ArrayList data) {
        this.paths = data;
        if (data != null) {
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // For example, three paths give four cells, the fourth being the add cell; nine paths give
        // ten cells, with the tenth hidden.
        return this.paths == null ? 0 : this.paths.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Image positions run from 0 to size-1. The item click listener handles the add cell
        // (position == size) before it calls this.
        return this.paths == null ? null : (String) this.paths.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Every id is 0, so clicks are told apart by position only.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ImageViewHolder imageViewHolder;
        // A recycled view keeps its holder in the tag, so findViewById runs only when a cell is
        // first inflated.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.item_business_image, parent, false);
            ImageViewHolder imageViewHolder2 = new ImageViewHolder(this);
            imageViewHolder2.thumb = (ImageView) view.findViewById(R.id.item_grida_image);
            imageViewHolder2.deleteButton = (ImageView) view.findViewById(R.id.send_business_delete_btn);
            imageViewHolder2.deleteButton.setVisibility(View.VISIBLE);
            view.setTag(imageViewHolder2);
            imageViewHolder = imageViewHolder2;
        } else {
            View view2 = convertView;
            imageViewHolder = (ImageViewHolder) convertView.getTag();
            view = view2;
        }
        // the last cell is the add button, hidden once nine images are chosen
        if (position == this.paths.size()) {
            imageViewHolder.thumb.setVisibility(View.VISIBLE);
            imageViewHolder.thumb.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_addpic_unfocused));
            // The add cell has no image to remove, so its delete icon is hidden.
            imageViewHolder.deleteButton.setVisibility(View.GONE);
            if (position == 9) {
                imageViewHolder.thumb.setVisibility(View.GONE);
                imageViewHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set again here because a recycled view may come from a hidden add
            // cell.
            imageViewHolder.thumb.setVisibility(View.VISIBLE);
            try {
                // The file is decoded each time the cell is bound, on the thread calling getView,
                // with both width and height taken from DensityUtil.getImageSize.
                imageViewHolder.thumb.setImageBitmap(BitmapUtil.decodeFile((String) this.paths.get(position), (int) DensityUtil.getImageSize(this.activity), (int) DensityUtil.getImageSize(this.activity)));
            } catch (Exception e) {
                // Any exception while decoding falls back to the no-picture drawable, so one
                // unreadable path does not break the grid.
                imageViewHolder.thumb.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.bg_no_pic_default));
            }
            imageViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
