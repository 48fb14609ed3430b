/*
 * Remote service contract with one call, which submits a FeedBackDTO and returns nothing.
 */
package com.x.mymall.account.contract.service;

import com.x.mymall.account.contract.dto.FeedBackDTO;

/**
 * Takes the seller's feedback from the app.
 */
public abstract interface FeedBackAppService
{
  public abstract void sendFeedBack(FeedBackDTO feedBackDTO);
}
