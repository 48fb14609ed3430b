/*
 * Declares the home page operations: paged lists of entries and of promoted goods and coupons for
 * a card, and lookups of a page template by display mode and screen width.
 */
package com.x.mymall.marketingActivity.contract.service;

import com.x.mymall.marketingActivity.contract.dto.AppPageTemplateDTO;

import java.util.List;

public interface AppHomePageService {

	/**
	 * <p>Title: getHomePageList</p>
	 * <p>Description: 获取首页列表</p>
	 * @return
	 */
	public List getHomePageList(Integer page,Integer pageSize,Long cardId);
	
	/**
	 * <p>Title: getGoodsCouponGeneralizeList</p>
	 * <p>Description: 广告信息栏的包括优惠券和商品接口</p>
	 * @return
	 */
	public List getGoodsCouponGeneralizeList(Integer page,Integer pageSize,Long cardId);
	
	/**
	 * 根据设配获取相应的页面模版（小程序/APP）
	 * @param resolutionWidth 设备分辨率宽度
	 * @return
	 */
	public AppPageTemplateDTO getAppHomePageTemplate(Integer mode,Integer resolutionWidth);
	
	/**
	 * Works like getAppHomePageTemplate but picks the template by marketingPageId, with the same
	 * mode and resolutionWidth inputs.
	 */
	public AppPageTemplateDTO getAppPageTemplateById(Long marketingPageId,Integer mode,Integer resolutionWidth);

}
