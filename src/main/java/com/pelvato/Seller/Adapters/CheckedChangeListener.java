/*
 * Keeps the adapter's shared selection set and count map in step with one row's checkbox. Checking
 * adds the goods' key (server id when useServerId is set, local id otherwise) to selectedIds,
 * reuses a positive count stored in usedCounts or starts at 1, and shows it in the row's count
 * view. Unchecking removes the key and the map entry and resets the count to 0. With hideCheckbox
 * set, nothing changes. The listener also runs when other listeners or getView change the box's
 * state through setChecked, so they rely on this bookkeeping.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;

import java.util.HashSet;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
  final GoodsCursorAdapter adapter;

  final GoodsDTO goods;

  final TextView countView;

  CheckedChangeListener(final GoodsCursorAdapter adapter,
      final GoodsDTO goods, final TextView countView)
  {
    this.adapter = adapter;
    this.goods = goods;
    this.countView = countView;
  }

  public final void onCheckedChanged(final CompoundButton buttonView,
      final boolean isChecked)
  {
    if(isChecked)
    {
      // Hidden checkboxes leave selection and counts to the plus, minus and quantity controls.
      if(!adapter.hideCheckbox)
      {
        if(adapter.useServerId)
        {
          // The set can be null after setSelectedIds(null), so it is created before the first add.
          if(adapter.selectedIds == null)
          {
            adapter.selectedIds = new HashSet();
          }
          adapter.selectedIds.add(goods.getId());
          // The summary view is optional; under useServerId it is hidden rather than showing a
          // number.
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
        else
        {
          if(adapter.selectedIds == null)
          {
            adapter.selectedIds = new HashSet();
          }
          adapter.selectedIds.add(goods.getLocalId());
          // With local ids the summary shows the set size; for example, three selected goods give
          // the text "3)".
          if(adapter.selectedCountView != null
              && adapter.getSelectedCount() > 0)
          {
            if(adapter.useServerId)
            {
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
        // A count set before checking survives. A stored positive value is reused; otherwise the
        // goods starts at 1 and that 1 is stored, so getView and the other listeners read the same
        // value. For example, a stored 5 shows 5, and a missing or 0 entry becomes 1.
        Integer usedCount = null;
        if(adapter.useServerId)
        {
          usedCount = (Integer) adapter.usedCounts.get(goods.getId());
        }
        else
        {
          usedCount = (Integer) adapter.usedCounts.get(goods.getLocalId());
        }
        if(usedCount != null && usedCount.intValue() > 0)
        {
          goods.setUsedCount(usedCount.intValue());
        }
        else
        {
          goods.setUsedCount(1);
          if(adapter.useServerId)
          {
            adapter.usedCounts.put(goods.getId(), goods.getUsedCount());
          }
          else
          {
            adapter.usedCounts.put(goods.getLocalId(), goods.getUsedCount());
          }
        }
        // The row text follows the DTO, which was just set from the map or to 1.
        countView.setText("" + goods.getUsedCount());
      }
    }
    else
    {
      // Unchecking forgets the stored count as well as the selection, so checking again later
      // starts over at 1.
      if(adapter.useServerId)
      {
        if(!adapter.hideCheckbox)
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
              // Once nothing is selected the summary is hidden.
              adapter.selectedCountView.setVisibility(View.GONE);
            }
          }
          adapter.usedCounts.remove(Long.valueOf(goods.getId()));
          goods.setUsedCount(0);
          countView.setText("" + goods.getUsedCount());
        }
      }
      else
      {
        if(!adapter.hideCheckbox)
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
          adapter.usedCounts.remove(Long.valueOf(goods.getLocalId()));
          goods.setUsedCount(0);
          countView.setText("" + goods.getUsedCount());
        }
      }
    }
  }
}
