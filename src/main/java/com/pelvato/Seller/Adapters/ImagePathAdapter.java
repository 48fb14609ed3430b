/*
 * Shows a list of image paths as thumbnails in image_path_item cells. A path that names an
 * existing local file is decoded off the main thread by LoadImageTask through this adapter's
 * BitmapUtil. Any other path goes to an ImageDisplayer with ".small" appended, showing the default
 * goods image as placeholder. StoreListAdapter2 creates one of these for each inflated store row
 * to feed its photo grid.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.Seller.R;

import java.io.File;
import java.util.List;

public final class ImagePathAdapter extends BaseAdapter
{
    
    private List paths;
    
    /**
     * Shared with LoadImageTask, which decodes through it in the background.
     */
    final BitmapUtil bitmapUtil;
    
    private LayoutInflater inflater;
    
    private Context context;
    
    private ImageDisplayer placeholderLoader;
    
    public ImagePathAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.bitmapUtil = new BitmapUtil();
        this.placeholderLoader = new ImageDisplayer(context,
                                                    R.drawable.default_good_avatar,
                                                    R.drawable.default_good_avatar,
                                                    null);
    }
    
    private String getPath(int position)
    {
        // Null when no list has been set.
        return paths == null ? null : (String) paths.get(position);
    }
    
    public final void setPaths(List paths)
    {
        // Keeps the caller's list and refreshes the view at once.
        this.paths = paths;
        this.notifyDataSetChanged();
    }
    
    @Override
    public final int getCount()
    {
        return paths == null ? 0 : paths.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return getPath(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // All cells report id 0.
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageViewHolder holder;
        if (convertView == null)
        {
            // Inflating against the parent with attachToRoot false gives the cell layout params
            // from the grid without adding the cell to it.
            convertView = inflater.inflate(R.layout.image_path_item, parent, false);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageViewHolder) convertView.getTag();
        }
        
        String path = getPath(position);
        
        Log.d("debug", "inside : " + path);
        
        File file = new File(path);
        // Each bind of a path that exists on disk starts a new decode task.
        if (file.exists())
        {
            android.widget.ImageView iv = holder.imageView;
            new LoadImageTask(this, path, iv).execute();
        }
        else
            placeholderLoader.display(path + ".small", holder.imageView, null);
        
        return convertView;
    }
    
}
