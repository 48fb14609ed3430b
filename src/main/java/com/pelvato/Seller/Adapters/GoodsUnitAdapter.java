/*
 * Lists goods units by name and, in selection mode, lets the user tick rows to collect them in
 * selectedUnits. toggleSelection flips a row's checkbox and records the choice. removeSelected
 * deletes the ticked units and uses resetChecks so the next redraw clears every checkbox. addUnit
 * puts each new unit at the top, and getView shows checkboxes only while selection mode is on.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsUnitDTO;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class GoodsUnitAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList units;
    private boolean selectionMode = false;
    /**
     * Set by removeSelected so the next redraw unchecks every row; cleared again by the next
     * toggleSelection.
     */
    private boolean resetChecks = false;
    /**
     * Created in the constructor, so unlike units it is never null.
     */
    private ArrayList selectedUnits;
    
    public GoodsUnitAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedUnits = new ArrayList();
    }

	public final GoodsUnitDTO getUnit(int position)
	{
		 return this.units == null ? null : (GoodsUnitDTO)this.units.get(position);
	}

    /**
     * Does nothing when no unit is selected. removeAll matches with equals, so every unit equal to
     * a selected one is removed.
     */
    public final void removeSelected()
    {
    	if (this.selectedUnits != null && this.selectedUnits.size() > 0)
    	{
    		this.units.removeAll(this.selectedUnits);
    		this.resetChecks = true;
    		this.selectedUnits.clear();
    		this.notifyDataSetChanged();
    	}
    }
    
    /**
     * Inserts at index 0, so the newest unit is the first row; the list is created if none was
     * set.
     */
    public final void addUnit(GoodsUnitDTO unit)
    {
    	if (this.units != null)
    	{
	    	this.units.add(0, unit);
    	}
    	else
    	{
    		this.units = new ArrayList();
    		this.units.add(0, unit);
    	}
    	this.notifyDataSetChanged();
    }
    
    /**
     * The view must be a row built by getView, because its tag is read as a GoodsUnitViewHolder.
     * The state before the flip decides the outcome: an unchecked box adds the unit, a checked box
     * removes it, and then the box is inverted.
     */
    public final void toggleSelection(GoodsUnitDTO unit, View view)
    {
    	 GoodsUnitViewHolder holder = (GoodsUnitViewHolder) view.getTag();
    	 
    	 if (!holder.checkBox.isChecked())
    	 {
    		 this.selectedUnits.add(unit);
    	 }
    	 else
    	 {
    		 this.selectedUnits.remove(unit);
    	 }
    	 
    	 holder.checkBox.setChecked(!holder.checkBox.isChecked());
    	 // A toggle ends the post-removal reset so later redraws show selections again.
    	 this.resetChecks = false;
    }

    public final void setUnits(ArrayList units)
    {
        this.units = units;
    }

	/**
	 * Redraws so every visible row shows or hides its checkbox at once.
	 */
	public final void setSelectionMode(boolean flag)
	{
		this.selectionMode = flag;
		this.notifyDataSetChanged();
	}

    /**
     * Returns the live list, which removeSelected clears in place.
     */
    public final ArrayList getSelectedUnits()
    {
        return this.selectedUnits;
    }
    
    /**
     * The old list object is emptied before the field switches to the new one, so any other holder
     * of that old list sees it empty.
     */
    public final void replaceUnits(ArrayList units)
    {
        this.units.clear();
        this.units = units;
        this.notifyDataSetChanged();
    }
    
    public final boolean isSelectionMode()
    {
    	return this.selectionMode;
    }

    public final int getCount()
    {
        return this.units == null ? 0 : this.units.size();
    }

    public final Object getItem(int position)
    {
        return getUnit(position);
    }

    public final long getItemId(int position)
    {
        // Uses the unit's id as the row id; returns -1 while no list is set.
        return this.units == null ? -1 : ((GoodsUnitDTO) this.units.get(position)).getId();
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        GoodsUnitViewHolder holder;
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.list_row_unit, null);
            holder = new GoodsUnitViewHolder(this, (byte) 0);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbxListUnit);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtListUnitName);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GoodsUnitViewHolder) convertView.getTag();
        }

        GoodsUnitDTO unit = getUnit(position);
        holder.nameView.setText(unit.getName());
        if (this.selectionMode)
        {
            // The checked state comes from selectedUnits, so a recycled row shows its own unit's
            // state.
            holder.checkBox.setChecked(this.selectedUnits.contains(unit));
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // Outside selection mode no row is checked.
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        }
        
        // This runs after the mode branch, so a pending reset overrides it; for example, right
        // after removeSelected every row is drawn unchecked.
        if (this.resetChecks)
        {
        	holder.checkBox.setChecked(false);
        }
        
        return convertView;
    }
}
