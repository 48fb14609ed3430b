/*
 * Lists goods from the local database for selection, with search, and forwards the chosen items to
 * the hosting cashier activity. onCreate must run first, because it opens LocalDataStore and
 * fetches the activity's QR image view, both of which onCreateView needs to build
 * GoodsSelectAdapter. The adapter reports choices through submitGoods, and updateGoods pushes
 * selection state back into it from outside.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;

import java.util.HashMap;
import java.util.HashSet;

public class FragmentSelectGoods extends CashBaseFragment implements GoodsSelectListener {
	EditText searchEdit;
	ListView goodsList;
	private ActivityCashier_v2 cashier;
	private ImageView headerIcon;
    
    LocalDataStore dbHelper;
    GoodsSelectAdapter adapter;

    // used by the search text watcher to filter goods by name
    Cursor searchGoods(String key) {
    	return dbHelper.searchOnlineGoods(key, true);
    }
	
	/**
	 * Does nothing until onCreateView has created the adapter. After that it replaces the
	 * adapter's selection maps and redraws the list.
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
    	// Called by the adapter, which received this fragment as its listener in onCreateView.
    	cashier.setGoodsSelection(selectedItems, goodsList);
    }
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		dbHelper = new LocalDataStore(getActivity().getApplicationContext());
		cashier = (ActivityCashier_v2)getActivity();
		headerIcon = cashier.getQrImage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_select_goods, null);
		goodsList = (ListView)rootView.findViewById(R.id.listview);
		searchEdit = (EditText)rootView.findViewById(R.id.search_edittext);
		searchEdit.setOnKeyListener(keyListener);
		searchEdit.setHint("搜索商品名称");
		
		adapter = new GoodsSelectAdapter( getActivity(), headerIcon);
		// The list starts with the unfiltered cursor from queryOnlineGoods(true).
		adapter.setCursor(dbHelper.queryOnlineGoods(true));
		adapter.setListener(this);
		goodsList.setAdapter(adapter);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		return rootView;
	}
}
