/*
 * Lists gift tokens with an image, a name, a description and an optional checkbox, and tracks
 * which tokens are chosen. Selection lives in the shared selected set: each bind restores the
 * checkbox from that set with the listener detached, then attaches a GiftTokenCheckListener that
 * edits the set and reports its size to the GiftTokenSelectionListener. setSelectable switches
 * whether checkboxes can appear at all.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashSet;

public final class GiftTokenSelectAdapter extends BaseAdapter {

    private ArrayList tokens;
    private Context context;
    private LayoutInflater inflater;
    private ImageDisplayer imageLoader;
    private DialogHelper progressView;
    /**
     * Package visible so the per-row check listener can report count changes through it; may stay
     * null.
     */
    GiftTokenSelectionListener listener;
	
	/**
	 * Starts true; when false, every row hides its checkbox and gets no check listener.
	 */
	private boolean selectable = true;
    /**
     * Holds tokens by equality, so the same token is counted once; setTokens does not clear it.
     */
    HashSet selected;

    public GiftTokenSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageDisplayer(context, R.drawable.default_gift_card, R.drawable.default_gift_card, new RoundedBitmapDisplayer(10));
        selected = new HashSet();
        progressView = new DialogHelper(context);
    }
    
    private CustomerGiftTokenDTO getToken(int pos) {
        return tokens == null ? null : (CustomerGiftTokenDTO) tokens.get(pos);
    }

    /**
     * Returns the live set itself, so the caller sees later checks, and any change it makes shows
     * in rows when they are next bound.
     */
    public final HashSet getSelected() {
		return selected;
	}

	public final void setListener(GiftTokenSelectionListener listener) {
		this.listener = listener;
	}

	public final void setTokens(ArrayList tokens) {
        this.tokens = tokens;
    }
	
	/**
	 * Does not call notifyDataSetChanged, so visible rows change only when next bound.
	 */
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

    @Override
    public final int getCount() {
        return tokens == null ? 0 : tokens.size();
    }

    @Override
    public final Object getItem(int pos) {
        return getToken(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The token's own id, or -1 with no list.
        return tokens == null ? -1 : ((CustomerGiftTokenDTO) tokens.get(pos)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GiftTokenSelectViewHolder holder;
        if (convertView == null) {
            holder = new GiftTokenSelectViewHolder();
            convertView = inflater.inflate(R.layout.i_selectable_gift_token, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.token_img);
            holder.tagView = (ImageView) convertView.findViewById(R.id.gift_tag); 
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_token_name); 
            holder.descView = (TextView) convertView.findViewById(R.id.gift_token_value); 
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_confirm);
            convertView.setTag(holder);
        } else {
            holder = (GiftTokenSelectViewHolder) convertView.getTag();
        }

        CustomerGiftTokenDTO token = getToken(position);

        int defType = token.getGiftDefType();
        // Type 1 hides the tag and type 2 shows it; any other type leaves whatever visibility the
        // recycled row had.
        if(defType == 1){
        	holder.tagView.setVisibility(View.GONE);
        }else  if(defType == 2){
        	holder.tagView.setVisibility(View.VISIBLE);
        }
        
        // With no image url the default gift card drawable is set directly instead of going
        // through the loader.
        if (!StringUtil.isEmpty(token.getImageUrl())) {
        	imageLoader.display(token.getImageUrl(), holder.imageView,null);
        }else{
        	holder.imageView.setImageResource(R.drawable.default_gift_card);
        }
        
        holder.nameView.setText(token.getName());
        if (!StringUtil.isEmpty(token.getDescription())) {
            holder.descView.setText(token.getDescription());
        } else {
            holder.descView.setText("无描述");
        }
        
        // The listener from the row's previous bind is detached first, so this checked state
        // is not reported to the previous token.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selected.contains(token)) {
        	holder.checkBox.setChecked(true);
        } else {
        	holder.checkBox.setChecked(false);
        }
        
		// In selectable mode only pre-selected tokens show their checkbox, though every row still
		// gets a listener.
		if (selectable) {
			if (token.isPreSelected()) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			holder.checkBox.setOnCheckedChangeListener(new GiftTokenCheckListener(this, token));
		} else {
            // The listener stays detached here, so this row cannot change the selection.
            holder.checkBox.setVisibility(View.GONE);
		}

        return convertView;
    }
}
