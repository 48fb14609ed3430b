/*
 * Describes one block of a page template: its place in a row and column grid, its sizing weights,
 * title and subtitle text with colours, font sizes and positions, an image, an action target and
 * free-form data. Child blocks can sit in its own items list, so blocks can form a tree. The class
 * holds values only, and every getter returns exactly what the matching setter or initializer
 * stored.
 */
package com.x.mymall.marketingActivity.contract.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPageTemplateItemDTO implements Serializable{
	private String actionUrl;
	private String backgroundColor;
	
	private Integer columnCount;
	private Integer columnIndex;
	private Integer columnWeight;
	/**
	 * Begins empty rather than null. setData keeps the given map itself and getData hands out that
	 * same map, so a change made by any caller is seen by every holder of this object.
	 */
	private Map data = new HashMap();
	private String imageUrl;
	private Integer itemId;
	/**
	 * A raw list, so any object can be added. Serializing this object works only if every element
	 * here, like every value in data, is itself Serializable.
	 */
	private List items = new ArrayList();
	/**
	 * Stored as given: no setter checks mode, or any index, count, weight or position, against a
	 * range.
	 */
	private Integer mode;
	private Integer rowCount;
	private Integer rowHeight;
	private Integer rowIndex;
	private Integer rowWeight;
	/**
	 * These defaults apply only to objects built with new. A setter given null replaces them with
	 * null, so a reader that unboxes these wrappers must handle null.
	 */
	private Boolean showBorder = true;
	private String subTitle;
	private String subTitleColor;
	/**
	 * The subtitle defaults to 12 and the title to 14, so a block with neither size set has a
	 * larger title than subtitle.
	 */
	private Integer subTitleFontSize = 12;
	private Integer subTitlePosition = 7;
	private Integer tag;
	private String title;
	private String titleColor;
	private Integer titleFontSize = 14;
	private Integer titlePosition  = 7;
	
	
	
	public String getActionUrl() {
		return actionUrl;
	}
	public String getBackgroundColor() {
		return backgroundColor;
	}
	public Integer getColumnCount() {
		return columnCount;
	}
	public Integer getColumnIndex() {
		return columnIndex;
	}
	public Integer getColumnWeight() {
		return columnWeight;
	}
	public Map getData() {
		return data;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public Integer getItemId() {
		return itemId;
	}
	public List getItems() {
		return items;
	}
	public Integer getMode() {
		return mode;
	}
	public Integer getRowCount() {
		return rowCount;
	}
	public Integer getRowHeight() {
		return rowHeight;
	}
	public Integer getRowIndex() {
		return rowIndex;
	}
	public Integer getRowWeight() {
		return rowWeight;
	}
	public Boolean getShowBorder() {
		return showBorder;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public String getSubTitleColor() {
		return subTitleColor;
	}
	public Integer getSubTitleFontSize() {
		return subTitleFontSize;
	}
	public Integer getSubTitlePosition() {
		return subTitlePosition;
	}
	public Integer getTag() {
		return tag;
	}
	public String getTitle() {
		return title;
	}
	public String getTitleColor() {
		return titleColor;
	}
	public Integer getTitleFontSize() {
		return titleFontSize;
	}
	public Integer getTitlePosition() {
		return titlePosition;
	}
	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public void setColumnCount(Integer columnCount) {
		this.columnCount = columnCount;
	}
	public void setColumnIndex(Integer columnIndex) {
		this.columnIndex = columnIndex;
	}
	public void setColumnWeight(Integer columnWeight) {
		this.columnWeight = columnWeight;
	}
	public void setData(Map data) {
		this.data = data;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public void setMode(Integer mode) {
		this.mode = mode;
	}
	public void setRowCount(Integer rowCount) {
		this.rowCount = rowCount;
	}
	public void setRowHeight(Integer rowHeight) {
		this.rowHeight = rowHeight;
	}
	public void setRowIndex(Integer rowIndex) {
		this.rowIndex = rowIndex;
	}
	public void setRowWeight(Integer rowWeight) {
		this.rowWeight = rowWeight;
	}
	public void setShowBorder(Boolean showBorder) {
		this.showBorder = showBorder;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public void setSubTitleColor(String subTitleColor) {
		this.subTitleColor = subTitleColor;
	}
	public void setSubTitleFontSize(Integer subTitleFontSize) {
		this.subTitleFontSize = subTitleFontSize;
	}
	public void setSubTitlePosition(Integer subTitlePosition) {
		this.subTitlePosition = subTitlePosition;
	}
	public void setTag(Integer tag) {
		this.tag = tag;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
	public void setTitleFontSize(Integer titleFontSize) {
		this.titleFontSize = titleFontSize;
	}
	public void setTitlePosition(Integer titlePosition) {
		this.titlePosition = titlePosition;
	}
	
	
	
       
	
}
