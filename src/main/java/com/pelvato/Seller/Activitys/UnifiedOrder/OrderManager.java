/*
 * Adapter that turns a flat list of OrderItem rows into time headers and goods rows, and also
 * serves as the click and checked-change listener for every goods row's buttons and check box. The
 * screen configures it through the setters, which decide the controls a goods row shows, and then
 * supplies rows with setData. Check state lives in checkedIds, keyed by detail id, so it survives
 * row recycling. Plus and minus taps become new one-piece lines handed to the OrderItemListener,
 * and refusals go to the OrderCallback.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.model.OrderItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The order's rows: a time row (type 1) before each batch of goods rows (type 2). Depending on the
 * screen a goods row shows its status, more/back buttons or a check box for confirming.
 */
final class OrderManager extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	final Activity activity;
	private OrderItemListener itemListener;
	private OrderCallback callback;
	private boolean operationVisible;
	private boolean quantityEditable;
	private boolean checkable;
	private String action;
	private Long orderId;
	/** The number the shown order was loaded by. */
	int orderNumber = -1;
	/**
	 * setData assigns the caller's list directly, without copying, so later changes to that list
	 * show after the next notifyDataSetChanged.
	 */
	private ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	/**
	 * Ids of checked goods lines, kept apart from the views because recycled rows would otherwise
	 * lose a check or carry one over to another line.
	 */
	private final HashSet<Long> checkedIds = new HashSet<Long>();

	OrderManager(Activity activity) {
		this.activity = activity;
	}

	void setOrderItemListener(OrderItemListener itemListener) {
		this.itemListener = itemListener;
	}

	void setOrderCallback(OrderCallback callback) {
		this.callback = callback;
	}

	void setOperationVisible(boolean operationVisible) {
		this.operationVisible = operationVisible;
	}

	void setQuantityEditable(boolean quantityEditable) {
		this.quantityEditable = quantityEditable;
	}

	void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	void setAction(String action) {
		this.action = action;
	}

	/** Shows the rows of an order; nothing is checked afterwards. */
	void setData(Long orderId, ArrayList<OrderItem> items) {
		this.orderId = orderId;
		// A null list shows as empty instead of failing in getCount.
		this.items = items == null ? new ArrayList<OrderItem>() : items;
		checkedIds.clear();
		notifyDataSetChanged();
	}

	Long getOrderId() {
		return orderId;
	}

	/**
	 * Returns the live set: the caller sees later checks, and clearing it unchecks the rows on the
	 * next redraw.
	 */
	HashSet<Long> getCheckedIds() {
		return checkedIds;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps time rows to 0 and every other type to 1. This keeps the value below
		// getViewTypeCount, so the list only hands back a recycled view of the same layout.
		return items.get(position).type == 1 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItem item = items.get(position);
		UnifiedOrderDetailDTO detail = item.detail;
		if (item.type == 1) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(activity).inflate(R.layout.item_order_time, parent, false);
			((TextView) view.findViewById(R.id.order_time)).setText(detail.getCreateTime());
			return view;
		}
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_order_goods, parent, false);
		int status = detail.getStatus().intValue();
		// An operateType of 1 marks a returned line. It changes the quantity prefix and also keeps
		// plus and minus hidden.
		boolean back = detail.getOperateType().intValue() == 1;
		String name = detail.getGoodsName();
		// The remark goes after the name in parentheses; for example, name "Tea" with remark "no
		// sugar" shows as "Tea (no sugar)".
		if (!StringUtil.isEmpty(detail.getRemark())) {
			name += " (" + detail.getRemark() + ")";
		}
		((TextView) view.findViewById(R.id.order_goods_name)).setText(name);
		((TextView) view.findViewById(R.id.order_goods_quantity)).setText((back ? "退 x" : "x") + detail.getQuantity());
		((TextView) view.findViewById(R.id.order_goods_price)).setText("￥" + StringUtil.formatPrice(detail.getPrice()));
		TextView statusText = (TextView) view.findViewById(R.id.order_goods_status);
		statusText.setVisibility(operationVisible ? View.VISIBLE : View.GONE);
		// Status 1, status 2 and any other value get the three fixed labels. The same status
		// values decide the check box and buttons below.
		statusText.setText(status == 1 ? "待核准" : status == 2 ? "已核准" : "已撤销");
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.order_goods_check);
		// The listener is removed before setChecked. Otherwise restoring a recycled box's state
		// would fire onCheckedChanged and change checkedIds for the wrong line.
		checkBox.setOnCheckedChangeListener(null);
		// Only status 1 lines can be checked, and only while the adapter is checkable.
		checkBox.setVisibility(checkable && status == 1 ? View.VISIBLE : View.GONE);
		checkBox.setChecked(checkedIds.contains(detail.getId()));
		// The tag carries the row's detail because this one adapter listens for every row.
		checkBox.setTag(detail);
		checkBox.setOnCheckedChangeListener(this);
		// Plus and minus show only when quantities are editable, the line is not a return, its
		// status is not 3 and the action is not OPERAT_DESC.
		boolean editable = quantityEditable && !back && status != 3
				&& !"android.intent.action.OPERAT_DESC".equals(action);
		for (int id : new int[] {R.id.order_goods_plus, R.id.order_goods_minus}) {
			View button = view.findViewById(id);
			button.setVisibility(editable ? View.VISIBLE : View.GONE);
			button.setTag(detail);
			button.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The id comes from the tag set in getView, so the box must have been bound there first.
		Long id = ((UnifiedOrderDetailDTO) buttonView.getTag()).getId();
		if (isChecked) {
			checkedIds.add(id);
		} else {
			checkedIds.remove(id);
		}
	}

	/** More (plus) or one back (minus) of a confirmed goods line. */
	@Override
	public void onClick(View v) {
		UnifiedOrderDetailDTO detail = (UnifiedOrderDetailDTO) v.getTag();
		// The buttons can also be visible on status 1 lines, so the status is checked again here.
		// A refusal is reported only if a callback is set.
		if (detail.getStatus().intValue() != 2) {
			if (callback != null) {
				callback.showMessage("商品核准后才能加单或退单");
			}
			return;
		}
		// Minus gives action 1 and plus gives 0. The same code becomes the new line's operateType,
		// so a line made with minus later shows as a return.
		int actionCode = v.getId() == R.id.order_goods_minus ? 1 : 0;
		UnifiedOrderDetailDTO line = new UnifiedOrderDetailDTO();
		line.setGoodsId(detail.getGoodsId());
		line.setGoodsName(detail.getGoodsName());
		line.setPrice(detail.getPrice());
		// Each tap asks for exactly one piece; the tapped line itself is only read, never changed.
		line.setQuantity(1);
		line.setOperateType(actionCode);
		if (itemListener != null) {
			itemListener.onDetailAction(line, actionCode);
		}
	}
}
