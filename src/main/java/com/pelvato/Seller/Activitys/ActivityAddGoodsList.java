/*
 * Lists goods saved locally but not yet uploaded and lets the seller add, open, upload or delete
 * them. onCreate wires the views and starts GoodsListLoadTask. It also shows a summary of the most
 * recent upload log, or hides that row when no log exists. The bottom bar's tag, "upload" or
 * "delete", holds the current mode: setEditMode switches it, and onClick reads it to pick the
 * action. Confirmed uploads and deletes are passed to UploadGoodsConfirmListener and
 * AddGoodsClearListener.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.GoodsListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityAddGoodsList extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView goodsList;
	RelativeLayout headerLayout;
	private ImageView checkIcon;
	private TextView addButton,lastUploadText;
	GoodsListAdapter goodsAdapter;
	private LocalDataStore uploadManager;
	private Dialog loadingDialog;
	private TextView bottomBarText;
	private TextView editButton;
	private LinearLayout bottomBar;
	private DialogHelper dialogHelper;
	private ImageView editImage;
	private RelativeLayout lastUploadLayout;

	// 从本地库读取所有未提交的商品
	static ArrayList loadUnsyncedGoods(ActivityAddGoodsList activity) {
		return new LocalDataStore(activity).queryUnsyncedGoods();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.addButton:
			Intent intent = new Intent(this, ActivityAddGoodsDetail.class);
			startActivity(intent);
			break;
		case R.id.bottomBar:
			// The tag is the only mode state. It starts as "upload" in onCreate and setEditMode
			// rewrites it, so any other tag value makes the bar do nothing.
			String upOrDel = (String) v.getTag();
			if ("upload".equals(upOrDel)) {
				// Upload reads the whole unsynced set from the local store, not from the adapter,
				// so it works the same whether or not the list is shown. A null or empty result
				// only shows a toast.
				ArrayList<GoodsDTO> allGoods = uploadManager.queryUnsyncedGoods();
				if(allGoods!=null&&allGoods.size()>0){
					dialogHelper.showNewMessageDialog("提示", "确定上传所有商品嘛?", "确定", "取消", new UploadGoodsConfirmListener(this, allGoods));
				}else{
					Toast.makeText(this, "没有数据不能上传", Toast.LENGTH_SHORT).show();
				}
			} else if ("delete".equals(upOrDel)) {
				// Delete needs at least one row ticked in the adapter. The selection itself is not
				// passed here; only the activity reference goes to the listener.
				List<GoodsDTO> select = goodsAdapter.getSelected();
				if(select!=null&&select.size()>0){
					dialogHelper.showNewMessageDialog("提示", "确定要删除嘛?", "确定", "取消", new AddGoodsClearListener(this));
				}else{
					Toast.makeText(this, "真的没有东西可以删的了", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.edit_imageview:
			setEditMode(true);
			break;
		case R.id.editButton:
			setEditMode(false);
			break;
		case R.id.lastUploadLayout:
			Intent uploadLogIntent=new Intent(this,ActivityUploadLog.class);
			uploadLogIntent.setAction("intent_add_goods_log");
			startActivity(uploadLogIntent);
		default:
			break;
		}
	}

	/**
	 * true enters selection mode: the done button shows, the bar turns red with a delete label and
	 * tag "delete", and the adapter shows checkboxes. false restores the upload styling and the
	 * "upload" tag.
	 */
	private void setEditMode(boolean isSelectMode) {
		if (isSelectMode) {
			editButton.setVisibility(View.VISIBLE);
			editImage.setVisibility(View.GONE);
			editButton.setText("完成");
			bottomBar.setBackgroundColor(0xffe53443);
			bottomBarText.setText("删除");
			bottomBar.setTag("delete");
			checkIcon.setVisibility(View.GONE);
			goodsAdapter.setSelectable(true);
		} else {
			editButton.setVisibility(View.GONE);
			editImage.setVisibility(View.VISIBLE);
			bottomBar.setBackgroundResource(R.drawable.upload_btn_bg);
			bottomBarText.setText("上传至商品库");
			bottomBar.setTag("upload");
			checkIcon.setVisibility(View.VISIBLE);
			goodsAdapter.setSelectable(false);
		}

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
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		titleView.setText("未提交的商品");
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在加载中...");
		uploadManager = new LocalDataStore(ActivityAddGoodsList.this);
		goodsList =(ListView) findViewById(R.id.goodslist);
		lastUploadLayout=(RelativeLayout) findViewById(R.id.lastUploadLayout);
		lastUploadText=(TextView) findViewById(R.id.lastUploadText);
		editImage=(ImageView) findViewById(R.id.edit_imageview);
		editImage.setVisibility(View.VISIBLE);
		editImage.setOnClickListener(this);
		editImage.setImageResource(R.drawable.edit);
		checkIcon=(ImageView) findViewById(R.id.check_iconview);
		bottomBarText=(TextView) findViewById(R.id.bottomBarText);
		addButton=(TextView) findViewById(R.id.addButton);
		addButton.setOnClickListener(this);
		headerLayout=(RelativeLayout) findViewById(R.id.headerLayout);
		goodsAdapter = new GoodsListAdapter(ActivityAddGoodsList.this);
		editButton=(TextView) findViewById(R.id.editButton);
		bottomBar =(LinearLayout) findViewById(R.id.bottomBar);
		bottomBar.setOnClickListener(this);
		bottomBar.setTag("upload");
		editButton.setText("删除");
		editButton.setOnClickListener(this);
		lastUploadLayout.setOnClickListener(this);
		// Loading runs in a task so the database query stays off the UI thread. The item listener
		// is attached after it starts.
		new GoodsListLoadTask(ActivityAddGoodsList.this).execute();
		goodsList.setOnItemClickListener(this);
		
		// The snapshot's generic fields are read as follows: sum is epoch milliseconds of the
		// upload, maxValue is the total, count is the successes and minValue is the failures. For
		// example, 10, 8 and 2 give "共10条商品,成功上传8条数据, 失败2条".
		StatsSnapshot lastStat = uploadManager.findLatestUploadLog();
		if(lastStat!=null){
			lastUploadLayout.setVisibility(View.VISIBLE);
			lastUploadText.setText("上次提交 "+StringUtil.formatDate(new Date(lastStat.sum))+" "+"\n共"+lastStat.maxValue+"条商品"
							+",成功上传"+lastStat.count+"条数据,"+" 失败"+lastStat.minValue+"条");
		}else{
			lastUploadLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void handleMessage(Message msg) {
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		// The item comes from whatever adapter the list currently holds. The same detail screen as
		// the add button opens, but with the row's local id in "goods_id", so it edits that row
		// instead of creating one.
		GoodsDTO goodsDTO = (GoodsDTO) parent.getAdapter().getItem(index);
		if(goodsDTO!=null){
			Intent intent = new Intent(this, ActivityAddGoodsDetail.class);
			intent.putExtra("goods_id", goodsDTO.getLocalId());
			startActivity(intent);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_add_goods_list;
	}
	
}
