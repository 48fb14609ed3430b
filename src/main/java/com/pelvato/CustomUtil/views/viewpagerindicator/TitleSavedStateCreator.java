/*
 * Rebuilds TitlePageIndicator.SavedState objects from a parcel and makes typed arrays of them for
 * Parcelable restoration.
 */
package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleSavedStateCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    return new TitlePageIndicator.SavedState(parcel);
  }

  public final Object[] newArray(int size)
  {
    return new TitlePageIndicator.SavedState[size];
  }
}
