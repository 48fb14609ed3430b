/*
 * Applies the number typed in the quantity dialog to the row that opened it. Input is parsed as
 * digits only, and empty or non-numeric input keeps the current count. Any result of 10000 or more
 * is refused with a toast while the dialog stays open. An accepted value is written to the goods,
 * usedCounts and the count view. A positive value selects the goods and checks its box; zero
 * deselects it and unchecks it.
 */
package com.pelvato.Seller.Adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogTextInputCallback;

import java.util.HashSet;
import java.util.regex.Pattern;

final class QuantityDialogListener implements DialogTextInputCallback
{
  final QuantityClickListener outer;

  QuantityDialogListener(final QuantityClickListener outer2)
  {
    this.outer = outer2;
  }

  /**
   * A confirm without input just closes the dialog and changes nothing.
   */
  @Override
  public final void onConfirm(final Dialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  public final void onConfirmWithInput(final Dialog dialog,
      final EditText input)
  {

    // Starting from the current count makes empty or rejected input reapply it unchanged; the
    // row's views also become the adapter's current targets.
    outer.adapter.pendingCount = outer.adapter.currentGoods.getUsedCount();
    outer.adapter.countView = outer.countView;
    outer.adapter.currentCheckBox = outer.checkBox;
    final String countString = input.getText().toString();
    if(!StringUtil.isEmpty(countString))
    {
      // Only digits match, so signs, spaces and decimals are rejected and a parsed count is never
      // negative.
      if(Pattern.compile("[0-9]*").matcher(countString).matches())
      {
        try
        {
          outer.adapter.pendingCount = Integer.parseInt(countString);
        }
        catch(final NumberFormatException e)
        {
          // 数字过大时按超限处理
          outer.adapter.pendingCount = Integer.MAX_VALUE;
        }
      }
      else
      {
        // Non-digit input such as "-3" or "2.5" gets a toast and keeps the current count.
        ToastUtil.show(outer.adapter.context, "");
      }
    }
    // 单次拣货不可能超过10000个
    if(outer.adapter.pendingCount >= 10000)
    {
      // The dialog stays open so the value can be corrected; for example, 10000 is refused and
      // 9999 is accepted.
      ToastUtil.show(outer.adapter.context, "单次不超过10000个");
    }
    else
    {
      // The accepted value goes to the DTO and usedCounts before the selection changes, so the
      // checkbox listener sees it.
      outer.goods.setUsedCount(outer.adapter.pendingCount);
      if(outer.adapter.useServerId)
      {
        outer.adapter.usedCounts.put(outer.goods.getId(),
            outer.goods.getUsedCount());
      }
      else
      {
        outer.adapter.usedCounts.put(outer.goods.getLocalId(),
            outer.goods.getUsedCount());
      }
      if(outer.goods.getUsedCount() > 0)
      {
        if(outer.adapter.useServerId)
        {
          if(outer.adapter.selectedIds == null)
          {
            outer.adapter.selectedIds = new HashSet();
          }
          outer.adapter.selectedIds.add(outer.goods.getId());
          if(outer.adapter.selectedCountView != null
              && outer.adapter.getSelectedCount() > 0)
          {
            if(outer.adapter.useServerId)
            {
              // 不显示已选个数
              outer.adapter.selectedCountView.setVisibility(View.GONE);
            }
            else
            {
              outer.adapter.selectedCountView.setVisibility(View.VISIBLE);
              outer.adapter.selectedCountView.setText(""
                  + outer.adapter.getSelectedCount() + ")");
            }
          }
          else if(outer.adapter.selectedCountView != null)
          {
            outer.adapter.selectedCountView.setVisibility(View.GONE);
          }
        }
        else
        {
          if(outer.adapter.selectedIds == null)
          {
            outer.adapter.selectedIds = new HashSet();
          }
          outer.adapter.selectedIds.add(outer.goods.getLocalId());
          if(outer.adapter.selectedCountView != null
              && outer.adapter.getSelectedCount() > 0)
          {
            if(outer.adapter.useServerId)
            {
              outer.adapter.selectedCountView.setVisibility(View.GONE);
            }
            else
            {
              outer.adapter.selectedCountView.setVisibility(View.VISIBLE);
              outer.adapter.selectedCountView.setText(""
                  + outer.adapter.getSelectedCount() + ")");
            }
          }
          else if(outer.adapter.selectedCountView != null)
          {
            outer.adapter.selectedCountView.setVisibility(View.GONE);
          }
        }
        // Checking runs CheckedChangeListener, which reads back the positive count just stored
        // rather than resetting it to 1.
        outer.checkBox.setChecked(true);
      }
      else if(outer.goods.getUsedCount() == 0)
      {
        // A count of 0 removes the goods from the selection.
        if(outer.adapter.useServerId)
        {
          if(outer.adapter.selectedIds != null)
          {
            outer.adapter.selectedIds.remove(outer.goods.getId());
            if(outer.adapter.selectedCountView != null
                && outer.adapter.getSelectedCount() > 0)
            {
              if(outer.adapter.useServerId)
              {
                outer.adapter.selectedCountView.setVisibility(View.GONE);
              }
              else
              {
                outer.adapter.selectedCountView.setVisibility(View.VISIBLE);
                outer.adapter.selectedCountView.setText(""
                    + outer.adapter.getSelectedCount() + ")");
              }
            }
            else if(outer.adapter.selectedCountView != null)
            {
              outer.adapter.selectedCountView.setVisibility(View.GONE);
            }
          }
        }
        else
        {
          if(outer.adapter.selectedIds != null)
          {
            outer.adapter.selectedIds.remove(outer.goods.getLocalId());
            if(outer.adapter.selectedCountView != null
                && outer.adapter.getSelectedCount() > 0)
            {
              if(outer.adapter.useServerId)
              {
                outer.adapter.selectedCountView.setVisibility(View.GONE);
              }
              else
              {
                outer.adapter.selectedCountView.setVisibility(View.VISIBLE);
                outer.adapter.selectedCountView.setText(""
                    + outer.adapter.getSelectedCount() + ")");
              }
            }
            else if(outer.adapter.selectedCountView != null)
            {
              outer.adapter.selectedCountView.setVisibility(View.GONE);
            }
          }
        }
        // If checkboxes are shown and the box was checked, this runs CheckedChangeListener. That
        // listener also removes the usedCounts entry written above and sets the count to 0.
        outer.checkBox.setChecked(false);
      }
      // Written last so the row shows the accepted value after the checkbox listener has run.
      outer.countView.setText("" + outer.goods.getUsedCount());
      outer.adapter.currentGoods = outer.goods;
      dialog.dismiss();
    }
  }
}
