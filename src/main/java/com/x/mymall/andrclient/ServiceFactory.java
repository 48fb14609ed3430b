/*
 * Process-wide singleton that builds Hessian proxies for service interfaces. The URL of each proxy
 * is the base URL plus "/" plus the interface's simple name. Each call creates a new
 * MyHessianProxyFactory from the current static settings, so later changes to those settings
 * affect only proxies created afterwards.
 */
package com.x.mymall.andrclient;

import java.net.MalformedURLException;

public class ServiceFactory
{
  private static Object lockObj = new Object();
  private static ServiceFactory mServiceFactory;
  public static String SERVICE_BASE_URL = "http://192.168.128.103:8090/mymall/services/";
  /**
   * Also read by ServiceAsyncTask to decide whether raw error messages reach the invoker.
   */
  public static boolean IS_DEBUG = false;

  /**
   * Timeouts are in milliseconds: 60 seconds for reads and 15 seconds for connecting.
   */
  public static int READ_TIMEOUT = 60000;
  public static int CONNECT_TIMEOUT = 15000;

  public static int CLIENT_OS = 1;
  public static String CLINET_VER = "0";
  public static String CLIENT_DEVICE_ID = "";
  private ClassLoader mainClassLoader = null;
  /**
   * Created lazily under lockObj, so concurrent first calls still share one instance.
   */
  public static ServiceFactory getInstance()
  {
      synchronized(lockObj){
          if(mServiceFactory == null){
              mServiceFactory = new ServiceFactory( );
          }
      }
      return mServiceFactory;
  }
  private ServiceFactory()
  {
  }

  public ClassLoader getMainClassLoader()
  {
    return this.mainClassLoader;
  }

  public <T> T getService(Class<T> api)
  {
    return getService(api, SERVICE_BASE_URL);
  }

  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> api, String baseUrl)
  {
    // For example, AccountService with a base ending in "services" becomes
    // "services/AccountService", and the slash is added only when it is missing.
    String tmpClassName = api.getSimpleName();
    String url = baseUrl;
    if (!url.endsWith("/")) {
      url = url + "/";
    }
    url = url + tmpClassName;

    MyHessianProxyFactory pf = new MyHessianProxyFactory();

    pf.setMainClassLoader(this.mainClassLoader);
    pf.setDebug(IS_DEBUG);
    pf.setReadTimeout(READ_TIMEOUT);
    pf.setConnectTimeout(CONNECT_TIMEOUT);
    // Asks the server for Hessian 1 replies.
    pf.setHessian2Reply(false);

    Object proxy = null;
    try
    {
      proxy = pf.create(api, url);
    }
    catch (MalformedURLException e)
    {
      // A malformed URL is only printed, and null is returned as the proxy.
      e.printStackTrace();
    }

    return (T)proxy;
  }

  public void setMainClassLoader(ClassLoader mainClassLoader)
  {
    this.mainClassLoader = mainClassLoader;
  }
}
