/*
 * Lists receipts order goods with per-row quantity controls and selection. State shared with the
 * row listeners lives in package-private fields: checkedGoods holds the selected DTOs, quantities
 * maps goods id to quantity, and the pending fields hand the last touched row to longPressHandler
 * and the quantity dialog. Each getView binds new listeners to the recycled row, then restores
 * check state and count from checkedGoods and quantities, which win over the DTO's own quantity.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ReceiptsGoodsAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;

    private ArrayList items;


    /**
     * 勾选商品
     */
    HashSet checkedGoods;
    /**
     * 商品编号与数量对应
     */
    HashMap quantities;
    /**
     * One DialogHelper per adapter is reused for every row's quantity dialog.
     */
    DialogHelper quantityDialog;

    /**
     * Row listeners write the pending fields just before a delayed message is posted or the dialog
     * opens, since neither carries row data; only one row can be pending at a time.
     */
    ReceiptsOrderGoodsDTO pendingGoods;
    TextView pendingCountView;
    CheckBox pendingCheckBox;
    int pendingQuantity;

    boolean longPressing;

    Context context;

    private ImageDisplayer imageLoader;
    /**
     * Set only by enableBatchMode; it hides the row check boxes and makes the decrease button stop
     * at 1.
     */
    boolean batchMode;

    /**
     * Receives the delayed messages 0 and 4 posted by the long-press touch listeners, which remove
     * them again when the touch ends.
     */
    Handler longPressHandler = new QuantityHandler(this);

    public ReceiptsGoodsAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.checkedGoods = new HashSet();
        this.quantities = new HashMap();
        this.context = context;
        this.quantityDialog = new DialogHelper(this.context);
        this.imageLoader = new ImageDisplayer(context,
                R.drawable.default_gift_card, R.drawable.default_gift_card,
                null);
    }

    private ReceiptsOrderGoodsDTO getGoods(int position) {
        return items == null ? null : (ReceiptsOrderGoodsDTO) items
                .get(position);
    }

    public void enableBatchMode() {
        this.batchMode = true;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * The caller's map is used as is, so counts changed in the rows show up in it directly;
     * setCheckedGoods shares the set the same way.
     */
    public void setQuantities(HashMap quantities) {
        this.quantities = quantities;
    }

    public void setCheckedGoods(HashSet checkedGoods) {
        this.checkedGoods = checkedGoods;
    }

    public HashMap getQuantities() {
        return this.quantities;
    }

    public HashSet getCheckedGoods() {
        return this.checkedGoods;
    }

    static void addCheckedGoods(ReceiptsGoodsAdapter2 adapter, ReceiptsOrderGoodsDTO goods) {
        adapter.checkedGoods.add(goods);
    }

    static void removeCheckedGoods(ReceiptsGoodsAdapter2 adapter, ReceiptsOrderGoodsDTO goods) {
        adapter.checkedGoods.remove(goods);
    }

    static void putQuantity(ReceiptsGoodsAdapter2 adapter, Long goodsId, Integer quantity) {
        adapter.quantities.put(goodsId, quantity);
    }

    static void removeQuantity(ReceiptsGoodsAdapter2 adapter, Long goodsId) {
        adapter.quantities.remove(goodsId);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getGoods(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? -1 : ((ReceiptsOrderGoodsDTO) items.get(position)).getGoodsId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder2 viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_goodslist_item,
                    null);

            viewHolder = new GoodsViewHolder2(this, (byte) 0);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check_select_goods);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.list_item_name);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.list_item_goodsprice);
            viewHolder.countView = (TextView) convertView
                    .findViewById(R.id.goods_count);
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.list_item_goodsimg);
            viewHolder.bottomLayout = (RelativeLayout) convertView
                    .findViewById(R.id.bottom_layout);
            viewHolder.topLayout = (RelativeLayout) convertView
                    .findViewById(R.id.top_layout);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.goodslist_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder2) convertView.getTag();
        }

        ReceiptsOrderGoodsDTO goods = this.getGoods(position);
        viewHolder.nameView.setText(goods.getName());
        viewHolder.priceView.setText("￥"
                + StringUtil.formatPrice(goods.getUnitPrice()
                .doubleValue()));

        this.imageLoader.display(goods.getDefaultImageUrl(),
                viewHolder.imageView, null);

        TextView countView = viewHolder.countView;
        CheckBox checkBox = viewHolder.checkBox;

        if (!this.batchMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // A null quantity is set to 0 so the listeners can do arithmetic on it.
        if (goods.getQuantity() == null)
            goods.setQuantity(0);

        // New listeners replace the ones bound for the row's previous goods, so a recycled view
        // never acts on stale goods. The top and bottom layouts each get a touch listener for long
        // press and a click listener for single steps.
        viewHolder.countView
                .setOnClickListener(new QuantityClickListener2(this,
                        goods, countView, checkBox));
        viewHolder.topLayout
                .setOnTouchListener(new LongPressIncreaseTouchListener(this,
                        goods, countView, checkBox));

        viewHolder.bottomLayout
                .setOnTouchListener(new LongPressEditTouchListener(this,
                        goods, countView, checkBox));
        viewHolder.topLayout
                .setOnClickListener(new QuantityIncreaseClickListener(this,
                        goods, checkBox, countView));

        viewHolder.bottomLayout
                .setOnClickListener(new QuantityDecreaseClickListener(this,
                        goods, countView, checkBox));

        // The listener is attached before setChecked, so a state change here fires
        // GoodsCheckListener for the current goods rather than the listener left from the row's
        // previous goods.
        viewHolder.checkBox
                .setOnCheckedChangeListener(new GoodsCheckListener(this,
                        goods, countView));
        if (this.checkedGoods.contains(goods)) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // Example: if quantities maps id 12 to 3, the row shows x 3 and the DTO's quantity becomes
        // 3; goods with no entry show x 0 and are reset to 0.
        if (this.quantities.containsKey(goods.getGoodsId())) {
            viewHolder.countView.setText("x "
                    + this.quantities.get(goods.getGoodsId()));
            goods.setQuantity((Integer) (this.quantities.get(goods
                    .getGoodsId())));
        } else {
            viewHolder.countView.setText("x 0");
            goods.setQuantity(0);
        }

        viewHolder.layout.setOnClickListener(new StockClickListener(this, goods, checkBox));


        return convertView;
    }

}
