/*
 * Shows one page of launch actions as tiles, each with a name plus an icon and background chosen
 * by its action string. loadPage copies the slice of the full list for one page into items, and
 * every other adapter method reads only that slice. The page size must be set, for example with
 * setDefaultPageSize, before loadPage. getView matches the action against a fixed set of
 * intent-style strings, and an unmatched action leaves the tile's icon and background as the
 * recycled view had them. currentPage is only stored and returned; loadPage does not update it.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Views.ItemViewHolder;
import com.pelvato.Seller.widget.SquareLayout;

import java.util.ArrayList;

public final class LaunchActionAdapter extends BaseAdapter {

    private boolean hasInputNumber = false;

    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList items;
    private boolean lightTheme;
    /**
     * Stays 0 until setDefaultPageSize sets it to 6; with 0, loadPage copies nothing because its
     * loop condition fails at once.
     */
    private int pageSize;
    private int currentPage;

    public LaunchActionAdapter(Activity context) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only when no page has been loaded; an index outside the current page throws.
     */
    private SellerAppLaunchActionDTO getLaunch(int position) {
        return items == null ? null : (SellerAppLaunchActionDTO) items.get(position);
    }

    public void setDefaultPageSize() {
        this.pageSize = 6;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    /**
     * Replaces items with elements from pageSize*page up to, but not including, pageSize*(page+1),
     * clipped to the list end. For example, with pageSize 6 and page 1 on a 9-element list,
     * indexes 6, 7 and 8 are copied. A page past the end gives an empty list. This method does not
     * call notifyDataSetChanged.
     */
    public void loadPage(ArrayList datas, int page) {
        items = new ArrayList();
        int i = pageSize * page;
        for (; i < datas.size() && i < pageSize + pageSize * page; i++) {
            items.add(datas.get(i));
        }
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLaunch(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the launch id, or 0 when no page is loaded, when the element is null or when its
        // id is null.
        return items == null ? 0 :items.get(position) == null ? 0 : ((SellerAppLaunchActionDTO) items.get(position)).getLaunchId() == null ? 0 :
                ((SellerAppLaunchActionDTO) items.get(position)).getLaunchId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_launch_item, null);
            holder = new ItemViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tvFunctionName);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            holder.thumbnail = (SquareLayout) convertView.findViewById(R.id.square);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // set content
        SellerAppLaunchActionDTO action = getLaunch(position);
        holder.label.setText(action.getLaunchName());

        String launchAction = action.getLaunchAction();
        RelativeLayout container = holder.container;
        TextView label = holder.label;

        // bgcolor
        if (launchAction.equals("android.intent.action.RECYCLE_TOKEN")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_score_exchange_bg);
            }
            // Compound drawable arguments are left, top, right and bottom, so passing 0 everywhere
            // but top places the icon above the text.
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_jf, 0, 0);
        } else if (launchAction.equals("android.intent.action.SEND_GIFTTOKEN")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_send_ticket_bg);
            }
            container.setBackgroundResource(R.drawable.store_send_ticket_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_tz, 0, 0);
        } else if (launchAction.equals("android.intent.action.SEND_CASH")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_cash_bg);
            }
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_50, 0, 0);
        } else if (launchAction.equals("android.intent.action.INPUT_NUMBER")) {
            hasInputNumber = true;
            // This branch and the GENERALIZE, ANALYSIS, ADD_GOODS and BUSINESSCIRCLE branches use
            // one background regardless of theme.
            container.setBackgroundResource(R.drawable.store_inputnumber_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_input, 0, 0);
        } else if (launchAction.equals("android.intent.action.GENERALIZE")) {
            container.setBackgroundResource(R.drawable.store_promote_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_com, 0, 0);
        } else if (launchAction.equals("android.intent.action.MALL_BILL")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_order_bg);
            }
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_order, 0, 0);
        } else if (launchAction.equals("android.intent.action.ANALYSIS")) {
            container.setBackgroundResource(R.drawable.store_data_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_txdata, 0, 0);
        } else if (launchAction.equals("android.intent.action.ADD_GOODS")) {
            container.setBackgroundResource(R.drawable.store_goods_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.store_goods_icon, 0, 0);
        } else if (launchAction.equals("android.intent.action.BUSINESSCIRCLE")) {
            container.setBackgroundResource(R.drawable.store_business_bg);
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_businesscircle, 0, 0);
        } else if (launchAction.equals("android.intent.action.VIP_LIST")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_vip_bg);
            }
            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_vip, 0, 0);
        } else if (launchAction.equals("android.intent.action.HELP")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_service_bg);
            }

            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_askstore, 0, 0);
        } else if (launchAction.equals("android.intent.action.GIFT_MANAGE")) {
            if (lightTheme) {
                container.setBackgroundResource(R.drawable.l_score_bg);
            } else {
                container.setBackgroundResource(R.drawable.store_git_bg);
            }

            label.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.l_tb_gift, 0, 0);
        }

        String bgcolor = action.getBgColor();
        StringUtil.isEmpty(bgcolor);

        String textcolor = action.getTextColor();
        StringUtil.isEmpty(textcolor);
        return convertView;
    }

}
