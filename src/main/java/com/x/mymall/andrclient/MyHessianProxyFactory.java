/*
 * Extends Hessian's HessianProxyFactory with a choice of class loader and its own connection
 * setup. Proxies are built with mainClassLoader when one is set, otherwise with the calling
 * thread's context loader. Every connection sends "Connection: Close" and uses the connect timeout
 * stored here. A read timeout is applied only when it is positive.
 */
package com.x.mymall.andrclient;

import com.caucho.hessian.client.HessianMetaInfoAPI;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.client.HessianRuntimeException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MyHessianProxyFactory extends HessianProxyFactory
{
  private int connectTimeout = 30000;
  private ClassLoader mainClassLoader = null;

  public Object create(Class api, String url)
    throws MalformedURLException
  {
    ClassLoader proxyLoader = this.mainClassLoader == null ? Thread.currentThread().getContextClassLoader() : this.mainClassLoader;

    return create(api, url, proxyLoader);
  }

  /**
   * Asks the server for its API class name through the meta-info interface, then loads that class
   * without initializing it before building the typed proxy; an unknown API raises
   * HessianRuntimeException.
   */
  public Object create(String url)
    throws ClassNotFoundException, MalformedURLException
  {
    HessianMetaInfoAPI type = (HessianMetaInfoAPI)create(HessianMetaInfoAPI.class, url);

    String typeName = (String)type._hessian_getAttribute("java.api.class");

    if (typeName == null) {
      throw new HessianRuntimeException(url + " has an unknown api.");
    }

    ClassLoader proxyLoader = this.mainClassLoader == null ? Thread.currentThread().getContextClassLoader() : this.mainClassLoader;

    Class cl = Class.forName(typeName, false, 
      proxyLoader);

    return create(cl, url);
  }

  public ClassLoader getMainClassLoader()
  {
    return this.mainClassLoader;
  }

  protected URLConnection openConnection(URL url)
    throws IOException
  {
    URLConnection conn = url.openConnection();

    conn.setRequestProperty(
        "Connection", 
        "Close");

    // Reads this class's own field, which is why setConnectTimeout updates both this field and the
    // superclass.
    conn.setConnectTimeout(this.connectTimeout);

    if (getReadTimeout() > 0) {
      // getReadTimeout returns a long in milliseconds, narrowed here to the int that URLConnection
      // takes.
      conn.setReadTimeout((int)getReadTimeout());
    }

    return conn;
  }

  public void setConnectTimeout(int connectTimeout)
  {
    this.connectTimeout = connectTimeout;
    super.setConnectTimeout(connectTimeout);
  }

  public void setMainClassLoader(ClassLoader mainClassLoader)
  {
    this.mainClassLoader = mainClassLoader;
  }
}
