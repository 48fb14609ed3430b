package com.pelvato.CustomUtil.views.viewpagerindicator;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleSavedStateCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new TitlePageIndicator.SavedState(paramParcel);
  }

  public final Object[] newArray(int paramInt)
  {
    return new TitlePageIndicator.SavedState[paramInt];
  }
}
