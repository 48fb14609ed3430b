/*
 * Drives the press-and-hold repeat for the plus and minus buttons through delayed messages on the
 * looper of the thread that created the adapter. Messages 0 and 4 are start signals posted by the
 * touch listeners half a second after a touch down. They start message 1, which adds ten, and
 * message 2, which subtracts ten. These re-post themselves every 100 ms (message 2 only with
 * checkboxes shown) until the touch listener removes them on release or cancel. Each step changes
 * the adapter's currentGoods and keeps the count view, usedCounts, selectedIds and the checkbox in
 * step, as the single-tap listeners do.
 */
package com.pelvato.Seller.Adapters;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashSet;

final class RepeatHandler extends Handler
{
  final GoodsCursorAdapter adapter;

  RepeatHandler(final GoodsCursorAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Messages must arrive after a touch down has set currentGoods, countView and currentCheckBox,
   * since every step reads them without a null check.
   */
  public final void handleMessage(final Message msg)
  {
    super.handleMessage(msg);
    switch(msg.what)
    {
      // Start signal posted 500 ms after a plus touch down; it begins the repeating add step 100
      // ms later.
      case 0:
        adapter.repeatHandler.sendEmptyMessageDelayed(1, 100);
        break;
      case 1:
        // Re-posting first keeps the step running every 100 ms until the touch listener removes
        // message 1. For example, holding for one second from touch down gives about four or five
        // steps, +40 or +50.
        adapter.repeatHandler.sendEmptyMessageDelayed(1, 100);
        // No upper limit is applied while held.
        adapter.currentGoods.setUsedCount(adapter.currentGoods.getUsedCount() + 10);
        adapter.countView.setText("" + adapter.currentGoods.getUsedCount());
        // The map is written before the box is checked, so CheckedChangeListener keeps this count
        // instead of resetting it to 1.
        if(adapter.useServerId)
        {
          adapter.usedCounts.put(adapter.currentGoods.getId(),
              adapter.currentGoods.getUsedCount());
        }
        else
        {
          adapter.usedCounts.put(adapter.currentGoods.getLocalId(),
              adapter.currentGoods.getUsedCount());
        }
        // With hidden checkboxes, only the count and the map change.
        if(!adapter.hideCheckbox)
        {
          if(adapter.currentGoods.getUsedCount() > 0)
          {
            if(adapter.useServerId)
            {
              if(adapter.selectedIds == null)
              {
                adapter.selectedIds = new HashSet();
              }
              adapter.selectedIds.add(adapter.currentGoods.getId());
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
              adapter.selectedIds.add(adapter.currentGoods.getLocalId());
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
            // Setting checked on a box that is already checked does not run its listener, so
            // repeated steps only update the set and summary.
            adapter.currentCheckBox.setChecked(true);
          }
        }
        break;
      // 递减
      case 2:
        // Decrement step, started by message 4. It subtracts ten only while at least ten remain;
        // for example, 25 becomes 15, then 5, and stays at 5 while held.
        if(!adapter.hideCheckbox)
        {
          // With checkboxes shown, the step re-posts itself every 100 ms until the touch listener
          // removes message 2.
          adapter.repeatHandler.sendEmptyMessageDelayed(2, 100);
          if(adapter.currentGoods.getUsedCount() >= 10)
          {
            adapter.currentGoods.setUsedCount(adapter.currentGoods.getUsedCount() - 10);
            adapter.countView.setText("" + adapter.currentGoods.getUsedCount());
            // Zero is reached only when the count was exactly 10 before this step; the goods then
            // leaves the selection and its box is unchecked.
            if(adapter.currentGoods.getUsedCount() == 0)
            {
              if(adapter.useServerId)
              {
                if(adapter.selectedIds != null)
                {
                  adapter.selectedIds.remove(adapter.currentGoods.getId());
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
                  adapter.selectedIds.remove(adapter.currentGoods.getLocalId());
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
              // If the box was checked, this runs CheckedChangeListener, which removes the
              // usedCounts entry; the put below then stores the 0 again.
              adapter.currentCheckBox.setChecked(false);
            }
            if(adapter.useServerId)
            {
              adapter.usedCounts.put(adapter.currentGoods.getId(),
                  adapter.currentGoods.getUsedCount());
            }
            else
            {
              adapter.usedCounts.put(adapter.currentGoods.getLocalId(),
                  adapter.currentGoods.getUsedCount());
            }
          }
        }
        else
        {
          // With hidden checkboxes, this branch does not re-post message 2, so a hold applies at
          // most one step of ten.
          if(adapter.currentGoods.getUsedCount() >= 10)
          {
            adapter.currentGoods.setUsedCount(adapter.currentGoods.getUsedCount() - 10);
            adapter.countView.setText("" + adapter.currentGoods.getUsedCount());
            // Here the map is written before the deselection, and CheckedChangeListener ignores
            // the hidden box's change.
            if(adapter.useServerId)
            {
              adapter.usedCounts.put(adapter.currentGoods.getId(),
                  adapter.currentGoods.getUsedCount());
              if(adapter.currentGoods.getUsedCount() == 0)
              {
                if(adapter.selectedIds != null)
                {
                  adapter.selectedIds.remove(adapter.currentGoods.getId());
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
                adapter.currentCheckBox.setChecked(false);
              }
            }
            else
            {
              adapter.usedCounts.put(adapter.currentGoods.getLocalId(),
                  adapter.currentGoods.getUsedCount());
              if(adapter.currentGoods.getUsedCount() == 0)
              {
                if(adapter.selectedIds != null)
                {
                  adapter.selectedIds.remove(adapter.currentGoods.getLocalId());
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
                adapter.currentCheckBox.setChecked(false);
              }
            }
          }
        }
        break;
      // 延迟后开始连续递减
      case 4:
        // Start signal posted 500 ms after a minus touch down; the first decrement step follows
        // 100 ms later.
        adapter.repeatHandler.sendEmptyMessageDelayed(2, 100);
        break;
    }
  }
}
