/*
 * Serializable holder for login fields: account, mobile, token and a remember flag that starts
 * false.
 */
package com.pelvato.Seller.model;

import java.io.Serializable;

public final class LoginInfo implements Serializable{
	public String account;
	public String mobile;
	public String token;
	public boolean rememberMe = false;
}
