/*
 * Base for activities with a custom header bar, a message handler and analytics hooks. onCreate
 * requests the custom title feature, sets the subclass layout from getLayoutId, installs the
 * header layout, then builds messageHandler and finds the header views. The back view and the
 * hardware back key both end in onClick, which finishes the activity. startTasks runs the invokers
 * returned by createDataTasks as one group, calling onTasksStart first.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvato.Seller.R;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceAsyncTask;

import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/********************************* Activity共用的控件 ************************************************************************/
	protected TextView backView;//返回
	protected TextView actionView;//左标
	protected TextView rightView;//右标
	protected ImageView leftIcon;//左栏图标
	protected ImageView rightIcon;//右栏图标
	protected TextView titleView;//标题
	protected TextView subtitleView;//副标题
	protected ProgressBar progressBar;//进度条
	protected Button actionButton;
	/**
	 * Null until onCreate builds it, so subclasses must call super.onCreate before obtaining
	 * messages.
	 */
	protected BaseActivityHandler messageHandler;// Handler 处理控件
	/**
	 * Built at field initialisation with this activity, so it is ready before onCreate.
	 */
	protected View.OnKeyListener keyListener=new BaseActivityEnterKeyListener(this);
	/**
	 * 子类在getLayoutId中设置：initTitle时显示标题栏的操作按钮
	 */
	protected boolean hasTitleAction;
	/**
	 * 子类在getLayoutId中设置；标题栏总是在onCreate中设置好
	 */
	protected boolean titleBarEnabled;
	
	
	/**
	 * Called during onCreate before any header view is looked up.
	 */
	public abstract int getLayoutId();
	/**
	 * Handler 处理消息队列
	 * @param message
	 */
	public abstract void handleMessage(Message message);
	
	/**
	 * Activity创建的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and setFeatureInt only after
		// it, or the custom header is not applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(getLayoutId());
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		com.analytics.agent.AnalyticsAgent.register(this); // 手机统计功能的注册功能
		
		messageHandler=new BaseActivityHandler(this);
			
		titleView = (TextView) findViewById(R.id.header_title);
		subtitleView=(TextView) findViewById(R.id.header_subtitle);
		backView = (TextView) findViewById(R.id.header_back);
		actionView = (TextView) findViewById(R.id.header_action);
		rightView = (TextView) findViewById(R.id.header_right);
		actionButton = (Button) findViewById(R.id.header_actionbutton);
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		leftIcon = (ImageView) findViewById(R.id.header_lefticon);
		rightIcon = (ImageView) findViewById(R.id.header_righticon);

		// Right view clicks also reach onClick, where the base class ignores them and subclasses
		// may handle them.
		backView.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}

	/**
	 * 控件点击的方法 子类按条件调用
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:// 点击后退
			this.finish();
			return;
		}
		

	}
	
	/**
	 * 显示返回按钮，hasTitleAction时也显示操作按钮
	 */
	protected void initTitle() {
		backView.setVisibility(View.VISIBLE);
		// hasTitleAction must be set before initTitle runs for the action button to appear.
		if (hasTitleAction) {
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 标题栏的进度条
	 */
	protected void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	protected void hideLoading() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 在后台执行一个远程调用，结果回到主线程
	 */
	protected void runTask(ServiceAsyncInvoker task) {
		// Hands the invoker to ServiceAsyncTask with a null second argument.
		ServiceAsyncTask.invoke(task, null);
	}

	/**
	 * 在后台线程执行，结果由它自己发回messageHandler
	 */
	protected void runAsync(Runnable runnable) {
		// Uses the shared executor from ServiceAsyncTask rather than a new thread.
		ServiceAsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
	}

	/**
	 * 页面数据的任务，由startTasks一起执行
	 */
	protected List createDataTasks() {
		// Returning null or an empty list makes startTasks do nothing, not even onTasksStart.
		return null;
	}

	/**
	 * startTasks开始时调用
	 */
	protected void onTasksStart() {
	}

	/**
	 * startTasks的任务全部结束时调用
	 */
	protected void onTasksFinish() {
	}

	/**
	 * 执行createDataTasks给出的全部任务
	 */
	protected final void startTasks() {
		List tasks = createDataTasks();
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		onTasksStart();
		// One group sized to the task count is shared by every wrapped invoker.
		TaskGroupInvoker.Group group = new TaskGroupInvoker.Group(this, tasks.size());
		for (Object task : tasks) {
			// Each element must be a ServiceAsyncInvoker, or the cast throws.
			runTask(new TaskGroupInvoker((ServiceAsyncInvoker) task, group));
		}
	}

	/**
	 * 页面销毁时释放资源，子类覆盖时调用super
	 */
	protected void releaseResources() {
	}

	@Override
	protected void onDestroy() {
		// Subclass resources are released before the framework tears the activity down.
		releaseResources();
		super.onDestroy();
	}

	/**
	 * Activity 停用的方法
	 */
	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}

	/**
	 * Activity 激活的方法
	 */
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}
	
	/**
	 * 实现返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
		switch (keyCode) {
		// Key code 4 is KeyEvent.KEYCODE_BACK; it is consumed and routed through the back view's
		// click, and every other key returns false.
		case 4:
			this.backView.performClick(); // 触发返回键对应控件的点击事件
			ret=true;
			break;
		}
		return ret;
	}

}
