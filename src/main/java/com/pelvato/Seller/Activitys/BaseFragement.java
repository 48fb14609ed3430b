/*
 * Gives fragments a shared Enter-key listener, an empty click handler for subclasses to extend,
 * and a way to run remote calls. executeTask records each invoker in tasks before handing it to
 * ServiceAsyncTask, so subclasses can reach every call they started through getTasks.
 */
package com.pelvato.Seller.Activitys;

import android.support.v4.app.Fragment;
import android.view.View;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the support fragments hosted by the app's fragment activities. Subclasses set themselves
 * as the click listener of their views and call super.onClick first.
 */
public class BaseFragement extends Fragment implements View.OnClickListener {

	/**
	 * Hides the soft keyboard on Enter; the listener only uses the view's own context.
	 */
	protected View.OnKeyListener keyListener = new BaseActivityEnterKeyListener(null);

	private final List tasks = new ArrayList();

	@Override
	public void onClick(View v) {
	}

	/**
	 * The tasks this fragment has started.
	 */
	protected List getTasks() {
		return tasks;
	}

	/**
	 * Runs a remote call in the background; its result comes back on the main thread.
	 */
	protected void executeTask(ServiceAsyncInvoker task) {
		tasks.add(task);
		ServiceAsyncTask.invoke(task, null);
	}
}
