/*
 * Binds rows of a store Cursor into business_item views, reading columns by name. The columns
 * cover the logo, store name, introduction, a comma-separated image list, an optional link block,
 * the creation time and a send-error flag. The adapter holds one Cursor whose position is moved by
 * getItem, getItemId and getView, so a value read from it stays valid only until the next of these
 * calls. Images come from three ImageDisplayer instances, each with its own placeholder, plus
 * LoadStoreImageTask for a single local photo. Several photos go to a per-row ImagePathAdapter
 * inside a grid.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Views.GridViewForListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 商家列表Adapter
 */
public final class StoreListAdapter2 extends BaseAdapter
{
    
    /**
     * Shared with LoadStoreImageTask, which decodes through it in the background.
     */
    BitmapUtil bitmapUtil;
    
    private final LayoutInflater inflater;
    
    Context context;
    
    Intent intent;
    
    /**
     * Its placeholder is default_store_avatar; getView uses it for link_image_url.
     */
    private ImageDisplayer logoLoader;
    
    /**
     * Its placeholder is link_icon; getView uses it for logo_image_url.
     */
    private ImageDisplayer linkImageLoader;
    
    /**
     * Its placeholder is default_good_avatar; getView uses it for a single store photo that is not
     * a local file.
     */
    private ImageDisplayer photoLoader;
    
    public StoreListAdapter2(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.logoLoader = new ImageDisplayer(context,
                                             R.drawable.default_store_avatar,
                                             R.drawable.default_store_avatar,
                                             null);
        this.linkImageLoader = new ImageDisplayer(context,
                                                  R.drawable.link_icon,
                                                  R.drawable.link_icon,
                                                  null);
        this.photoLoader = new ImageDisplayer(context,
                                              R.drawable.default_good_avatar,
                                              R.drawable.default_good_avatar,
                                              null);
        this.bitmapUtil = new BitmapUtil();
    }
    
    /**
     * Returns null for null or empty input, and also for input made only of commas such as ",,",
     * since split then yields no elements. "a,,b," gives [a, "", b], because split drops only
     * trailing empty strings.
     */
    static ArrayList splitImageList(String imgUrlList)
    {
        ArrayList result = null;
        if (!StringUtil.isEmpty(imgUrlList))
        {
            String[] uriList = imgUrlList.split(",");
            if (uriList != null && uriList.length > 0)
                result = new ArrayList(Arrays.asList(uriList));
        }
        return result;
    }
    
    public Cursor getCursor()
    {
        return cursor;
    }
    
    Cursor cursor;
    
    public void setCursor(Cursor cursor)
    {
        // Replaces the cursor without closing the old one and without refreshing; swapCursor does
        // both.
        this.cursor = cursor;
    }
    
    BusinessAreaCallback storeSelectListener;
    
    final public void setStoreSelectListener(BusinessAreaCallback callback)
    {
        this.storeSelectListener = callback;
    }
    
    public void swapCursor(Cursor cursor)
    {
        // The old cursor is closed here, so callers must stop using it after swapping.
        if (this.cursor != null && !this.cursor.isClosed()) this.cursor.close();
        this.cursor = cursor;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return cursor == null ? 0 : cursor.getCount();
    }
    
    @Override
    public Object getItem(int position)
    {
        if (cursor == null) return null;
        else
        {
            // Moves the shared cursor and returns it, so the caller must read the row before any
            // other call moves it again.
            cursor.moveToPosition(position);
            return cursor;
        }
    }
    
