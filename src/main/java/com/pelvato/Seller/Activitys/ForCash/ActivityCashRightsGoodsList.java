/*
 * Lists the goods passed under the "goods_list" extra and shows their total item count and total
 * price. onCreate gives the list to an ItemAdapter, which calls back bindItem for each row, then
 * sums quantity and price × quantity over the same list for the header.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public class ActivityCashRightsGoodsList extends BaseActivity implements
		GridItemCallback {

	private ListView goodsListView;
	private TextView totalCountView;
	private ItemAdapter goodsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("商品列表");
		goodsListView = (ListView) this.findViewById(R.id.goods_list);
		totalCountView = (TextView) this.findViewById(R.id.total_count);
		goodsAdapter = new ItemAdapter(this, null,
				R.layout.receipts_order_goods_list_item, this);
		// The extra must be an ArrayList of ReceiptsOrderGoodsDTO. The loop below iterates it
		// directly, so it must also be non-null.
		@SuppressWarnings("unchecked")
		ArrayList<ReceiptsOrderGoodsDTO> goods = (ArrayList<ReceiptsOrderGoodsDTO>) this
				.getIntent().getSerializableExtra("goods_list");
		goodsAdapter.setData(goods);
		goodsListView.setAdapter(goodsAdapter);
		// 设置总件数
		int total = 0;
		double amount = 0;
		// A null price or quantity counts as 0. Example: 2 items at 12.5 plus 3 items with no
		// price give 5 items and an amount of 25.
		for (ReceiptsOrderGoodsDTO good : goods) {
			double price = 0;
			if(good.getUnitPrice()!=null) {
				price = good.getUnitPrice();
			}
			int count = 0;
			if(good.getQuantity()!=null) {
				count = good.getQuantity();
			}
			total += count;
			amount += price * count;
		}
		// Html.fromHtml lets only the item count take the highlight color inside one TextView.
		totalCountView
				.setText(Html
						.fromHtml("共<font color=\"#F3823B\">"
								+ total
								+ "</font>件商品, 合计￥"
								+ StringUtil
										.formatMoney(amount)));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_receipts_modifypayment_goods_list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void bindItem(GridItemHolder holder, Object item, int index) {
		if (item == null)
			return;
		else {
			ReceiptsOrderGoodsDTO goods = (ReceiptsOrderGoodsDTO) item;
			holder.setText(R.id.good_title, goods.getName());
			holder.setText(R.id.good_number, "x " + goods.getQuantity());
			holder.setText(R.id.good_price, "￥ "
					+ StringUtil.formatMoney(goods.getUnitPrice()));
			// Nulls count as zero here as in the header sum. Example: price 3.0 and quantity 4
			// show 12.
			holder.setText(
					R.id.good_total,
					"￥ "
							+ StringUtil.formatMoney((goods.getUnitPrice() == null ? 0 : goods.getUnitPrice())
									* (goods.getQuantity() == null ? 0 : goods.getQuantity())));
			// The service icon shows only for items whose type is 2, and is hidden again for
			// recycled rows of any other type.
			if (goods.getType() != null && goods.getType() == 2)
				holder.getView(R.id.serivce_icon).setVisibility(View.VISIBLE);
			else
				holder.getView(R.id.serivce_icon).setVisibility(View.GONE);
		}
	}
}
