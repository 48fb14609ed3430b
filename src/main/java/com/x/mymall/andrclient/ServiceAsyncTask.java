/*
 * Runs a ServiceAsyncInvoker's background call on a shared thread pool through an AsyncTask.
 * onPreInvoke runs and the progress bar is shown, then the work runs off the calling thread.
 * Afterwards either onPostInvoke or onExceptionInvoke is called and the bar is hidden. Before the
 * invoker sees any failure, the static general handler gets first look at it.
 */
package com.x.mymall.andrclient;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.x.mymall.core.contract.ServiceException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServiceAsyncTask
{
  /**
   * A cached pool grows as needed, so concurrent invocations run at once instead of queueing
   * behind each other.
   */
  public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
  /**
   * The default handler only prints the stack trace and returns false, so the invoker still
   * receives the failure.
   */
  static ServiceInvokeExceptionHandler generalServiceExceptionHandler = new ServiceInvokeExceptionHandler()
  {
    public final boolean onExceptionInvoke(Exception ex)
    {
      ex.printStackTrace();
      return false;
    }
  };

  public static void invoke(final ServiceAsyncInvoker invoker, final ProgressBar progressBar)
  {
    new AsyncTask()
    {
      protected final Object doInBackground(Object[] params) {
        Exception ex = null;
        Object result = null;
        try {
          result = invoker.doInvokeInBackground();
        } catch (ServiceException e) {
          ex = e;
        } catch (Exception e) {
          ex = e;
        }
        // The exception travels as the return value and is told apart by instanceof, so a
        // successful result that is itself an Exception is also handled as a failure.
        return ex != null ? ex : result;
      }

      protected final void onPostExecute(Object result)
      {
        if ((result instanceof Exception)) {
          Exception ex = (Exception)result;

          //generalServiceExceptionHandler 不为空。拦截所有的程序异常。  如果异常处理程序拦截了，就放弃余下的处理了。 
          if ((ServiceAsyncTask.generalServiceExceptionHandler != null) && (ServiceAsyncTask.generalServiceExceptionHandler.onExceptionInvoke(ex))) {
            return;
          }
          if ((result instanceof ServiceException)) {
            invoker.onExceptionInvoke((ServiceException)ex);
          } else {
            // Any other exception is wrapped as ServiceException code -1. In debug builds it keeps
            // its own message, otherwise it gets a fixed message. A socket timeout or socket
            // error, whether thrown directly or as the cause, replaces either message with a
            // different fixed text.
            String msg = ex.getMessage();
            if (!ServiceFactory.IS_DEBUG) {
              msg = "网络繁忙，请重试！"; 
            }
            if ((ex instanceof SocketTimeoutException)) {
              msg = "网络不给力！";
            } else if ((ex.getCause() instanceof SocketTimeoutException)) {
              msg = "网络不给力！";
            }
            if ((ex instanceof SocketException)) {
              msg = "网络不给力！";
            } else if ((ex.getCause() instanceof SocketException)) {
              msg = "网络不给力！";
            }
            ex = new ServiceException(-1, msg);
            invoker.onExceptionInvoke((ServiceException)ex);
          }
       } else {
          invoker.onPostInvoke(result);
        }
        // This is not reached when the general handler returns true, so in that case the bar stays
        // visible.
        if (progressBar != null)
          progressBar.setVisibility(View.GONE);
      }

      protected final void onPreExecute()
      {
        invoker.onPreInvoke();
        if (progressBar != null)
          progressBar.setVisibility(View.VISIBLE);
      }
    }.executeOnExecutor(THREAD_POOL_EXECUTOR, new Object[0]);
  }

  /**
   * Passing null turns interception off, so every failure goes straight to the invoker.
   */
  public static void setGeneralServiceExceptionHandler(ServiceInvokeExceptionHandler generalServiceExceptionHandler)
  {
    ServiceAsyncTask.generalServiceExceptionHandler = generalServiceExceptionHandler;
  }
}
