/*
 * Lets the seller add goods units and delete chosen ones, keeping the adapter and the
 * LocalDataStore table in step. onClick handles adding, the edit toggle, deleting and going back.
 * In edit mode, onItemClick toggles a unit's selection and refreshes the delete button's label and
 * enabled state. The flags hasNewUnit and changed decide whether edit mode reloads units from the
 * store and which result the back button returns.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsUnitDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsUnitAdapter;

import java.util.ArrayList;

public class ActivityUnitManager extends BaseActivity implements AdapterView.OnItemClickListener {
	private EditText nameInput;
	private Button addButton;
	private ListView listView;
	private Button deleteButton;
	private TextView editToggle;

	private GoodsUnitAdapter adapter;
	private LocalDataStore dataManager;

	/**
	 * Set when a unit has been inserted since the last reload; entering edit mode then reloads the
	 * list from the store and clears this flag.
	 */
	private boolean hasNewUnit = false;
	/**
	 * Set by any insert or delete, and reported as RESULT_OK when the user goes back.
	 */
	private boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("单位管理");
		this.backView.setVisibility(View.VISIBLE);

		nameInput = (EditText) this.findViewById(R.id.nameInput);
		addButton = (Button) this.findViewById(R.id.addButton);
		listView = (ListView) this.findViewById(R.id.listView);
		deleteButton = (Button) this.findViewById(R.id.deleteButton);
		editToggle = (TextView) this.findViewById(R.id.editToggle);
		editToggle.setVisibility(View.VISIBLE);
		editToggle.setText("编辑");
		
		addButton.setOnClickListener(this);

		adapter = new GoodsUnitAdapter(this);
		dataManager = new LocalDataStore(this);
		adapter.setUnits(dataManager.queryGoodsUnits());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		editToggle.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.goods_unit_layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addButton:
			String name = nameInput.getText().toString();
			// Empty input is refused with a toast, and nothing is stored.
			if (!StringUtil.isEmpty(name)) {
				GoodsUnitDTO unit = new GoodsUnitDTO();
				unit.setName(name);
				long id = dataManager.insertGoodsUnit(unit);
				// The store's insert returns -1 on failure. In that case the adapter and the input
				// text are left unchanged.
				if (id != -1) {
					// The stored id is copied onto the DTO so a later delete of this same object
					// refers to the stored row.
					unit.setId(id);
					hasNewUnit = true;
					changed = true;
					adapter.addUnit(unit);
					nameInput.setText("");
				} else {
					Toast.makeText(this, "出错了！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.deleteButton:
			if (adapter.getSelectedUnits() != null && adapter.getSelectedUnits().size() > 0) {
				ArrayList<GoodsUnitDTO> deleteUnits = adapter.getSelectedUnits();
				changed = true;
				// Rows are deleted from the store first and then from the adapter. After that, the
				// button is disabled and its count label is reset from whatever selection remains.
				dataManager.deleteGoodsUnits(deleteUnits);	
				adapter.removeSelected();		
				this.updateDeleteButton();
				if(adapter.getSelectedUnits() != null){
					deleteButton.setText("删除(" + adapter.getSelectedUnits().size() +")");
				}else{
					deleteButton.setText("删除(" + 0 +")");
				}
			}
			break;
		case R.id.editToggle:
			if (adapter.isSelectionMode()) {
				// 停止编辑模式，删除列表无效
				adapter.getSelectedUnits().clear();
				adapter.setSelectionMode(false);
				editToggle.setText("编辑");
				deleteButton.setVisibility(View.GONE);
				addButton.setEnabled(true);
			} else {
				// 开始编辑模式，启用删除列表
				adapter.setSelectionMode(true);
				editToggle.setText("取消");
				deleteButton.setVisibility(View.VISIBLE);
				this.updateDeleteButton();
				// Adding is disabled while selecting, so the list cannot change under the
				// selection.
				addButton.setEnabled(false);
				if(hasNewUnit){
					hasNewUnit = false;
					// Units added in this session are replaced by a fresh query, so the list shows
					// the rows as the store holds them.
					adapter.replaceUnits(dataManager.queryGoodsUnits());
				}
			}
			break;
		case R.id.header_back:
			// RESULT_OK tells the caller that units were added or deleted here; otherwise the
			// result is RESULT_CANCELED.
			if (changed) {
				this.setResult(Activity.RESULT_OK);
				this.finish();
			} else {
				this.setResult(Activity.RESULT_CANCELED);
				this.finish();
			}
			break;
		default:
			break;
		}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoodsUnitAdapter adapter = (GoodsUnitAdapter) parent.getAdapter();
		
		// Taps outside edit mode do nothing. Inside it, each tap toggles one unit and the label
		// shows the new selected count, for example "删除(2)".
		if (adapter.isSelectionMode()) {
			GoodsUnitDTO unit = adapter.getUnit(position);
			adapter.toggleSelection(unit, view);
			if(adapter.getSelectedUnits() != null){
				deleteButton.setText("删除(" + adapter.getSelectedUnits().size() +")");
			}else{
				deleteButton.setText("删除(" + 0 +")");
			}
			this.updateDeleteButton();
		}
	}

	private void updateDeleteButton(){
		// The button is enabled only when at least one unit is selected.
		if(adapter.getSelectedUnits() != null &&
				adapter.getSelectedUnits().size() > 0){
			deleteButton.setEnabled(true);
		}
		else{
			deleteButton.setEnabled(false);
		}
	}
}
