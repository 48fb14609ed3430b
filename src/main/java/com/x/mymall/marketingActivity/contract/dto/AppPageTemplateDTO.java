/*
 * Carries a page template to the client: a name, the screen width it targets, footer data and a
 * list of blocks. It is a plain Serializable holder with no logic, and each value is set through
 * its setter and read back unchanged.
 */
package com.x.mymall.marketingActivity.contract.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppPageTemplateDTO implements Serializable{

	private String footerDataArgument;
	private String footerDataTitle;
	private Integer footerDataType;
	/**
	 * Starts as an empty list, so getItems never yields null unless setItems was given null. The
	 * getter returns the live list, and the setter keeps the caller's own list rather than a copy.
	 */
	private List items = new ArrayList();
	private String name;
	private Integer resolutionWidth;
	
	
	public String getFooterDataArgument() {
		return footerDataArgument;
	}
	public String getFooterDataTitle() {
		return footerDataTitle;
	}
	public Integer getFooterDataType() {
		return footerDataType;
	}
	public List getItems() {
		return items;
	}
	public String getName() {
		return name;
	}
	public Integer getResolutionWidth() {
		return resolutionWidth;
	}
	public void setFooterDataArgument(String footerDataArgument) {
		this.footerDataArgument = footerDataArgument;
	}
	public void setFooterDataTitle(String footerDataTitle) {
		this.footerDataTitle = footerDataTitle;
	}
	public void setFooterDataType(Integer footerDataType) {
		this.footerDataType = footerDataType;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResolutionWidth(Integer resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}
	
	
	
	
}
