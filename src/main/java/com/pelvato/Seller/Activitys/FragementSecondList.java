/*
 * Lists the child categories of the category passed in the "selection" argument, read from the
 * local data store. When that category has no children, it lists the category itself. Tapping a
 * row returns that category as the "result" extra with RESULT_OK and finishes the host activity
 * with a slide-out animation.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsCategoryAdapter;

import java.util.ArrayList;

public class FragementSecondList extends Fragment implements OnClickListener,OnItemClickListener{
    private ListView categoryListView;
    private GoodsCategoryAdapter categoryAdapter;
    
    private GoodsCategoryDTO category;

    private LocalDataStore objectCache;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The store is created here because onCreateView queries it, and onCreate always runs
            // first.
            objectCache =new  LocalDataStore(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        
    	View baseView = inflater.inflate(R.layout.category_second_list, null);
    	
    	// The fragment must be created with arguments that hold a serialized GoodsCategoryDTO
    	// under "selection".
    	category = (GoodsCategoryDTO) getArguments().getSerializable("selection");
    	
    	categoryListView = (ListView)baseView.findViewById(R.id.categorySecondListView);
    	categoryAdapter = new GoodsCategoryAdapter(getActivity());
    	
    	long categoryId = this.category.getId();
    	ArrayList<GoodsCategoryDTO> allCategories = objectCache.queryGoodsCategoriesByParent(categoryId);
        // With no children, the parent itself is offered, so the user can still pick something,
        // for example a leaf category.
        if(allCategories==null||allCategories.size()<=0){
        	allCategories = new ArrayList<GoodsCategoryDTO>();
        	allCategories.add(this.category);
        }
    	categoryAdapter.setCategories(allCategories);
    	
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(this);
        
    	return baseView;
    }
    
    @Override
    public void onClick(View v) {
            v.getId();
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		GoodsCategoryDTO categoryDTO=(GoodsCategoryDTO) adapterView.getAdapter().getItem(position);
		Intent data = new Intent();
		data.putExtra("result", categoryDTO);
		// The result must be set before finish so the caller receives it, and the transition
		// override is called right after finish so it applies to this exit.
		getActivity().setResult(FragmentActivity.RESULT_OK,data);
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}
}
