/*
 * Sizes a ListView to show every row at once by measuring each adapter view and setting the summed
 * height as a fixed layout height, for lists nested inside a ScrollView.
 */
package com.pelvato.CustomUtil.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView工具类
 */
public final class ListViewUtils {
    
    /**
     * 以条目的高度计算显示出锁需要的高度，防止因为嵌套到ScrollView中显示出错
     * 
     * @param lisetView
     */
    public static void setListViewHeight(ListView lisetView){
        //获取ListView对应的Adapter
        ListAdapter listAdapter = lisetView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {//listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, lisetView);
                listItem.measure(0, 0);  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度，getMeasuredHeight()只能在measure之后获取，否则只返回0
            }
            // The ListView must already have layout params, because they are changed in place and
            // set back.
            ViewGroup.LayoutParams params = lisetView.getLayoutParams();
            // Example: three rows of 50px with a 2px divider give 150 + 2*2 = 154; an empty
            // adapter gives 0 because max keeps the divider count at zero.
            params.height = totalHeight + (lisetView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));//lisetView.getDividerHeight()获取子项间分隔符占用的高度
            //params.height最后得到整个ListView完整显示需要的高度
            lisetView.setLayoutParams(params); 
        }
    }
}
