/*
 * Lists image buckets, one row per PageResult in the supplied list, showing its total as the
 * count, its cursor as the name and a thumbnail taken from its first item. Rows are recycled
 * through a BucketViewHolder stored as the view tag. Every thumbnail request goes through one
 * ImageLoader and one BucketImageCallback owned by this adapter. Before each load the row's image
 * view is tagged with the cache key, so the callback can drop bitmaps that arrive after the row
 * was reused for another bucket.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.ImageCallback;
import com.pelvato.Seller.Util.ImageLoader;
import com.pelvato.Seller.model.LoginInfo;
import com.pelvato.Seller.model.PageResult;

import java.util.List;

/**
 * a adapter for display image buckets
 * 
 */
public final class BucketAdapter extends BaseAdapter {
    /**
     * Log tag, also read by BucketImageCallback when it reports a failed or mismatched load.
     */
    final String tag = getClass().getSimpleName();
    Activity activity;
    /**
     * Raw list whose elements are cast to PageResult in getView; a null list gives a count of
     * zero.
     */
    List buckets; // buckets
    ImageLoader thumbnailLoader;
    /**
     * One callback instance serves every thumbnail request from this adapter.
     */
    ImageCallback imageCallback = new BucketImageCallback(this);


    public BucketAdapter(Activity activity, List buckets) {
        this.activity = activity;
        this.buckets = buckets;
        thumbnailLoader = new ImageLoader(activity);
    }


    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder = null;
        if (convertView == null) {
            holder = new BucketViewHolder(this);
            convertView = View.inflate(activity, R.layout.listitem_bucket, null);

            holder.thumbView = (ImageView) convertView.findViewById(R.id.thumb_imageview);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.cornermark_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.bucketname_textview);
            holder.countView = (TextView) convertView.findViewById(R.id.bucketitemcount_textview);

            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        final PageResult bucket = (PageResult) buckets.get(position);
        holder.countView.setText(bucket.total + ""); // image count
        holder.nameView.setText(bucket.cursor); // bucketName

        // The corner mark is hidden on every bind, so a recycled row never keeps it visible.
        holder.checkMark.setVisibility(View.GONE);

        // set thumb
        if (bucket.items != null && bucket.items.size() > 0) {
            // use the first one for bucket thumbnail
            String thumbPath = ((LoginInfo) bucket.items.get(0)).token;
            String cacheKey = ((LoginInfo) bucket.items.get(0)).mobile;

            // the tag lets the callback check that the loaded image still belongs to this view
            holder.thumbView.setTag(cacheKey);
            thumbnailLoader.display(holder.thumbView, thumbPath, cacheKey, imageCallback);

        } else {
            // Clearing the bitmap keeps a recycled row from showing the previous bucket's
            // thumbnail when this bucket has no items.
            holder.thumbView.setImageBitmap(null);
            Log.e(tag, "no images in bucket " + bucket.cursor);
        }
        return convertView;
    }
}
