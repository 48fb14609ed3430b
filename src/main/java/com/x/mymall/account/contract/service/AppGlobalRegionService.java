/*
 * Declares region lookups: the province list, cities by province id, districts by city id, and the
 * current region resolved from a province name and a city name.
 */
package com.x.mymall.account.contract.service;

import com.x.mymall.account.contract.dto.LevelRegionDTO;

import java.util.List;

public abstract interface AppGlobalRegionService
{
  public abstract List getCityList(Short provinceId);

  public abstract LevelRegionDTO getCurrentLevelRegion(String provinceName, String cityName);

  public abstract List getCurrentRegion(String provinceName, String cityName);

  public abstract List getDistrictList(Short cityId);

  public abstract List getProvinceList();
}
