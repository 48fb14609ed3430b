/*
 * Holder for a page of results: untyped items, a total that defaults to 0, and a cursor.
 */
package com.pelvato.Seller.model;

import java.util.List;

public final class PageResult {

	public List items;
	public int total = 0;
	public String cursor;

}
