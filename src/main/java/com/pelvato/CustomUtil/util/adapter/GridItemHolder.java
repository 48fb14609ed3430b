/*
 * Caches child views by id so that a recycled row skips repeated findViewById calls; ItemAdapter
 * keeps one holder in each row view's tag.
 */
package com.pelvato.CustomUtil.util.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.pelvato.CustomUtil.R;

/**
 * 一个条目的控件缓存，按id查找一次
 */
public final class GridItemHolder {

    private final View itemView;

    private final SparseArray<View> views = new SparseArray<View>();

    GridItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id stores null, which reads as a miss, so that id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    /** 储值卡条目：“其他金额”条目显示其文字，不显示售价 */
    public void setOtherAmount(boolean otherAmount) {
        getView(R.id.other_amount_text).setVisibility(otherAmount ? View.VISIBLE : View.GONE);
        getView(R.id.goodprice).setVisibility(otherAmount ? View.GONE : View.VISIBLE);
    }
}
