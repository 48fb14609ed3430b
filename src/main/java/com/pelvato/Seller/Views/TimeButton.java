/*
 * Button with a timer-driven countdown. start cancels any running Timer, disables the button, sets
 * remainingTime to 60000 ms and schedules a CountdownTask every 1000 ms, with the first run at
 * once.
 */
package com.pelvato.Seller.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;

/**
 * 获取验证码的按钮：start后禁用并每秒显示剩余秒数，60秒后恢复原来的文字
 */
public class TimeButton extends Button {

	/** 倒计时的长度 */
	static final long COUNTDOWN_MILLIS = 60000;

	long remainingTime;
	String suffixText = "";
	String originalText = "";
	/**
	 * Package-private like remainingTime and the texts, so CountdownTask and CountdownHandler can
	 * read them.
	 */
	final CountdownHandler handler = new CountdownHandler(this);
	private Timer timer;

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 倒计时时显示在秒数后的文字 */
	public TimeButton setCountdownSuffix(String suffix) {
		suffixText = suffix;
		return this;
	}

	/** 没有倒计时时显示的文字 */
	public TimeButton setIdleText(String text) {
		originalText = text;
		return this;
	}

	/** 显示空闲时的文字 */
	public void prepare() {
		setText(originalText);
	}

	/** 开始倒计时 */
	public void start() {
		// Cancelling first means a second start never leaves two timers ticking.
		finish();
		setEnabled(false);
		remainingTime = COUNTDOWN_MILLIS;
		timer = new Timer();
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	/** 停止倒计时 */
	void finish() {
		if (timer != null) {
			timer.cancel();
			// Nulling the field makes later finish calls do nothing.
			timer = null;
		}
	}
}
