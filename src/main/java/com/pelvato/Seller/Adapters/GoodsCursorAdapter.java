/*
 * Feeds a goods list from a database cursor, turning each row into a GoodsDTO and binding it to a
 * row view with a checkbox, image, texts and plus, minus and quantity controls. Selection and
 * picked counts are not in the cursor. Instead, selectedIds and usedCounts hold them across row
 * recycling and getView reads them back; both are keyed by server id when useServerId is set and
 * by local _id otherwise. Each bind attaches new listener objects that change these shared fields
 * directly. Held buttons go through repeatHandler, which acts on whichever row the last touch
 * stored in currentGoods, countView and currentCheckBox.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class GoodsCursorAdapter extends BaseAdapter
{

  Context context;

  private LayoutInflater inflater;

  private Cursor cursor;

  /**
   * Keys of selected goods, either Long server ids or local ids depending on useServerId; getView
   * restores each row's checkbox from it.
   */
  HashSet selectedIds;

  /**
   * Chooses the key for selectedIds and usedCounts: the online server id when true, the cursor's
   * _id otherwise. Both collections must use the same kind of key.
   */
  boolean useServerId = false;

  /**
   * 所拣选的商品的数量
   */
  HashMap usedCounts;

  /**
   * 所选商品个数
   */
  TextView selectedCountView;

  /**
   * Quantity parsed from the quantity dialog, held until it is checked against the 10000 limit.
   */
  int pendingCount;

  private ImageDisplayer imageDisplayer;

  /**
   * Posts the delayed, repeating steps of ten while a plus or minus button is held.
   */
  Handler repeatHandler = new RepeatHandler(this);

  /**
   * Target row for repeatHandler and the quantity dialog, set on each touch down or quantity tap.
   * Because there is one set of these fields, only the last touched row is acted on.
   */
  GoodsDTO currentGoods;

  TextView countView;

  CheckBox currentCheckBox;

  DialogHelper dialogHelper;

  /**
   * When true, the checkbox is hidden, goods default to a count of 1, and CheckedChangeListener
   * ignores check changes.
   */
  boolean hideCheckbox;

  /**
   * Starts with empty selection and count collections so getView can query them before any setter
   * runs.
   */
  public GoodsCursorAdapter(final Context inContext)
  {
    context = inContext;
    inflater = LayoutInflater.from(context);
    selectedIds = new HashSet();
    usedCounts = new HashMap();
    dialogHelper = new DialogHelper(inContext);
    imageDisplayer = new ImageDisplayer(inContext, R.drawable.default_image,
        R.drawable.default_image, null);
  }

  /**
   * Null-safe size, used by the listeners to choose between showing and hiding the summary view.
   */
  final int getSelectedCount()
  {
    if(selectedIds != null)
    {
      return selectedIds.size();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Reads the cursor's current row by column name into a new DTO; Date treats the stored times as
   * epoch milliseconds. The used count is left for getView to set.
   */
  private static GoodsDTO cursorToGoods(final Cursor cursor)
  {
    final GoodsDTO dto = new GoodsDTO();
    dto.setLocalId(cursor.getLong(cursor
        .getColumnIndex("_id")));
    dto
        .setId(cursor.getLong(cursor.getColumnIndex("online_goods_server_id")));
    dto.setSellerId(cursor.getLong(cursor
        .getColumnIndex("online_goods_seller_id")));
    dto.setName(cursor.getString(cursor.getColumnIndex("online_goods_name")));
    dto.setDescription(cursor.getString(cursor
        .getColumnIndex("online_goods_description")));
    dto.setCreatedTime(new Date(cursor.getLong(cursor
        .getColumnIndex("online_goods_create_time"))));
    dto.setUpdatedTime(new Date(cursor.getLong(cursor
        .getColumnIndex("online_goods_updata_time"))));
    dto.setSkuNumber(cursor.getString(cursor
        .getColumnIndex("online_goods_sku_number")));
    dto.setBarcode(cursor.getString(cursor
        .getColumnIndex("online_goods_barcode")));
    dto.setDefaultImageUrl(cursor.getString(cursor
        .getColumnIndex("online_goods_image")));
    dto.setPrice(cursor.getDouble(cursor.getColumnIndex("online_goods_price")));
    dto.setDiscount(cursor.getDouble(cursor
        .getColumnIndex("online_goods_discount")));
    dto.setCredits(cursor.getInt(cursor
        .getColumnIndex("online_goods_credits")));
    return dto;

  }

  public final HashSet getSelectedIds()
  {
    return selectedIds;
  }

  /**
   * Stores the cursor without closing the previous one, unlike swapCursor.
   */
  public final void setCursor(final Cursor cursor)
  {
    this.cursor = cursor;
  }

  public final void setSelectedCountView(final TextView selectedCountView)
  {
    this.selectedCountView = selectedCountView;
  }

  /**
   * The map is kept as given, so the listeners' later puts and removes land in the caller's map.
   */
  public final void setUsedCounts(final HashMap usedCounts)
  {
    this.usedCounts = usedCounts;
  }

  public final void setSelectedIds(final HashSet selectedIds)
  {
    this.selectedIds = selectedIds;
  }

  public final void setHideCheckbox(final boolean hideCheckbox)
  {
    this.hideCheckbox = hideCheckbox;
  }

  public final HashMap getUsedCounts()
  {
    return usedCounts;
  }

  /**
   * Closes the previous cursor before replacing it, so the old cursor must not be used after a
   * swap.
   */
  public final void swapCursor(final Cursor cursor)
  {
    if(this.cursor != null)
    {
      this.cursor.close();
    }
    this.cursor = cursor;
  }

  @Override
  public final int getCount()
  {
    // A null cursor gives an empty list, so getView, which uses the cursor without a null check,
    // is not reached.
    return cursor != null ? cursor.getCount() : 0;
  }

  @Override
  public final Object getItem(final int position)
  {
    if(cursor == null)
    {
      return null;
    }
    // The returned goods is a fresh DTO with no used count or selection applied.
    cursor.moveToPosition(position);
    return cursorToGoods(cursor);
  }

  @Override
  public final long getItemId(final int position)
  {
    // Returns -1 when there is no cursor or the position cannot be reached.
    return cursor != null && cursor.moveToPosition(position) ? cursor
        .getLong(cursor.getColumnIndex("_id")) : -1;
  }

  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent)
  {

    final View view;
    final ViewHolder holder;

    // A new row is inflated once and its child views are cached in a ViewHolder tag; recycled rows
    // reuse that holder.
    if(convertView == null)
    {
      view = inflater.inflate(R.layout.gather_list_item, null);
      holder = new ViewHolder();
      holder.checkBox = (CheckBox) view
          .findViewById(R.id.separate_listitem_checkbox);
      holder.nameText = (TextView) view
          .findViewById(R.id.separate_listitem_name);
      holder.priceText = (TextView) view
          .findViewById(R.id.separate_listitem_price);
      holder.usedCountText = (TextView) view
          .findViewById(R.id.separate_listitem_usedCount);
      holder.barcodeText = (TextView) view
          .findViewById(R.id.separate_listitem_barCode);

      holder.minusButton = (ImageView) view
          .findViewById(R.id.separate_listitem_reduce_image);
      holder.plusButton = (ImageView) view
          .findViewById(R.id.separate_listitem_add_image);
      holder.container = (LinearLayout) view.findViewById(R.id.container);
      holder.skuText = (TextView) view
          .findViewById(R.id.separate_listitem_sku_number);
      holder.imageView = (ImageView) view
          .findViewById(R.id.separate_listitem_gather_image);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (ViewHolder) convertView.getTag();
    }

    cursor.moveToPosition(position);
    final GoodsDTO goods = cursorToGoods(cursor);
    // Default count before saved state is restored: 0 with the checkbox shown, 1 with it hidden. A
    // hidden-checkbox row therefore counts as one until usedCounts says otherwise.
    if(!hideCheckbox)
    {
      goods.setUsedCount(0);
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    else
    {
      goods.setUsedCount(1);
      holder.checkBox.setVisibility(View.GONE);
    }

    if(!StringUtil.isEmpty(goods.getDefaultImageUrl()))
    {
      imageDisplayer.display(goods.getDefaultImageUrl(), holder.imageView, null);
    }
    else
    {
      // A recycled row drops the previous goods' picture for the empty placeholder.
      imageDisplayer.display(null, holder.imageView, null);
    }

    if(!StringUtil.isEmpty(goods.getBarcode()))
    {
      // 显示条形码
      holder.barcodeText.setText(goods.getBarcode());
    }
    else
    {
      holder.barcodeText.setText("");
    }
    if(!StringUtil.isEmpty(goods.getSkuNumber()))
    {
      holder.skuText.setText("" + goods.getSkuNumber());
    }
    else
    {
      holder.skuText.setText("");
    }

    holder.nameText.setText(goods.getName());
    if(goods.getPrice() != null)
    {
      holder.priceText.setText(""
          + StringUtil.formatPrice(goods.getPrice().doubleValue()));
    }
    else
    {
      holder.priceText.setText("");
    }

    final TextView countView = holder.usedCountText;
    final CheckBox checkBox = holder.checkBox;

    // 点击分拣数量本身时，弹出菜单，让销售员录入数字
    holder.usedCountText.setOnClickListener(new QuantityClickListener(this,
        goods, countView, checkBox));

    // 递增
    holder.plusButton.setOnTouchListener(new TouchIncrementListener(this,
        goods, countView, checkBox));
    // 按下后会自动递减
    holder.minusButton.setOnTouchListener(new TouchDecrementListener(this,
        goods, countView, checkBox));
    // 递增
    holder.plusButton.setOnClickListener(new IncrementClickListener(this,
        goods, countView, checkBox));
    // 递减
    holder.minusButton.setOnClickListener(new DecrementClickListener(this,
        goods, countView, checkBox));

    // The new change listener is attached before the checked state is restored. This makes
    // setChecked below act on this goods, not on the one the recycled row showed before. A change
    // to checked runs CheckedChangeListener, which may store a count of 1.
    holder.checkBox
        .setOnCheckedChangeListener(new CheckedChangeListener(this, goods,
            countView));

    if(useServerId)
    {
      if(selectedIds.contains(goods.getId()))
      {
        holder.checkBox.setChecked(true);
      }
      else
      {
        holder.checkBox.setChecked(false);
      }
    }
    else
    {
      if(selectedIds.contains(goods.getLocalId()))
      {
        holder.checkBox.setChecked(true);
      }
      else
      {
        holder.checkBox.setChecked(false);
      }
    }
    // usedCounts overrides the default and any text set by the checkbox listener. For example, an
    // entry of 7 shows "7"; no entry leaves the text empty with a count of 0, or 1 with hidden
    // checkboxes.
    if(useServerId)
    {
      if(usedCounts.containsKey(goods.getId()))
      {
        holder.usedCountText.setText("" + usedCounts.get(goods.getId()));
        goods.setUsedCount((Integer) usedCounts.get(goods.getId()));
      }
      else
      {
        if(!hideCheckbox)
        {
          holder.usedCountText.setText("");
          goods.setUsedCount(0);
        }
        else
        {
          holder.usedCountText.setText("");
          goods.setUsedCount(1);
        }
      }
    }
    else
    {
      if(usedCounts.containsKey(goods.getLocalId()))
      {
        holder.usedCountText.setText("" + usedCounts.get(goods.getLocalId()));
        goods.setUsedCount((Integer) usedCounts.get(goods.getLocalId()));
      }
      else
      {
        if(!hideCheckbox)
        {
          holder.usedCountText.setText("");
          goods.setUsedCount(0);
        }
        else
        {
          holder.usedCountText.setText("");
          goods.setUsedCount(1);
        }
      }
    }

    // A tap anywhere on the row container flips the checkbox through CheckToggleListener.
    holder.container.setOnClickListener(new CheckToggleListener(this, checkBox));

    return view;
  }

}
