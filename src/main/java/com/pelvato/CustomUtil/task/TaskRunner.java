package com.pelvato.CustomUtil.task;

import android.content.Context;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.andrclient.ServiceInvokeExceptionHandler;
import com.x.mymall.core.contract.ServiceException;

/**
 * 执行后台任务：出错时先交给请求的异常处理者，它没有处理的才交给任务自己
 */
public final class TaskRunner {

    final Context context;

    public TaskRunner(Context context) {
        this.context = context;
    }

    public void run(final ServiceAsyncInvoker task, final ServiceInvokeExceptionHandler handler) {
        ServiceAsyncTask.invoke(new ServiceAsyncInvoker() {
            @Override
            public void onPreInvoke() {
                task.onPreInvoke();
            }

            @Override
            public Object doInvokeInBackground() {
                return task.doInvokeInBackground();
            }

            @Override
            public void onPostInvoke(Object result) {
                task.onPostInvoke(result);
            }

            @Override
            public void onExceptionInvoke(ServiceException ex) {
                if (handler == null || !handler.onExceptionInvoke(ex)) {
                    task.onExceptionInvoke(ex);
                }
            }
        }, null);
    }
}
