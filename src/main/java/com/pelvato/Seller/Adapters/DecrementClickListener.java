/*
 * Lowers one row's count by one on a minus tap and drops the goods from the selection when the
 * count reaches 0. The count is kept on the row's GoodsDTO, in the count view and in the adapter's
 * usedCounts under the server or local id, so a rebound row shows the same number. The two
 * branches differ in order: with checkboxes shown, the box is unchecked before the map is written;
 * with them hidden, the map is written first.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class DecrementClickListener implements View.OnClickListener
{
  final GoodsCursorAdapter adapter;

  final GoodsDTO goods;

  final TextView countView;

  final CheckBox checkBox;

  DecrementClickListener(final GoodsCursorAdapter adapter,
      final GoodsDTO goods, final TextView countView,
      final CheckBox checkBox)
  {
    this.adapter = adapter;
    this.goods = goods;
    this.countView = countView;
    this.checkBox = checkBox;
  }

  public final void onClick(final View v)
  {
    if(!adapter.hideCheckbox)
    {
      // A tap at 0 does nothing, so this listener never makes a count negative; for example, 2
      // becomes 1, then 0, then stays 0.
      if(goods.getUsedCount() > 0)
      {
        goods.setUsedCount(goods.getUsedCount() - 1);
        countView.setText("" + goods.getUsedCount());
        // At 0 the goods is no longer picked, so its key leaves selectedIds and the summary view
        // is updated as in the other listeners.
        if(goods.getUsedCount() == 0)
        {
          if(adapter.useServerId)
          {
            if(adapter.selectedIds != null)
            {
              adapter.selectedIds.remove(goods.getId());
              if(adapter.selectedCountView != null
                  && adapter.getSelectedCount() > 0)
              {
                if(adapter.useServerId)
                {
                  // 不显示已选个数
                  adapter.selectedCountView.setVisibility(View.GONE);
                }
                else
                {
                  adapter.selectedCountView.setVisibility(View.VISIBLE);
                  adapter.selectedCountView.setText(""
                      + adapter.getSelectedCount() + ")");
                }
              }
              else if(adapter.selectedCountView != null)
              {
                adapter.selectedCountView.setVisibility(View.GONE);
              }
            }
          }
          else
          {
            if(adapter.selectedIds != null)
            {
              adapter.selectedIds.remove(goods.getLocalId());
              if(adapter.selectedCountView != null
                  && adapter.getSelectedCount() > 0)
              {
                if(adapter.useServerId)
                {
                  // 不显示已选个数
                  adapter.selectedCountView.setVisibility(View.GONE);
                }
                else
                {
                  adapter.selectedCountView.setVisibility(View.VISIBLE);
                  adapter.selectedCountView.setText(""
                      + adapter.getSelectedCount() + ")");
                }
              }
              else if(adapter.selectedCountView != null)
              {
                adapter.selectedCountView.setVisibility(View.GONE);
              }
            }
          }
          // If the box was checked, this runs CheckedChangeListener, which removes the goods'
          // usedCounts entry. The put below follows it, so the map ends with an entry of 0 rather
          // than none.
          checkBox.setChecked(false);
        }
        // The stored value mirrors the DTO so getView restores it; for example, 3 tapped once
        // stores 2.
        if(adapter.useServerId)
        {
          adapter.usedCounts.put(goods.getId(), goods.getUsedCount());
        }
        else
        {
          adapter.usedCounts.put(goods.getLocalId(), goods.getUsedCount());
        }
      }
    }
    else
    {
      // With hidden checkboxes, CheckedChangeListener ignores changes, so setChecked(false) below
      // only resets the hidden box and the selection is updated here alone.
      if(goods.getUsedCount() > 0)
      {
        goods.setUsedCount(goods.getUsedCount() - 1);
        countView.setText("" + goods.getUsedCount());
        if(adapter.useServerId)
        {
          adapter.usedCounts.put(goods.getId(), goods.getUsedCount());
          // The selection is removed after the map write, so the stored 0 stays in place.
          if(goods.getUsedCount() == 0)
          {
            if(adapter.selectedIds != null)
            {
              adapter.selectedIds.remove(goods.getId());
              if(adapter.selectedCountView != null
                  && adapter.getSelectedCount() > 0)
              {
                if(adapter.useServerId)
                {
                  // 不显示已选个数
                  adapter.selectedCountView.setVisibility(View.GONE);
                }
                else
                {
                  adapter.selectedCountView.setVisibility(View.VISIBLE);
                  adapter.selectedCountView.setText(""
                      + adapter.getSelectedCount() + ")");
                }
              }
              else if(adapter.selectedCountView != null)
              {
                adapter.selectedCountView.setVisibility(View.GONE);
              }
            }
            checkBox.setChecked(false);
          }
        }
        else
        {
          adapter.usedCounts.put(goods.getLocalId(), goods.getUsedCount());
          if(goods.getUsedCount() == 0)
          {
            if(adapter.selectedIds != null)
            {
              adapter.selectedIds.remove(goods.getLocalId());
              if(adapter.selectedCountView != null
                  && adapter.getSelectedCount() > 0)
              {
                if(adapter.useServerId)
                {
                  // 不显示已选个数
                  adapter.selectedCountView.setVisibility(View.GONE);
                }
                else
                {
                  adapter.selectedCountView.setVisibility(View.VISIBLE);
                  adapter.selectedCountView.setText(""
                      + adapter.getSelectedCount() + ")");
                }
              }
              else if(adapter.selectedCountView != null)
              {
                adapter.selectedCountView.setVisibility(View.GONE);
              }
            }
            checkBox.setChecked(false);
          }
        }
      }
    }
  }
}
