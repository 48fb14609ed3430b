/*
 * Numeric keypad screen that builds an amount string one key at a time and hands it to a payment
 * screen. Every digit and dot press goes through appendInput, which keeps inputBuffer and
 * inputText in step and mirrors the result into displayView, while resetInput puts both back to
 * "0". onCreate must wire the views before it calls resetInput, because resetInput writes to
 * displayView. The pay button starts ActivityProcessPay with request code 48, and a result for
 * that request carrying clear=true resets the pad.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

public class ActivityInputPad extends BaseActivity {
	private TextView displayView;

	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button0;
	private Button buttonDot;
	private Button buttonPay;

	/**
	 * inputBuffer is the copy that appendInput edits, and inputText is its latest snapshot; the
	 * checks and the pay button both read inputText.
	 */
	private StringBuffer inputBuffer;
	private String inputText;
	
	@Override
	public final void handleMessage(Message msg) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result of the pay request, started below with the same code 48, is handled
		// here.
		if(requestCode == 48 && resultCode == RESULT_OK){
			boolean clear = data.getBooleanExtra("clear", false);
			if(clear){
				resetInput();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_0:
			appendInput("0");
			break;
		case R.id.button_1:
			appendInput("1");
			break;
		case R.id.button_2:
			appendInput("2");
			break;
		case R.id.button_3:
			appendInput("3");
			break;
		case R.id.button_4:
			appendInput("4");
			break;
		case R.id.button_5:
			appendInput("5");
			break;
		case R.id.button_6:
			appendInput("6");
			break;
		case R.id.button_7:
			appendInput("7");
			break;
		case R.id.button_8:
			appendInput("8");
			break;
		case R.id.button_9:
			appendInput("9");
			break;
		case R.id.button_dot:
			appendInput(".");
			break;
		case R.id.button_pay:
			// Only the exact text "0" blocks payment; any other string, including "0.", is sent as
			// the money_on_the_way extra.
			if(!inputText.equals("0")){
				Intent intent = new Intent(this, ActivityProcessPay.class);
				intent.putExtra("money_on_the_way", inputText);
				startActivityForResult(intent, 48);
			}
			break;
		case R.id.input_text_display:
			//点击显示区域清空输入
			resetInput();
			break;
		default:
			break;
		}
	}

	/**
	 * A key is kept only if the new text stays within 100000, has at most one dot and two
	 * decimals, and has no leading zero on the integer part. Trace from "0": "5" gives "05", which
	 * is 5, so the zero is dropped and "5" remains. Then "." gives "5.", and "2" and "3" give
	 * "5.23". A further "4" is ignored because the fraction already has two digits.
	 */
	private void appendInput(String content){
		double tempNumber = 0;
		if(!StringUtil.isEmpty(inputText)){
			try {
				String totalText = inputText + content;
				// A second dot, as in "5..", fails to parse here, so the key is dropped before any
				// other check.
				tempNumber = Double.valueOf(totalText);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return;
			}
		}
		//做一下限制不能超过10万
		if(tempNumber <= 100000){
			if(".".equals(content)){//要与上一个输入内容联合判断
				if(!inputText.contains(".")){
					inputBuffer.append(".");
					inputText = inputBuffer.toString();
					displayView.setText(inputText);
				}
			}else{
				int number = Integer.valueOf(content);
				if(!inputText.startsWith("0")){
					if(inputText.contains(".")){//要与上一个输入内容联合判断
						// split drops a trailing empty part, so "5." yields one element and falls
						// to the else branch, which appends the digit.
						String[] lists = inputText.split("\\.");
						if(lists != null && lists.length == 2){
							if(lists[1].length() < 2){
								inputBuffer.append(number);
								inputText = inputBuffer.toString();
								displayView.setText(inputText);
							}else{
								//无法添加
							}
						}else{
							inputBuffer.append(number);
							inputText = inputBuffer.toString();
							displayView.setText(inputText);
						}
					}else{
						inputBuffer.append(number);
						inputText = inputBuffer.toString();
						displayView.setText(inputText);
					}
				}else{
					if(!inputText.contains(".")){//要与上一个输入内容联合判断
						// A lone leading "0" with no dot is replaced rather than extended, so "0"
						// followed by "7" shows "7", not "07".
						inputBuffer.deleteCharAt(0);
						inputBuffer.append(number);
						inputText = inputBuffer.toString();
						displayView.setText(inputText);
					}else{
						String[] lists = inputText.split("\\.");
						if(lists != null && lists.length == 2){
							if(lists[1].length() < 2){
								inputBuffer.append(number);
								inputText = inputBuffer.toString();
								displayView.setText(inputText);
							}else{
								//无法添加
							}
						}else{
							inputBuffer.append(number);
							inputText = inputBuffer.toString();
							displayView.setText(inputText);
						}
					}
				}
			}
		}
	}
	
	/**
	 * A fresh buffer seeded with "0" means the pad always starts from a parseable, non-empty
	 * value.
	 */
	private void resetInput(){
		inputBuffer = new StringBuffer();
		inputText = "0";
		inputBuffer.append(inputText);
		displayView.setText(inputText);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("输入金额");
		
		displayView = (TextView) findViewById(R.id.input_text_display);
		
		button0 = (Button) findViewById(R.id.button_0);
		button1 = (Button) findViewById(R.id.button_1);
		button2 = (Button) findViewById(R.id.button_2);
		button3 = (Button) findViewById(R.id.button_3);
		button4 = (Button) findViewById(R.id.button_4);
		button5 = (Button) findViewById(R.id.button_5);
		button6 = (Button) findViewById(R.id.button_6);
		button7 = (Button) findViewById(R.id.button_7);
		button8 = (Button) findViewById(R.id.button_8);
		button9 = (Button) findViewById(R.id.button_9);
		buttonDot = (Button) findViewById(R.id.button_dot);
		buttonPay = (Button) findViewById(R.id.button_pay);
		
		displayView.setOnClickListener(this);
		buttonPay.setOnClickListener(this);
		buttonDot.setOnClickListener(this);
		button0.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button6.setOnClickListener(this);
		button7.setOnClickListener(this);
		button8.setOnClickListener(this);
		button9.setOnClickListener(this);
		
		// This runs last because it writes to displayView, which is only assigned above.
		resetInput();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.inputpad_layout;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
