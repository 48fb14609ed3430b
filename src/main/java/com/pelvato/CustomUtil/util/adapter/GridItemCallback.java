/*
 * Invoked by ItemAdapter.getView for every row it returns, whether newly inflated or recycled.
 */
package com.pelvato.CustomUtil.util.adapter;

/**
 * ItemAdapter的条目绑定：把item的数据填进holder的控件
 */
public interface GridItemCallback {

    void bindItem(GridItemHolder holder, Object item, int position);
}
