/*
 * Rebuilds UnderlinePageIndicator.SavedState objects from a parcel and makes typed arrays of them,
 * as Parcelable restoration needs.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

final class UnderlineSavedStateCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel source)
  {
    return new UnderlinePageIndicator.SavedState(source);
  }

  public final Object[] newArray(int size)
  {
    return new UnderlinePageIndicator.SavedState[size];
  }
}
