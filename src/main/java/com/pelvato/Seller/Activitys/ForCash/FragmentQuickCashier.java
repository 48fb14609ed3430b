/*
 * A numeric keypad for entering a cash amount of at most 100000 with no more than two decimal
 * places, which it then hands to the hosting cashier activity. amountBuffer holds the typed
 * characters and amountText mirrors it. Every edit updates the buffer, copies it into amountText
 * and shows it in display, so the three stay in step. onClick sends digit and dot keys to
 * appendInput, which asks checkInput first, while backspace and a tap on the display edit or reset
 * the buffer directly. The pay and charge keys parse amountText and pass a positive amount to
 * startPayment or openCashRights on the activity captured in onCreate.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

public class FragmentQuickCashier extends CashBaseFragment {
	private Button key0Button, key1Button, key2Button, key3Button, key4Button,key5Button, key6Button, key7Button, key8Button, key9Button, dotButton, payButton,chargeButton;
    private TextView display;
    /**
     * Once clearInput has run, every edit path leaves at least one character here, because
     * backspace refills an emptied buffer with "0".
     */
    private StringBuffer amountBuffer; 
    private String amountText;
    private ImageButton backspaceButton;
    private ActivityCashier_v2 cashier;
    
    /**
     * Appends one key while keeping the amount well formed. A dot is added only if none is
     * present. A leading "0" without a dot is replaced rather than extended, so "0" then "7" gives
     * "7", and "0" then "0" stays "0". After a dot, a digit is added only while the fraction has
     * fewer than two digits.
     */
    private void appendInput(String input){
		if(checkInput(input)){
    		if(".".equals(input)){
    			if(!amountText.contains(".")){
    				amountBuffer.append(".");
    				amountText = amountBuffer.toString();
    				display.setText(amountText);
    			}
    		}else{    			
    			int value = Integer.valueOf(input);
    			if(amountText.startsWith("0")){
    				if(!amountText.contains(".")){
    					amountBuffer.deleteCharAt(0);
    					amountBuffer.append(value);
    					amountText = amountBuffer.toString();
    					display.setText(amountText);
    				}else{
    					// split drops trailing empty strings, so "3." yields one part and falls to
    					// the else branch, which admits the first decimal digit. "3.4" yields two
    					// parts and is extended to "3.45", after which further digits are refused.
    					String[] parts = amountText.split("\\.");
	    				if(parts!=null && parts.length==2){
	    					if(parts[1].length()<2){
	    						amountBuffer.append(value);	    	    				
	    						amountText = amountBuffer.toString();
	    	    				display.setText(amountText);
	    					}
	    				}else{
    						amountBuffer.append(value);	    	    				
    						amountText = amountBuffer.toString();
    	    				display.setText(amountText);
	    				}
    				}
    			}else{
    				// Same dot and fraction rules as the leading-zero branch, without removing a
    				// leading character.
    				if(!amountText.contains(".")){
    					amountBuffer.append(value);	    	    				
    					amountText = amountBuffer.toString();
	    				display.setText(amountText);
    				}else{
    					String[] parts = amountText.split("\\.");
	    				if(parts!=null && parts.length==2){
	    					if(parts[1].length()<2){
	    						amountBuffer.append(value);	    	    				
	    						amountText = amountBuffer.toString();
	    	    				display.setText(amountText);
	    					}
	    				}else{
    						amountBuffer.append(value);	    	    				
    						amountText = amountBuffer.toString();
    	    				display.setText(amountText);
	    				}
    				}   				
    			}
    		}    		
    	}
    }
    
    // rejects input that would push the amount above 100000
    private boolean checkInput(String input){
    	double checkValue = 0;
    	// An empty amountText leaves checkValue at 0, so any key passes.
    	if(!StringUtil.isEmpty(amountText)){
    		try{
        		// Tests the amount the key would produce. "10000"+"0" parses to 100000 and is
        		// accepted, while "10000"+"1" gives 100001 and is refused. A second dot, as in
        		// "1.5"+".", fails to parse and is refused here.
        		checkValue = Double.valueOf(amountText+input);
        	}catch(NumberFormatException e){
        		e.printStackTrace();
        		return false;
        	}
    	}
		if(checkValue <= 100000.0){
			return true;
		}
		return false;
    }
    
    /**
     * Replaces the buffer instead of clearing it. A tap on the display also lands here.
     */
    public final void clearInput() {
		amountBuffer = new StringBuffer();
		amountText = "0";
		amountBuffer.append(amountText);
		display.setText(amountText);
	}
    
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pos_key0:
			appendInput("0");
			break;
		case R.id.pos_key1:
			appendInput("1");
			break;
		case R.id.pos_key2:
			appendInput("2");
			break;
		case R.id.pos_key3:
			appendInput("3");
			break;
		case R.id.pos_key4:
			appendInput("4");
			break;
		case R.id.pos_key5:
			appendInput("5");
			break;
		case R.id.pos_key6:
			appendInput("6");
			break;
		case R.id.pos_key7:
			appendInput("7");
			break;
		case R.id.pos_key8:
			appendInput("8");
			break;
		case R.id.pos_key9:
			appendInput("9");
			break;
		case R.id.pos_key_dot:
			appendInput(".");
			break;
		case R.id.pos_display:
			clearInput();			
			break;
		case R.id.pos_backspace:
			// There is nothing to delete at "0". Removing the only character of an amount such as
			// "5" empties the buffer, which is then refilled with "0".
			if (StringUtil.isEmpty(amountText)
					|| "0".equals(amountText))
				return;
			amountBuffer.deleteCharAt(amountBuffer.length() - 1);
			if (StringUtil.isEmpty(amountBuffer.toString())) {
				amountBuffer.append("0");
			}
			amountText = amountBuffer.toString();
			display.setText(amountText);
			break;
			
		case R.id.pos_pay:
			// The parsed amount must be above zero, so "0." or "0.00", which pass the "0" string
			// check, still get the prompt toast.
			if(!StringUtil.isEmpty(amountText) && !amountText.equals("0")){
				try{
					double amount = Double.valueOf(amountText);
					if(amount>0){					
						cashier.startPayment(false, amount);
					}else{
						Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
					}				
				}catch(NumberFormatException e){
					Toast.makeText(getActivity(), "输入异常", Toast.LENGTH_SHORT).show();
				}				
			}else{
				Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
			}			
			break;
			
		case R.id.pos_charge:
			// Same validation as pay, but the amount goes to openCashRights.
			if(!StringUtil.isEmpty(amountText) && !amountText.equals("0")){
				try{
					double amount = Double.valueOf(amountText);
					if(amount>0){
						cashier.openCashRights(false, amount);						
					}else{
						Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
					}				
				}catch(NumberFormatException e){
					Toast.makeText(getActivity(), "输入异常", Toast.LENGTH_SHORT).show();
				}				
			}else{
				Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
			}			
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The host must be an ActivityCashier_v2, or the cast throws ClassCastException.
		cashier = (ActivityCashier_v2)getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_quick_cashier, null);
		display = (TextView) rootView.findViewById(R.id.pos_display);
		key0Button = (Button) rootView.findViewById(R.id.pos_key0);
		key1Button = (Button) rootView.findViewById(R.id.pos_key1);
		key2Button = (Button) rootView.findViewById(R.id.pos_key2);
		key3Button = (Button) rootView.findViewById(R.id.pos_key3);
		key4Button = (Button) rootView.findViewById(R.id.pos_key4);
		key5Button = (Button) rootView.findViewById(R.id.pos_key5);
		key6Button = (Button) rootView.findViewById(R.id.pos_key6);
		key7Button = (Button) rootView.findViewById(R.id.pos_key7);
		key8Button = (Button) rootView.findViewById(R.id.pos_key8);
		key9Button = (Button) rootView.findViewById(R.id.pos_key9);
		dotButton = (Button) rootView.findViewById(R.id.pos_key_dot);
		backspaceButton = (ImageButton) rootView.findViewById(R.id.pos_backspace);
		payButton = (Button) rootView.findViewById(R.id.pos_pay);
		chargeButton = (Button) rootView.findViewById(R.id.pos_charge);
		
		// Every key, backspace, the display and both action buttons share this fragment's onClick.
		backspaceButton.setOnClickListener(this);
		display.setOnClickListener(this);
		dotButton.setOnClickListener(this);
		chargeButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		key0Button.setOnClickListener(this);
		key1Button.setOnClickListener(this);
		key2Button.setOnClickListener(this);
		key3Button.setOnClickListener(this);
		
		key4Button.setOnClickListener(this);
		key5Button.setOnClickListener(this);
		key6Button.setOnClickListener(this);
		
		key7Button.setOnClickListener(this);
		key8Button.setOnClickListener(this);
		key9Button.setOnClickListener(this);
		// Runs only after display has been found, because clearInput writes "0" to it.
		clearInput();
		return rootView;
	}
}
