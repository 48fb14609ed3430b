/*
 * Contract for looking up standard goods by barcode, which returns a raw list.
 */
package com.x.mymall.store.contract.service;

import java.util.List;

public interface StandardGoodsService {

    List getStandardGoodsEntityByBarCode(String barcode);

}
