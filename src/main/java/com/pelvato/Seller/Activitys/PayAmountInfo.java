/*
 * Plain serializable holder for one payment's amounts, built by the pay list screen and passed
 * between its dialogs.
 */
package com.pelvato.Seller.Activitys;

import java.io.Serializable;

public final class PayAmountInfo implements Serializable {

  /** 订单实付金额 */
  public double amount;

  /** 订单打折金额 */
  public double discount;

  /** 用户预存款支付 */
  public double balance;

  /** 用户积分支付 */
  public double points;

  /** 交易成功页的商品合计、优惠、应付和数量 */
  public double total, discounted, deserve, count;
}
