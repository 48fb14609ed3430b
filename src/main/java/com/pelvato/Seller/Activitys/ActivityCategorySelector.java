/*
 * Lets the user pick a goods category in two levels. The left list shows the top-level categories
 * that LocalDataStore returns for parent id 0. The right-hand container holds a
 * FragementSecondList built for the chosen category, which is passed under the "selection"
 * argument. onCreate checks the first row and adds its second list at once, or shows a toast and
 * finishes when there are no categories. Choosing another row removes the current fragment, posts
 * message 103 with the category to the handler 200 ms later, and replaceSecondList installs the
 * new fragment with the slide-left animations.
 */
package com.pelvato.Seller.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsCategoryDTO;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsCategoryListAdapter;

import java.util.ArrayList;

public class ActivityCategorySelector extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView backButton;
	private TextView titleView;
	private ListView listView;
	/**
	 * Position of the row whose second list is shown; starts at 0 to match the row checked in
	 * onCreate.
	 */
	private int selectedIndex = 0;
	private GoodsCategoryListAdapter categoryAdapter;
	private LocalDataStore dbHelper;
	/**
	 * Receives the delayed message 103 sent from onItemClick.
	 */
	private Handler handler = new CategorySelectHandler(this);
	/**
	 * The fragment now in second_list_container; null until showSecondList or replaceSecondList
	 * assigns it.
	 */
	FragementSecondList secondListFragment;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_selctor);
		listView = (ListView) findViewById(R.id.listview);
		dbHelper = new LocalDataStore(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择类型");
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		categoryAdapter = new GoodsCategoryListAdapter(ActivityCategorySelector.this);
		ArrayList<GoodsCategoryDTO> list = dbHelper.queryGoodsCategoriesByParent(0L);
		// An empty result is folded into null so the following test covers both the no-data and
		// empty-list cases with one branch.
		if (list == null || list.size() <= 0)
			list = null;

		if (list != null && list.size() > 0) {
			categoryAdapter.setCategories(list);
			listView.setAdapter(categoryAdapter);
			listView.setOnItemClickListener(this);
			listView.setItemChecked(0, true);
			showSecondList(list.get(0));
		} else {
			Toast.makeText(ActivityCategorySelector.this, "无分类数据，请在web端编辑", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
			break;
		}
		return;
	}

	

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The click is acted on only when the list's checked position differs from selectedIndex,
		// and selectedIndex then takes the tapped position, so the tapped row's category drives
		// the next second list.
		int checked = listView.getCheckedItemPosition();
		if (checked != selectedIndex) {
			selectedIndex = position;
			GoodsCategoryDTO dto = (GoodsCategoryDTO) parent.getAdapter().getItem(position);
			if (secondListFragment == null) {
				showSecondList(dto);
			}else{
				if (secondListFragment != null) {
					FragmentTransaction ft = getSupportFragmentManager()
							.beginTransaction();
					ft.setCustomAnimations(R.anim.fragment_slide_right_enter,
							R.anim.fragment_slide_right_exit,
							R.anim.fragment_slide_right_enter,
							R.anim.fragment_slide_right_exit);
					// The old fragment leaves with the slide-right animations, and the new one is
					// added only after the 200 ms delay below, so the removal and the new entry
					// are not run in the same step.
					ft.remove(secondListFragment);
					ft.commit();
				}
				Message msg = new Message();
				msg.what = 103;
				msg.obj = dto;
				handler.sendMessageDelayed(msg, 200);
			}
		}
	}

	/**
	 * It adds rather than replaces, which suits the empty container in onCreate; later changes go
	 * through onItemClick's remove step and replaceSecondList.
	 */
	private void showSecondList(GoodsCategoryDTO currentProvince) {

		
		secondListFragment = new FragementSecondList();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selection", currentProvince);
		secondListFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.add(R.id.second_list_container, secondListFragment);
		ft.commit();
		return ;
	}

	// 用新的二级列表替换当前显示的二级列表
	static void replaceSecondList(ActivityCategorySelector selector, GoodsCategoryDTO dto) {
		// Static, with the activity passed in; it also updates secondListFragment so the next
		// onItemClick removes this fragment.
		selector.secondListFragment = new FragementSecondList();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selection", dto);
		selector.secondListFragment.setArguments(bundle);
		FragmentTransaction ft = selector.getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		// replace clears whatever is still in the container, so a fragment left behind is not
		// stacked under the new one.
		ft.replace(R.id.second_list_container, selector.secondListFragment);
		ft.commit();
	}


}
