/*
 * Lists gift tokens in list_row_token rows and keeps a separate list of the tokens the user has
 * checked. Checkbox changes go through GiftTokenCheckListener2 into select and deselect, which
 * pass the whole selected list to the OnSelectionChangedListener. A row click goes through
 * GiftTokenRowClickListener, and the detail button opens the token's detail screen. verifyMode
 * decides which rows can be checked: in "verify_with_sms" mode every row shows its checkbox,
 * otherwise only pre-selected tokens do, and the listener classes read context and verifyMode
 * directly.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class GiftTokenAdapter3 extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList tokens;
    /**
     * Created lazily by the first select, so it stays null until then and getSelectedTokens can
     * return null.
     */
    private ArrayList selectedTokens;
    private OnSelectionChangedListener selectionListener;
    private ImageDisplayer imageLoader;
    Context context;
    String verifyMode;

    public GiftTokenAdapter3(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        
        // Images are drawn with rounded corners of radius 10, and default_no_photo is passed for
        // both drawable arguments.
        this.imageLoader = new ImageDisplayer(context, R.drawable.default_no_photo, R.drawable.default_no_photo,
                new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10));
    }

    private CustomerGiftTokenDTO getToken(int position)
    {
        return tokens == null ? null : (CustomerGiftTokenDTO) tokens.get(position);
    }

    /**
     * Returns the field itself, so the caller sees later selection changes in the same list.
     */
    public final ArrayList getSelectedTokens()
    {
        return selectedTokens;
    }

    /**
     * ArrayList.contains compares with equals, so selecting an equal token twice adds it once and
     * notifies the listener once.
     */
    public final void select(CustomerGiftTokenDTO token)
    {
        if (this.selectedTokens == null)
        {
            this.selectedTokens = new ArrayList();
        }

        if (!this.selectedTokens.contains(token))
        {
            this.selectedTokens.add(token);
            if (this.selectionListener != null)
            {
                this.selectionListener.onSelectionChanged(this.selectedTokens);
            }
        }
    }

    public final void setSelectionListener(OnSelectionChangedListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    public final void setVerifyMode(String verifyMode)
    {
        this.verifyMode = verifyMode;
    }

    public final void setTokens(ArrayList tokens)
    {
        this.tokens = tokens;
    }

    /**
     * Empties the list in place without notifying the listener or redrawing the rows.
     */
    public final void clearSelection()
    {
        if (this.selectedTokens != null)
        {
            this.selectedTokens.clear();
        }
    }

    /**
     * The listener is notified whenever the list was non-empty, even if the token was not in it.
     */
    public final void deselect(CustomerGiftTokenDTO token)
    {
        if (this.selectedTokens != null && this.selectedTokens.size() > 0)
        {
            this.selectedTokens.remove(token);
            if (this.selectionListener != null)
            {
                this.selectionListener.onSelectionChanged(this.selectedTokens);
            }
        }
    }

    public final int getCount()
    {
        return this.tokens == null ? 0 : this.tokens.size();
    }

    public final Object getItem(int position)
    {
        return getToken(position);
    }

    public final long getItemId(int position)
    {
        // Uses the token's id as the row id; returns -1 while no list is set.
        return this.tokens == null ? -1 : ((CustomerGiftTokenDTO) this.tokens.get(position)).getId();
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        GiftTokenViewHolder3 holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.list_row_token, null);
            holder = new GiftTokenViewHolder3(this, (byte) 0);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rowLayout);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgPhoto);
            holder.typeTwoIcon = (ImageView) convertView.findViewById(R.id.token_type_two);
            holder.typeOneIcon = (ImageView) convertView.findViewById(R.id.token_type_one);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
            holder.dateView = (TextView) convertView.findViewById(R.id.txtDate);
            holder.detailButton = (Button) convertView.findViewById(R.id.btnDetail);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GiftTokenViewHolder3) convertView.getTag();
        }

        CustomerGiftTokenDTO token = getToken(position);

        // In sms verify mode every row shows its checkbox; otherwise only pre-selected tokens show
        // it, and GONE removes the box from the layout.
        if(!StringUtil.isEmpty(this.verifyMode) && this.verifyMode.equals("verify_with_sms"))
        	holder.checkBox.setVisibility(View.VISIBLE);
        else
        {
        	if (token.isPreSelected())
        	{
		        holder.checkBox.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		holder.checkBox.setVisibility(View.GONE);
        	}
        }
        
        // New listeners are attached on every bind because the row may be recycled from another
        // token; each one captures this position's token.
        holder.detailButton.setOnClickListener(new GiftTokenDetailClickListener(this, token));
        // This listener is attached before the setChecked call below, so when that call changes a
        // recycled box's state it fires with this row's token. select then finds the token already
        // present, while deselect can still notify the selection listener.
        holder.checkBox.setOnCheckedChangeListener(new GiftTokenCheckListener2(this, token));
        
        Integer defType = token.getGiftDefType();
        // Only types 1 and 2 switch the icons; a null or any other type leaves both icons as the
        // previous bind set them.
        if (defType != null)
        {
        	if (defType == 1)
        	{
        		holder.typeTwoIcon.setVisibility(View.GONE);
        		holder.typeOneIcon.setVisibility(View.VISIBLE);
        	} else if (defType == 2) {
        		holder.typeOneIcon.setVisibility(View.GONE);
        		holder.typeTwoIcon.setVisibility(View.VISIBLE);
        	}
        }
        
        // A token without an image URL gets the placeholder directly, which also clears any image
        // left by a recycled row.
        if (!StringUtil.isEmpty(token.getImageUrl()))
        {
            this.imageLoader.display(token.getImageUrl(), holder.imageView, null);
        }
        else
        {
            holder.imageView.setImageResource(R.drawable.default_no_photo);
        }

        holder.nameView.setText(token.getName());
        // A missing start or end date is shown as the unknown text on its side of the range; with
        // neither date the row shows the none text.
        if(token.getStartDate() != null && token.getEndDate() != null)
        	holder.dateView.setText(StringUtil.formatDate(token.getStartDate()) + " - " + StringUtil.formatDate(token.getEndDate()));
        else if(token.getStartDate() != null)
            holder.dateView.setText(StringUtil.formatDate(token.getStartDate()) + " - " + "未知");
        else if(token.getEndDate() != null)
        	holder.dateView.setText("未知" + " - " + StringUtil.formatDate(token.getEndDate()));
        else
            holder.dateView.setText("无");

        // Row clicks toggle this row's checkbox rather than changing the selection directly.
        convertView.setOnClickListener(new GiftTokenRowClickListener(this, holder.checkBox, token));

        // The checked state comes from selectedTokens, not from the recycled view, so each bind
        // shows this token's own state.
        if (this.selectedTokens != null && this.selectedTokens.contains(token))
        {
            holder.checkBox.setChecked(true);
        }
        else
        {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }
    
    
}
