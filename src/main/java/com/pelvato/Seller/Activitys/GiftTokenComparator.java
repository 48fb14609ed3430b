/*
 * Ordering of customer gift tokens for the gift cashier selector, built from the pre-selected flag
 * and then the start date in ascending order.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import java.util.Comparator;

final class GiftTokenComparator
  implements Comparator
{
  final ActivityGiftCashierSelector selector;

  GiftTokenComparator(ActivityGiftCashierSelector selector)
  {
    this.selector = selector;
  }

  // Pre-selected tokens first, then by start date.
  @Override
  public final int compare(Object first, Object second)
  {
    int result = 0;
    CustomerGiftTokenDTO firstToken = (CustomerGiftTokenDTO)first;
    CustomerGiftTokenDTO secondToken = (CustomerGiftTokenDTO)second;
    // The four branches cover every pair of flags. Two tokens with equal flags fall back to
    // comparing start dates; a pre-selected token against one that is not gives -1, and the
    // reverse gives 1. Flags and start dates must be non-null, since they are unboxed or
    // dereferenced.
    if ((firstToken.isPreSelected().booleanValue()) && (secondToken.isPreSelected().booleanValue()))
      result = firstToken.getStartDate().compareTo(secondToken.getStartDate());
    else if ((firstToken.isPreSelected().booleanValue()) && (!secondToken.isPreSelected().booleanValue()))
      result = -1;
    else if ((!firstToken.isPreSelected().booleanValue()) && (secondToken.isPreSelected().booleanValue()))
      result = 1;
    else if ((!firstToken.isPreSelected().booleanValue()) && (!secondToken.isPreSelected().booleanValue()))
      result = firstToken.getStartDate().compareTo(secondToken.getStartDate());
    return result;
  }
}
