/*
 * Backs an Apache HttpClient CookieStore with Android's WebView CookieManager, so the HTTP client
 * and WebViews share one cookie jar. addCookie turns a Cookie into a Set-Cookie style string and
 * stores it under a shortened domain. getCookies reads back the string for the host of cUrl,
 * shortened the same way, and parses each pair with RFC2109Spec. The only instance state is the
 * URL; the cookies themselves live in the CookieManager singleton.
 */
package com.x.mymall.andrclient;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.RFC2109Spec;
import org.apache.http.message.BasicHeader;

public class HttpClientCookieStoreProxy
  implements CookieStore
{
  private static TimeZone timezone = TimeZone.getTimeZone("GMT");
  private static final SimpleDateFormat httpExpiryDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
  public static final SimpleDateFormat systemExpiryDateFormatter;
  private CookieManager webkitCookieManager = CookieManager.getInstance();
  private String cUrl;

  public HttpClientCookieStoreProxy(String cUrl)
  {
    this.cUrl = cUrl;
  }

  public void addCookie(Cookie cooky)
  {
    // The "$Version" pseudo-cookie that RFC 2109 emits is not a real cookie, so it is not stored.
    if ("$Version".equals(cooky.getName())) {
      return;
    }
    StringBuilder sb = new StringBuilder(
      cooky.getName() + "=" + cooky.getValue());

    String domain = cooky.getDomain();

    // Cookies with a null domain are dropped entirely, because the domain is also the key passed
    // to setCookie.
    if (domain != null) {
      // Keeps only the last two labels: "a.b.example.com" becomes "example.com", while
      // "example.com" is left unchanged because no dot follows its only dot.
      domain = domain.replaceAll(".*\\.(?=.*\\.)", "");

      sb.append("; domain=" + domain);

      String path = cooky.getPath();
      Date date = cooky.getExpiryDate();
      boolean secure = cooky.isSecure();

      if (path != null) {
        sb.append("; path=" + path);
      }
      if (date != null) {
        // The expiry is formatted in GMT by the formatter set up in the static block.
        sb.append("; expires=" + systemExpiryDateFormatter.format(date));
      }

      if (secure) {
        sb.append("; secure");
      }
      this.webkitCookieManager.setCookie(domain, sb.toString());
      CookieSyncManager.getInstance().sync();
    }
  }

  public void clear()
  {
    this.webkitCookieManager.removeAllCookie();
  }

  /**
   * The date argument is not used; CookieManager removes whatever it judges expired, and the
   * method always returns true.
   */
  public boolean clearExpired(Date date) {
    this.webkitCookieManager.removeExpiredCookie();
    return true;
  }

  public List getCookies() {
    List result = new ArrayList();

    RFC2109Spec cookieSpec = new RFC2109Spec();
    try
    {
      URL url = new URL(this.cUrl);
      // The host is shortened with the same regex as addCookie, so the lookup key matches the one
      // cookies were stored under.
      String host = url.getHost().replaceAll(".*\\.(?=.*\\.)", "");
      String cookie = this.webkitCookieManager.getCookie(host);
      if (cookie == null) {
        return result;
      }
      // URLs without an explicit port fall back to the scheme default, for example 80 for http.
      int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
      CookieOrigin cookieOrigin = new CookieOrigin(host, port, "/", 

        false);

      // CookieManager returns "a=1; b=2", so each pair is parsed as its own set-cookie header
      // against the same origin.
      for (String part : cookie.split(";")) {
        result.addAll(cookieSpec.parse(

        new BasicHeader("set-cookie", part.trim()), cookieOrigin));
      }
      return result;
    }
    catch (MalformedURLException e)
    {
    }
    catch (MalformedCookieException e)
    {
    }

    // A bad cUrl or an unparsable pair yields an empty list rather than an exception.
    return new ArrayList();
  }

  /**
   * Both formatters are pinned to GMT, and the expires formatter uses Locale.US so that day and
   * month names stay in English.
   */
  static
  {
    httpExpiryDateFormatter.setTimeZone(timezone);

    systemExpiryDateFormatter = new SimpleDateFormat("EEE,dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
    systemExpiryDateFormatter.setTimeZone(timezone);
  }
}