    @Override
    public long getItemId(int position)
    {
        if (cursor == null) return -1;
        else
        {
            cursor.moveToPosition(position);
            // The row's business_id column serves as its id.
            return cursor.getLong(cursor.getColumnIndex("business_id"));
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShopItemHolder holder;
        
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.business_item, null);
            holder = new ShopItemHolder(this);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.imageView = (ImageView) convertView.findViewById(R.id.shop_photo);
            holder.gridView = (GridViewForListView) convertView.findViewById(R.id.shop_photo_grid);
            holder.container = (LinearLayout) convertView.findViewById(R.id.shop);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            // Each inflated row gets its own ImagePathAdapter for its photo grid, and that adapter
            // is reused when the row is recycled.
            holder.actions = new ImagePathAdapter(context);
            holder.gridView.setAdapter(holder.actions);
            holder.countView = (TextView) convertView.findViewById(R.id.send_error);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ShopItemHolder) convertView.getTag();
        }
        
        // getView relies on a non-null cursor; getCount returns 0 when it is null, so no row is
        // requested then.
        cursor.moveToPosition(position);
        String logo = cursor.getString(cursor.getColumnIndex("logo_image_url"));
        if (!StringUtil.isEmpty(logo))
        {
            linkImageLoader.display(logo, holder.logoView, null);
        }
        else
        {
            holder.logoView.setImageResource(R.drawable.link_icon);
        }
        holder.titleView.setText(cursor.getString(cursor.getColumnIndex("store_name")));
        String subtitle = cursor.getString(cursor.getColumnIndex("introduction"));
        
        // An empty introduction hides the subtitle so the row collapses.
        if (!StringUtil.isEmpty(subtitle) && subtitle != null)
        {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        }
        else holder.subtitleView.setVisibility(View.GONE);
        
        // 设置图片列表的显示
        List urlList = splitImageList(cursor.getString(cursor.getColumnIndex("image_url_list_collection")));
        if (urlList != null)
        {
            // A non-null list has at least one entry. Two or more URLs fill a three-column grid,
            // exactly one goes to the single image view, and a null list hides both.
            if (urlList.size() > 1)
            {
                holder.imageView.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.VISIBLE);
                holder.gridView.setNumColumns(3);
                holder.gridView.setVerticalSpacing(22);
                holder.gridView.setHorizontalSpacing(22);
                holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid takes the full width
                // and its own content height.
                android.widget.LinearLayout.LayoutParams gridParams = new android.widget.LinearLayout.LayoutParams(-1,
                                                                                                                   -2);
                holder.gridView.setLayoutParams(gridParams);
                holder.actions.setPaths(urlList);
                // A new listener bound to this row's URL list is set on every bind, because the
                // grid view is recycled.
                holder.gridView.setOnItemClickListener(new GridItemClickListener(this, urlList));
            }
            else
            {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.gridView.setVisibility(View.GONE);
                String path = (String) urlList.get(0);
                File file = new File(path);
                // A path that names an existing local file is decoded by LoadStoreImageTask;
                // otherwise the path with ".small" appended is requested through photoLoader.
                if (file.exists())
                {
                    android.widget.ImageView iv = holder.imageView;
                    new LoadStoreImageTask(this, path, iv).execute();
                }
                else
                    photoLoader.display((String) urlList.get(0) + ".small", holder.imageView, null);
                holder.imageView.setOnClickListener(new UrlListClickListener(this, urlList));
            }
        }
        else
        {
            holder.gridView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        }
        
        String url = cursor.getString(cursor.getColumnIndex("link_url"));
        // The link block shows only when link_url is non-empty.
        if (!StringUtil.isEmpty(url))
        {
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
            String icon = cursor.getString(cursor.getColumnIndex("link_image_url"));
            if (!StringUtil.isEmpty(icon))
            {
                logoLoader.display(icon, holder.arrowView, null);
            }
            holder.nameView.setText(cursor.getString(cursor.getColumnIndex("link_title")));
            holder.container.setOnClickListener(new WebLinkClickListener(this, url));
        }
        else
        {
            holder.container.setVisibility(View.GONE);
        }
        
        // create_time is passed to Date, so it is read as epoch milliseconds; zero or a negative
        // value leaves the text unset.
        long time = cursor.getLong(cursor.getColumnIndex("create_time"));
        if (time > 0)
        {
            Date date = new Date(time);
            holder.priceView.setText(dateDescription(date));
        }
        // send_error equal to 1 shows countView; any other value hides it.
        boolean error = cursor.getInt(cursor.getColumnIndex("send_error")) == 1;
        if (error) holder.countView.setVisibility(View.VISIBLE);
        else holder.countView.setVisibility(View.GONE);
        TextView tv = holder.countView;
        // The listener receives the row position, its URL list (which may be null) and countView.
        holder.countView.setOnClickListener(new BusinessAreaClickListener(this,
                                                                          position,
                                                                          urlList,
                                                                          tv));
        
        return convertView;
    }
    
    /**
     * Describes how long ago date was by comparing year and day of year from
     * android.text.format.Time. In the current year it gives today, yesterday, the day before, N
     * days ago below 30 days, or else N months ago by month index. For example, day 100 against
     * day 140 is 40 days, so months 3 and 4 (0-based) give "1个月以前". Any date in another year falls
     * to the formatted branch, even one only a day back across New Year.
     */
    private static String dateDescription(Date date)
    {
        Time time = new Time();
        time.set(date.getTime());
        
        Time currTime = new Time();
        currTime.setToNow();
        
        int year = time.year;
        int month = time.month;
        int day = time.yearDay;
        
        int cyear = currTime.year;
        int cmonth = currTime.month;
        int cday = currTime.yearDay;
        
        String datePattern = "MM月dd日";
        if (year == cyear && day == cday) datePattern = "HH:MM";
        
        String datetime = null;
        // Within one year cmonth - month lies between 0 and 11, so the months branch catches every
        // remaining same-year date and the last branch only sees other years.
        if (year == cyear && day == cday) datetime = "今天";
        else if (year == cyear && cday - day == 1) datetime = "昨天";
        else if (year == cyear && cday - day == 2) datetime = "前天";
        else if (year == cyear && cday - day < 30) datetime = (cday - day) + "天以前";
        else if (year == cyear && cmonth - month < 12) datetime = (cmonth - month) + "个月以前";
        else
        {
            datetime = new SimpleDateFormat(datePattern).format(Long.valueOf(date.getTime()));
            if (null != datetime && datetime.length() == 5 && datetime.substring(0, 1).equals("0"))
                datetime = datetime.substring(1, 5);
        }
        return datetime;
    }
}
