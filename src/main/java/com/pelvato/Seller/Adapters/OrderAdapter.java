/*
 * Lists MallOrderDTO orders, one row each, showing order number, status, first goods name,
 * address, phone, creation time and a type label. setOrders replaces the list and addOrders
 * appends later pages to it; both refresh the view. Rows are recycled through OrderViewHolder.
 * Missing text fields fall back to fixed placeholder text, and the order type picks both the label
 * and the source of the phone number.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * 订单的列表
 * 
 */
public final class OrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to MallOrderDTO; it stays null until setOrders.
     */
    private ArrayList orders;

    public OrderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private MallOrderDTO getOrder(int position) {
        return orders == null ? null : (MallOrderDTO) orders.get(position);
    }

    public void setOrders(ArrayList orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends only after setOrders has supplied a list; while orders is null the new orders are
     * dropped and no refresh happens. The list passed to setOrders is modified in place.
     */
    public void addOrders(ArrayList newOrders) {
        if (this.orders != null) {
            this.orders.addAll(newOrders);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        // Unboxes getId(), so each order must carry a non-null id.
        return orders == null ? -1 : ((MallOrderDTO) orders.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_order, null);

            holder = new OrderViewHolder(this);
            holder.orderNoView = (TextView) convertView.findViewById(R.id.tvOrderNo);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.goodsName);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.typeView = (TextView) convertView.findViewById(R.id.marker);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // The order must be non-null, and its type is unboxed below, so the type must be set too.
        MallOrderDTO order = getOrder(position);

        // 订单编号
        String orderNo = order.getOrderNo();
        if (!StringUtil.isEmpty(orderNo)) {
            holder.orderNoView.setText("订单编号:" + orderNo);
        } else {
            holder.orderNoView.setText("订单编号: 无");
        }

        // 订单状态
        String statusName = order.getStatusName();
        StringUtil.isEmpty(statusName);
        holder.statusView.setText(statusName);

        // 商品名称
        if (order.getOrderGoodsList() != null && order.getOrderGoodsList().size() > 0) {
            if (!StringUtil.isEmpty(((MallOrderGoodsDTO)order.getOrderGoodsList().get(0)).getGoodsName())) {
                holder.goodsNameView.setText(((MallOrderGoodsDTO)order.getOrderGoodsList().get(0)).getGoodsName());
            } else {
                holder.goodsNameView.setText("无");
            }
        } else {
            holder.goodsNameView.setText("无");
        }

        // 地址
        if (order.getOrderExtm() != null && !StringUtil.isEmpty(order.getOrderExtm().getAddress())) {
            holder.addressView.setText(order.getOrderExtm().getAddress());
        } else {
            holder.addressView.setText(" --");
        }

        // 电话
        if (order.getType().intValue() == 2) {
            if (order.getCustomerDTO() != null && !StringUtil.isEmpty(order.getCustomerDTO().getPhoneNumber())) {
                holder.phoneView.setText(order.getCustomerDTO().getPhoneNumber());
            } else {
                holder.phoneView.setText(" --");
            }
        } else {
            if (order.getOrderExtm() != null && !StringUtil.isEmpty(order.getOrderExtm().getMobilePhone())) {
                holder.phoneView.setText(order.getOrderExtm().getMobilePhone());
            } else {
                holder.phoneView.setText(" --");
            }
        }

        if (order.getCreatedTime() != null) {
            holder.timeView.setText("订单创建时间:" + StringUtil.formatDate(order.getCreatedTime()));
        } else {
            holder.timeView.setText("订单创建时间: 未知");
        }

        // 类型
        TextView view = holder.typeView;
        // Types 1 to 4 map to their own labels; any other value shows the generic order label.
        switch (order.getType().intValue()) {
        case 1:
            view.setText("充值卡订单");
            break;
        case 2:
            view.setText("礼品券订单");
            break;
        case 3:
            view.setText("商品券订单");
            break;
        case 4:
            view.setText("实物订单");
            break;
        default:
            view.setText("订单");
            break;
        }
        return convertView;
    }
}
