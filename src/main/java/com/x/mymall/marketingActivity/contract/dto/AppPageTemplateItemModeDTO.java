/*
 * Names the integer codes, one to seven, for the display forms a template block supports. They are
 * compile-time constants and get inlined into callers, so changing a value requires recompiling
 * those callers.
 */
package com.x.mymall.marketingActivity.contract.dto;

import java.io.Serializable;

public class AppPageTemplateItemModeDTO implements Serializable{
	/**模版所支持的展现形式***/
	public final static int BLOCK_ADVERTISEMENT = 1; // 广告记录
	public final static int BLOCK_EXECEL = 2;        // 布局记录
	public final static int BLOCK_LIST = 3;          // 列表记录
	public final static int BLOCK_BUTTONS = 4; 		 // 按钮记录
	public final static int LIST_ITEM_BAR = 5;		 // 列表（空心）
	public final static int LIST_ITEM_SQUARE = 6;	 // 列表（实心）
	public final static int BLOCK_TEXT_IMAGE = 7;	 // 文字（居左）
	
}
