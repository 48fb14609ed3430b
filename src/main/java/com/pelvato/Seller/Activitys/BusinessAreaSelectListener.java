/*
 * Forwards a chosen business area, its goods list and the city id from the adapter to the
 * activity's sync service for upload.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.pelvato.Seller.Adapters.BusinessAreaCallback;

import java.util.ArrayList;

final class BusinessAreaSelectListener implements BusinessAreaCallback
{
  final ActivityBusinessCircle owner;

  BusinessAreaSelectListener(ActivityBusinessCircle activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onBusinessAreaSelected(BusinessAreaDTO businessAreaDTO, ArrayList goods, long cityId)
  {
    // goodsSyncService is assigned in BusinessCircleServiceConnection.onServiceConnected, so it is
    // set only after the service has bound.
    this.owner.goodsSyncService.uploadBusinessArea(businessAreaDTO, goods, cityId);
  }
}
