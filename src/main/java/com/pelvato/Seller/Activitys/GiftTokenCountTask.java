/*
 * Groups gift tokens by gift definition id off the UI thread, passes the deduplicated list to the
 * activity's loader, then stores the id-to-token map on the activity.
 */
package com.pelvato.Seller.Activitys;

import android.os.AsyncTask;
import android.util.LongSparseArray;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import java.util.ArrayList;

final class GiftTokenCountTask extends AsyncTask {

  final ActivityRecyclePicture activity;
  private ArrayList gifts;

  GiftTokenCountTask(ActivityRecyclePicture activity_, ArrayList gifts_) {
    activity = activity_;
    gifts = gifts_;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    // The first token for each id is kept and later ones only raise its count: ids 5, 5, 7 give
    // two entries counted 2 and 1.
    LongSparseArray<CustomerGiftTokenDTO> giftMap = new LongSparseArray<CustomerGiftTokenDTO>();
    ArrayList<CustomerGiftTokenDTO> entries = new ArrayList<CustomerGiftTokenDTO>();
    for (CustomerGiftTokenDTO gt : (ArrayList<CustomerGiftTokenDTO>) gifts) {
      CustomerGiftTokenDTO temp = giftMap.get(gt.getGiftDefId());
      if (temp != null) {
        temp.setGiftDefCount(temp.getGiftDefCount() + 1);
      } else {
        // This writes the count into the caller's own token object.
        gt.setGiftDefCount(1L);
        entries.add(gt);
        giftMap.put(gt.getGiftDefId(), gt);
      }
    }
    activity.loader.submitList(activity.messageHandler.obtainMessage(43), entries);
    return giftMap;
  }

  @Override
  protected final void onPostExecute(Object result) {
    LongSparseArray<CustomerGiftTokenDTO> giftMap = (LongSparseArray<CustomerGiftTokenDTO>) result;
    super.onPostExecute(giftMap);
    activity.headerItems = giftMap;
  }
}
