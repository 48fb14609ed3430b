package com.x.mymall.marketingActivity.contract.service;

import java.util.List;

/**
 * getThemeList takes no filter. Which themes count as currently valid is decided by the
 * implementation.
 */
public interface AppMarketingActivityThemeService {
    
	/**
	 * <p>Title: getThemeList</p>
	 * <p>Description: 获取当前有效的活动主题列表</p>
	 * @return
	 */
	public List getThemeList();
	
	
}
