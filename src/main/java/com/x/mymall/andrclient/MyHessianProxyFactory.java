package com.x.mymall.andrclient;

import com.a.a.a.b;
import com.a.a.a.f;
import com.a.a.a.h;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MyHessianProxyFactory extends f
{
  private int connectTimeout = 30000;
  private ClassLoader mainClassLoader = null;

  public Object create(Class api, String url)
    throws MalformedURLException
  {
    ClassLoader proxyLoader = this.mainClassLoader == null ? Thread.currentThread().getContextClassLoader() : this.mainClassLoader;

    return create(api, url, proxyLoader);
  }

  public Object create(String url)
    throws ClassNotFoundException, MalformedURLException
  {
    b type = (b)create(b.class, url);

    String typeName = (String)type.a();

    if (typeName == null) {
      throw new h(url + " has an unknown api.");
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
    URLConnection conn = super.openConnection(url);

    conn.setRequestProperty(
        "Connection", 
        "Close");

    conn.setConnectTimeout(this.connectTimeout);

    return conn;
  }

  public void setConnectTimeout(int connectTimeout)
  {
    this.connectTimeout = connectTimeout;
  }

  public void setMainClassLoader(ClassLoader mainClassLoader)
  {
    this.mainClassLoader = mainClassLoader;
  }
}
