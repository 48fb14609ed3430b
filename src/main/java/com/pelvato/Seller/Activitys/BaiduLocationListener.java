/*
 * Location listener for ActivityBaiduLocation that acts on a fix only while the activity's
 * usingGps flag is set; each such fix shows a waiting toast and is passed to
 * handleLocationChanged.
 */
package com.pelvato.Seller.Activitys;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.pelvato.CustomUtil.util.ToastUtil;

final class BaiduLocationListener
  implements LocationListener
{
  final ActivityBaiduLocation owner;

  BaiduLocationListener(ActivityBaiduLocation activity)
  {
    this.owner = activity;
  }

  @Override
  public final void onLocationChanged(Location location)
  {
    if (this.owner.usingGps)
    {
      ToastUtil.show(this.owner, "正在使用网络或GPS定位，请耐心等待...");
      ActivityBaiduLocation.handleLocationChanged(this.owner, location);
    }
  }

  /**
   * Provider and status changes are ignored; only location fixes are handled.
   */
  @Override
  public final void onProviderDisabled(String provider)
  {
  }

  @Override
  public final void onProviderEnabled(String provider)
  {
  }

  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
