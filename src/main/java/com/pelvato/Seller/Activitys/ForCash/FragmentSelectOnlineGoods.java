/*
 * Searches the seller's online goods through an asynchronous task and lets the cashier pick from
 * them, passing the choice to the hosting activity. onCreate reads the seller and store ids from
 * the cached CustomerDTO and creates the adapter and a progress dialog. onCreateView binds the
 * search row and starts a first search with a null name. The search button shows the dialog and
 * searches again with the trimmed text. The adapter calls back through submitGoods, and
 * updateGoods feeds selection state into it.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class FragmentSelectOnlineGoods extends CashBaseFragment implements OnlineGoodsListener {
	ListView goodsList;
	LinearLayout emptyLayout;
	TextView emptyText;
	private Button searchButton;
	private EditText searchEdit;
	
	private long sellerId;
	private long storeId;
	private ActivityCashier_v2 cashier;
	private ImageView headerIcon;
	OnlineGoodsAdapter adapter;
	Dialog loadingDialog;

	// converts mall goods into order goods entries with no quantity selected
	static ArrayList toOrderGoods(ArrayList list) {
		ArrayList orderGoods = new ArrayList<>();
		for (MallGoodsDTO mallGoods : (ArrayList<MallGoodsDTO>) list) {
			ReceiptsOrderGoodsDTO orderItem = new ReceiptsOrderGoodsDTO();
			orderItem.setName(mallGoods.getName());
			orderItem.setId(mallGoods.getId());
			orderItem.setGoodsId(mallGoods.getId());
			orderItem.setQuantity(0);
			orderItem.setDefaultImageUrl(mallGoods.getDefaultImageUrl());
			orderItem.setUnitPrice(mallGoods.getSalePrice());
			orderItem.setStockNumber(mallGoods.getStockNumber());
			orderItem.setType(2);
			orderItem.setDescription(mallGoods.getDescription());
			orderGoods.add(orderItem);
		}
		return orderGoods;
	}
		
	private void search(String name) {		
		// Depends on onCreate having already read sellerId and storeId from the cached customer.
		OnlineGoodsSearchTask task = new OnlineGoodsSearchTask(FragmentSelectOnlineGoods.this, sellerId, storeId,name);
		executeTask(task);
	}
	
	/**
	 * The adapter is built in onCreate, so this takes effect even before the view exists. It
	 * replaces the adapter's selection maps and redraws.
	 */
	public final void updateGoods(HashSet selectedItems,HashMap goodsList){
		if(adapter!=null){
			adapter.setSelectedItems(selectedItems);
			adapter.setSelectedGoods(goodsList);
			adapter.notifyDataSetChanged();
		}
	}
    
    @Override
    public final void submitGoods(HashSet selectedItems,HashMap goodsList){
    	cashier.setOnlineGoodsSelection(selectedItems, goodsList);
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.search_button:
			// Shows the progress dialog only when it is not already up, so a repeated tap leaves
			// the open dialog as it is.
			if(loadingDialog!=null && !loadingDialog.isShowing()){
				loadingDialog.show();
			}
			search(searchEdit.getText().toString().trim());
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		cashier = (ActivityCashier_v2)getActivity();
		headerIcon = cashier.getQrImage();
		adapter = new OnlineGoodsAdapter(getActivity(), headerIcon);
		
		SerializableCache.getInstance();
    	CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,new LocalDataStore(getActivity().getApplicationContext()));
    	sellerId = customer.getSeller().getId();
    	storeId = customer.getStoreId();
    	
    	loadingDialog = new DialogHelper(getActivity()).createProgressDialog("正在查找..");
		adapter.setListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_select_goods, null);
		goodsList = (ListView)rootView.findViewById(R.id.listview);
		searchEdit = (EditText)rootView.findViewById(R.id.search_edittext);
		searchEdit.setHint("搜索券名称");
		searchButton = (Button)rootView.findViewById(R.id.search_button);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
		emptyLayout = (LinearLayout)rootView.findViewById(R.id.empty_layout);
    	emptyText = (TextView)rootView.findViewById(R.id.empty_text);
		
    	// First search with no name filter. The cast only fixes the argument's type.
    	search((String)null);
		return rootView;
	}
}
