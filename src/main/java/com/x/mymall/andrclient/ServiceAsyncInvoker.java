/*
 * Callback base for ServiceAsyncTask.invoke; every hook defaults to doing nothing, and the default
 * result is null.
 */
package com.x.mymall.andrclient;

import com.x.mymall.core.contract.ServiceException;

public abstract class ServiceAsyncInvoker
{
  public Object doInvokeInBackground()
  {
    return null;
  }

  public void onExceptionInvoke(ServiceException ex)
  {
  }

  public void onPostInvoke(Object result)
  {
  }

  public void onPreInvoke()
  {
  }
}
