package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

final class UnderlineSavedStateCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new UnderlinePageIndicator.SavedState(paramParcel);
  }

  public final Object[] newArray(int paramInt)
  {
    return new UnderlinePageIndicator.SavedState[paramInt];
  }
}
