/*
 * Hosts FragmentSelectGiftGoods for choosing goods coupons and passes the choice back to its
 * caller. onCreate gives the fragment filterType 1, the incoming "selected_goods" set and
 * "selected_count" map, and the store and seller ids of the cached customer. The extra button
 * opens ActivityGoodsGiftCheckSelected with the fragment's current selection under request code
 * 78. An OK result from that screen is copied into this activity's own result before it finishes.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 选择赠品之前的界面，容器，具体逻辑由fragment决定
 */
public class ActivityContainerFragment extends BaseFragmentActivity {

	private FragmentManager fragmentManager ;
	private FragmentSelectGiftGoods giftGoodsFragment ;
	private TextView viewSelectedButton;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 78 is handled. The returned goods set and count map become
		// this activity's result unchanged, so the caller receives the selection as it stood on
		// the review screen.
		if(requestCode == 78 && resultCode == Activity.RESULT_OK){
			HashMap selectedCounts = (HashMap) data.getSerializableExtra("selected_count");
			HashSet selectedGoods = (HashSet)data.getSerializableExtra("selected_goods");
			Intent i = new Intent() ;
	    	i.putExtra("selected_goods", selectedGoods);
	    	i.putExtra("selected_count",selectedCounts);
			setResult(Activity.RESULT_OK , i);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("选择商品券");
		viewSelectedButton = (TextView)findViewById(R.id.extra_button);
		viewSelectedButton.setVisibility(View.VISIBLE);
		viewSelectedButton.setText("查看已选");
		viewSelectedButton.setOnClickListener(this);
		
		// Needs a cached customer with a seller, because its store id and seller id go into the
		// fragment arguments.
		CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,new LocalDataStore(ActivityContainerFragment.this));
		
	    Intent intent = getIntent();
	    HashMap selectedCounts = (HashMap) intent.getSerializableExtra("selected_count");
	    HashSet selectedGoods = (HashSet)intent.getSerializableExtra("selected_goods");
	    
	    giftGoodsFragment = new FragmentSelectGiftGoods() ;
	    Bundle bundle = new Bundle();
	    bundle.putInt("filterType", 1);
	    bundle.putSerializable("selected_count", selectedCounts);
	    bundle.putSerializable("selected_goods", selectedGoods);
	    bundle.putLong("store_id", customer.getStoreId());
	    bundle.putLong("seller_id", customer.getSeller().getId());
	    giftGoodsFragment.setArguments(bundle);
	    fragmentManager = getSupportFragmentManager();
	    // replace rather than add, so the container holds only this fragment.
	    fragmentManager.beginTransaction()  
	        .replace(R.id.container, giftGoodsFragment)  
	        .commit();  
	    
	}

	/**
	 * Left empty; onCreate does all the setup.
	 */
	public final void initView() {
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	    switch (v.getId()) {
		case R.id.extra_button:
			// Both the goods set and the count map must be non-null and non-empty. Otherwise a
			// toast says no coupon has been chosen yet, and nothing opens.
			if(giftGoodsFragment.getSelectedGoods() != null && giftGoodsFragment.getSelectedGoods().size() >0 && giftGoodsFragment.getSelectedCounts() != null && giftGoodsFragment.getSelectedCounts().size() >0){
				Intent intent = new Intent(ActivityContainerFragment.this,ActivityGoodsGiftCheckSelected.class);
				intent.putExtra("selected_goods", giftGoodsFragment.getSelectedGoods());
				intent.putExtra("selected_count", giftGoodsFragment.getSelectedCounts());
				startActivityForResult(intent, 78);
			}else{ 
				Toast.makeText(ActivityContainerFragment.this, "还没有选择任何商品券", Toast.LENGTH_SHORT).show();;
			}
			break;
		}
		return;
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
	protected void onResume() {
		super.onResume();
	}
}
