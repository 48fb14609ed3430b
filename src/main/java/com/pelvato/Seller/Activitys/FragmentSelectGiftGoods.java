/*
 * Lets the user choose gift goods from one store and return them with their quantities. onCreate
 * reads the store id, seller id and earlier selections from the arguments and gives the selections
 * to ReceiptsGoodsAdapter2. onCreateView then requests the store's goods, and the search button
 * repeats the request with an optional keyword. Both results come back to GiftGoodsHandler as
 * message 24. From then on the adapter holds the selection state. The bottom bar returns that
 * state to the host activity, and getSelectedGoods and getSelectedCounts expose the same state.
 * convertToOrderGoods maps mall goods to receipt order goods with zero quantity.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.ReceiptsGoodsAdapter2;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class FragmentSelectGiftGoods extends BaseFragement{
	
	/**
	 * Every goods request in this class takes its reply message from this handler.
	 */
	private Handler handler =new GiftGoodsHandler(this);
    private  SellerServiceClient goodsService;

    //listView
	ListView goodsListView;
	LinearLayout footerView;
	
	ReceiptsGoodsAdapter2 giftAdapter;
	
	private DialogHelper loadingHelper;
	Dialog loadingDialog;

	private EditText searchEdit;
	private Button confirmButton;
	private RelativeLayout bottomBar;
	
	/**
	 * This holds the checked goods passed in under "selected_goods". It is only used to seed the
	 * adapter, which owns the selection after that.
	 */
	private HashSet selectedGoods;
	private long sellerId;
	private long storeId;
	/**
	 * This holds the quantities passed in under "selected_count", and like the goods it only seeds
	 * the adapter.
	 */
	private HashMap selectedCounts;
	
	// converts mall goods into receipt order goods with an empty quantity
	static ArrayList convertToOrderGoods(ArrayList mallGoods){
		// Both id and goodsId take the mall goods id, the sale price becomes the unit price, and
		// every item starts with quantity 0 and type 2. An empty input gives an empty list.
		ArrayList orderGoods = new ArrayList();
		for(MallGoodsDTO goods : (ArrayList<MallGoodsDTO>)mallGoods){
			ReceiptsOrderGoodsDTO item = new ReceiptsOrderGoodsDTO();
			item.setName(goods.getName());
			item.setId(goods.getId());
			item.setGoodsId(goods.getId());
			item.setQuantity(0);
			item.setDefaultImageUrl(goods.getDefaultImageUrl());
			item.setUnitPrice(goods.getSalePrice());
			item.setStockNumber(goods.getStockNumber());
			item.setType(2);
			item.setDescription(goods.getDescription());
			orderGoods.add(item);
		}
		return orderGoods;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		goodsService = new SellerServiceClient(getActivity());
		loadingHelper= new DialogHelper(getActivity());
		loadingDialog= loadingHelper.createProgressDialog("加载中..");
	
		giftAdapter = new ReceiptsGoodsAdapter2(getActivity());
		
		Bundle paras =getArguments();
		if(paras!=null){
			// A missing key gives -1, while missing arguments leave both ids at the default long
			// value of 0.
			storeId = paras.getLong("store_id", -1l);
			sellerId = paras.getLong("seller_id", -1l);
			selectedCounts = (HashMap)paras.getSerializable("selected_count");
			selectedGoods =(HashSet)paras.getSerializable("selected_goods");
		}
		
		// The adapter is seeded only with the values actually passed in, so on a first visit it
		// starts with no selection.
		if(selectedGoods!=null){
			giftAdapter.setCheckedGoods(selectedGoods);
		}
		if(selectedCounts!=null)
				giftAdapter.setQuantities(selectedCounts);
			
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {      
    	View baseView = inflater.inflate(R.layout.receipts_select_goods, null);

        goodsListView = (ListView)baseView.findViewById(R.id.lv_receipts_goods);

        bottomBar = (RelativeLayout)baseView.findViewById(R.id.btn_add_barcode);
        bottomBar.setOnClickListener(this);
        
        footerView = (LinearLayout)baseView.findViewById(R.id.receipts_goodslist_footer);

        confirmButton = (Button)baseView.findViewById(R.id.btn_search_gift_goods);
        searchEdit = (EditText)baseView.findViewById(R.id.et_input_goods_name);
        
        confirmButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        
        long storeId =  this.storeId;
        
        // The dialog is shown before the fetch so the list stays covered until message 24 arrives.
        loadingDialog.show();
        goodsService.syncByLongId(handler.obtainMessage(24), storeId);
        
    	return baseView;
    }


	@Override
	public void onClick(View v) {
		// The superclass handler runs first for every click.
		super.onClick(v);
            int selectedId = v.getId();
            switch (selectedId) {
            case R.id.btn_add_barcode:
            	Intent data = new Intent();
            	// The result uses the same keys that onCreate reads from the arguments, so the
            	// host can pass the selection back in the next time it opens this fragment.
            	data.putExtra("selected_goods", giftAdapter.getCheckedGoods());
            	data.putExtra("selected_count", giftAdapter.getQuantities());
            	getActivity().setResult(FragmentActivity.RESULT_OK,data);
            	getActivity().finish();
            	break;
            case R.id.btn_search_gift_goods:
            	if(loadingDialog!=null&&!loadingDialog.isShowing()){
            		loadingDialog.show();
            	}
            	// The keyword is trimmed, so "  tea " is searched as "tea", and text made only of
            	// spaces searches with a null keyword instead.
            	String key = searchEdit.getText().toString().trim();
				if(!StringUtil.isEmpty(key)){
					goodsService.fetchConsumeRecords(handler.obtainMessage(24),2,sellerId,storeId,key,1,1500);
				}else{
					goodsService.fetchConsumeRecords(handler.obtainMessage(24),2,sellerId,storeId,null,1,1500);
				}
            	break;
            default:
                    break;
            }
    }

    /**
     * This returns null until onCreate has created the adapter.
     */
    public final HashSet getSelectedGoods(){
    	if(giftAdapter!=null){
    		return this.giftAdapter.getCheckedGoods();
    	}else
    		return null;
    }
    /**
     * Like getSelectedGoods, this returns null before onCreate has run and otherwise returns the
     * adapter's current quantities.
     */
    public final HashMap getSelectedCounts(){
    	if(giftAdapter!=null){
    		return giftAdapter.getQuantities();
    	}else
    		return null;
    }
}
