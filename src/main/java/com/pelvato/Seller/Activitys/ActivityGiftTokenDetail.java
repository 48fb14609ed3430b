/*
 * Shows one customer gift token. A header holds its image, name, date range and optional
 * description, above a list of the goods tied to it. launch() passes the token in the intent.
 * onCreate fills the header from it at once and requests the goods by the token's gift definition
 * id. The reply arrives as message 24, whose handler closes the loading dialog and fills the
 * adapter.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Adapters.GiftGoodsAdapter2;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityGiftTokenDetail extends BaseActivity {
	private Context context;
	private DialogHelper dialogHelper;
	private Dialog loadingDialog;
	private SellerServiceClient api;
	private GiftGoodsAdapter2 adapter;
	private ImageDisplayer imageLoader;

	private ListView listView;
	private View headerView;

	private RelativeLayout descriptionLayout;
	private ImageView coverImage;
	private TextView nameText;
	private TextView startDateText;
	private TextView endDateText;
	private TextView listTitleText;
	private TextView descriptionText;

	private boolean isLoading = false;

	private ArrayList detailList;
	private CustomerGiftTokenDTO giftToken;
	
	
	/**
	 * The token is put under the same key that onCreate reads back with getSerializableExtra.
	 */
	public static void launch(Context context, CustomerGiftTokenDTO giftToken) {
		Intent intent = new Intent(context, ActivityGiftTokenDetail.class);
		intent.putExtra("gift_token_dto", giftToken);
		context.startActivity(intent);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_customer_gift_token_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		titleView.setText("券详情");

		dialogHelper = new DialogHelper(context);
		api = new SellerServiceClient(context);
		// Cover images are drawn with corners rounded by a radius of 10.
		imageLoader = new ImageDisplayer(context, R.drawable.placeholder_general, R.drawable.placeholder_general, new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(10));

		giftToken = (CustomerGiftTokenDTO) getIntent().getSerializableExtra("gift_token_dto");

		loadingDialog = dialogHelper.createProgressDialog("正在加载...");
		// The dialog stays up until the message 24 reply arrives, on success or failure.
		loadingDialog.show();

		headerView = View.inflate(context, R.layout.header_customer_gift_token_detail, null);

		// 商品券基本信息
		coverImage = (ImageView) headerView.findViewById(R.id.imageview_goods_image);
		nameText = (TextView) headerView.findViewById(R.id.textview_goods_name);
		startDateText = (TextView) headerView.findViewById(R.id.textview_start_date);
		endDateText = (TextView) headerView.findViewById(R.id.textview_end_date);
		listTitleText = (TextView) headerView.findViewById(R.id.textview_list_title);
		descriptionText = (TextView) headerView.findViewById(R.id.textview_description);

		listView = (ListView) findViewById(R.id.listview_gift_goods);
		descriptionLayout = (RelativeLayout) headerView.findViewById(R.id.rl_customer_gift_token_detail_description);
		adapter = new GiftGoodsAdapter2(context);

		// The header is added before setAdapter, which older platform versions require for header
		// views.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);

		// load info into the view
		if (giftToken != null) {
			imageLoader.display(giftToken.getImageUrl(), coverImage, null);
			nameText.setText(giftToken.getName());
			startDateText.setText(StringUtil.formatDate(giftToken.getStartDate()));
			endDateText.setText(StringUtil.formatDate(giftToken.getEndDate()));
			// The description row is made visible only for a non-empty description. Otherwise it
			// keeps the visibility set in the header layout.
			if (!(StringUtil.isEmpty(giftToken.getDescription()))) {
				descriptionLayout.setVisibility(View.VISIBLE);
				descriptionText.setText(giftToken.getDescription());
			}
		}

		// load data
		long giftTokenDefId = giftToken.getGiftDefId();
		// The goods are looked up by the gift definition id, not the customer token itself, and
		// the reply comes back as message 24.
		api.clearByLong(messageHandler.obtainMessage(24), giftTokenDefId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (msg.arg1 == 0) {
				// The result replaces detailList and goes to the adapter even when it is empty or
				// null. The list title appears only when there is at least one item.
				detailList = (ArrayList) msg.obj;
				adapter.setItemsCompact(detailList);
				adapter.notifyDataSetChanged();
				if (detailList != null && detailList.size() > 0) {
					listTitleText.setVisibility(View.VISIBLE);
				}
			} else {
				// On failure a toast reports it, and the list stays as it was.
				ToastUtil.show(context, "获取商品信息失败");
			}
			break;
		default:
			break;
		}
	}
}
