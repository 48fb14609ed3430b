/*
 * CookieHandler bridge to the WebView store. get reads the store's cookie string for the request
 * URI and offers it as a single Cookie header. put writes every Set-Cookie or Set-Cookie2 value of
 * a response back into the store under the same URL.
 */
package com.x.mymall.andrclient;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cookie handler of java.net connections (and so of the Hessian calls), kept in the WebView's
 * android.webkit.CookieManager. The session cookie the server sets at login goes along with every
 * later call, and web pages shown in the app share it.
 */
public class WebkitCookieManagerProxy extends CookieHandler
{
  /**
   * Taken once, when the handler is constructed; CookieManager.getInstance returns the
   * process-wide manager.
   */
  private final android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();

  public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
    throws IOException
  {
    Map<String, List<String>> res = new HashMap<String, List<String>>();
    String cookie = this.webkitCookieManager.getCookie(uri.toString());
    // A null or empty cookie adds no header; the empty map tells the connection to send none.
    if ((cookie != null) && (cookie.length() > 0)) {
      res.put("Cookie", Collections.singletonList(cookie));
    }
    return res;
  }

  public void put(URI uri, Map<String, List<String>> responseHeaders)
    throws IOException
  {
    String url = uri.toString();
    for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
      String key = header.getKey();
      // Header names are compared case-insensitively, and the null key, which a connection uses
      // for the status line, is skipped.
      if ((key != null) && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) {
        for (String value : header.getValue()) {
          this.webkitCookieManager.setCookie(url, value);
        }
      }
    }
  }
}
