/*
 * Wraps one task and forwards each callback to it, then counts down the shared Group after either
 * outcome, so a failed task still counts as answered.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.core.contract.ServiceException;

/**
 * One of BaseActivity.startTasks' tasks: it runs the task and, when the last task of the group has
 * answered, calls the activity's onTasksFinish.
 */
final class TaskGroupInvoker extends ServiceAsyncInvoker {

	static final class Group {
		final BaseActivity activity;
		int remaining;

		Group(BaseActivity activity, int count) {
			this.activity = activity;
			this.remaining = count;
		}

		void done() {
			// Fires exactly at zero. With a count of 3, the third done calls onTasksFinish; a
			// count of 0 would step to -1 and never fire.
			if (--remaining == 0) {
				activity.onTasksFinish();
			}
		}
	}

	private final ServiceAsyncInvoker task;
	private final Group group;

	TaskGroupInvoker(ServiceAsyncInvoker task, Group group) {
		this.task = task;
		this.group = group;
	}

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
		// The wrapped task's own handling runs before the count, so onTasksFinish sees every
		// result already applied.
		group.done();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		task.onExceptionInvoke(ex);
		group.done();
	}
}
