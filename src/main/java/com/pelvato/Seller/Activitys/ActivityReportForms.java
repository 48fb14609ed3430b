/*
 * Shows report shortcuts as a pager of two-column grids, six items per page, with arrow buttons to
 * step between pages. onCreate shows a loading dialog and starts LoadPermissionsRunnable in the
 * background. The static helpers keep only actions this device can launch, split a list into
 * six-item pages and build the pager. An item click turns the page index and grid position back
 * into an index into actions and starts that action's Intent, passing the item's URL and name.
 * onPageSelected shows or hides the arrows so the first page has no back arrow and the last has no
 * forward arrow.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.pelvato.CustomUtil.util.ContextUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Adapters.DashBoardPageAdapter;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityReportForms extends BaseActivity implements OnPageChangeListener, AdapterView.OnItemClickListener, GridItemCallback {

    ViewPager pager;
    ImageView prevButton;
    ImageView nextButton;
    /**
     * Number of grid pages, ceil(items / 6), set by buildPages.
     */
    int pageCount;
    private DialogHelper dialogHelper;
    Context context;
    Dialog loadingDialog;
    /**
     * onItemClick reads this by page index * 6 + position, so it must hold the same items, in the
     * same order, as the list the pages were built from.
     */
    ArrayList actions;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_shop_report_forms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titleView.setText("报表");
        dialogHelper = new DialogHelper(context);
        loadingDialog = dialogHelper.createProgressDialog("正加载权限!");
        pager = (ViewPager) findViewById(R.id.viewpager);
        prevButton = (ImageView) findViewById(R.id.btn_prev);
        nextButton = (ImageView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        pager.setOnPageChangeListener(this);
        loadingDialog.show();
        // The loading dialog shown above stays up while the permission list loads in the
        // background.
        runAsync(new LoadPermissionsRunnable(this));
    }

    DashBoardPageAdapter pageAdapter;


    @Override
    public final void handleMessage(Message msg) {
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // With exactly two pages, only one arrow is visible at a time; with a single page nothing
        // changes here.
        if (pageCount == 2) {
            if (i == 0) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            }
        } else if (pageCount > 2) {
            if (i == 0) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (i == pageCount - 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The body is empty and does not call super, so a new Intent delivered to this screen is
     * ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_prev:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.btn_next:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Maps a position on a page to the full list, e.g. page 1, position 2 gives index 8.
        int index = ((ItemAdapter) adapterView.getAdapter()).getPageIndex() * 6 + i;
        SellerAppLaunchActionDTO dto = (SellerAppLaunchActionDTO) adapterView.getAdapter().getItem(i);
        // The action comes from the full actions list, while the URL and title come from the
        // adapter's own item.
        Intent intent = new Intent(((SellerAppLaunchActionDTO) actions.get(index)).getLaunchAction());
        intent.putExtra("url", dto.getWebPageUrl());
        intent.putExtra("title", dto.getLaunchName());
        startActivity(intent);
    }


    /**
     * Returns up to six items for a page, e.g. page 2 of 14 items covers indexes 12 and 13 only; a
     * page past the end returns an empty list.
     */
    static ArrayList sublistForPage(ArrayList list, int page) {
        ArrayList data = new ArrayList();
        int start = page * 6;
        int end = start + 6;
        for (int i = start; i < list.size() && i < end; i++)
            data.add(list.get(i));
        return data;
    }

    // Keeps only the actions that can be launched on this device
    static ArrayList filterAvailableActions(ActivityReportForms forms, ArrayList list) {
        ArrayList data = new ArrayList();
        for (SellerAppLaunchActionDTO dto : (ArrayList<SellerAppLaunchActionDTO>) list) {
            // An action is kept only if the device can handle it, so unavailable reports never
            // appear.
            if (ContextUtil.isActionAvailable(forms, dto.getLaunchAction()))
                data.add(dto);
        }
        return data;
    }

    // Builds one two-column grid page per six actions
    static void buildPages(ActivityReportForms forms, ArrayList list) {
        forms.pageAdapter = new DashBoardPageAdapter(forms.context);
        // 13 items give 13 / 6 ≈ 2.17, rounded up to 3 pages; an empty list gives 0 pages, and
        // neither arrow branch below runs.
        forms.pageCount = (int) Math.ceil(list.size() / 6.0F);
        List pages = new ArrayList();
        for (int i = 0; i < forms.pageCount; i++) {
            View page = View.inflate(forms.context, R.layout.page_report_forms, null);
            GridView grid = (GridView) page.findViewById(R.id.grid_report_forms);
            ItemAdapter adapter = new ItemAdapter(forms.context, sublistForPage(list, i), R.layout.item_report_form, forms);
            adapter.setPageIndex(i);
            grid.setAdapter(adapter);
            grid.setCacheColorHint(0);
            grid.setSelector(R.drawable.grid_selector);
            grid.setNumColumns(2);
            // Each column is half the display width, matching the two-column grid.
            grid.setColumnWidth(forms.getWindowManager().getDefaultDisplay().getWidth() / 2);
            pages.add(page);
            grid.setOnItemClickListener(forms);
        }
        forms.pageAdapter.setViews(pages);
        forms.pager.setAdapter(forms.pageAdapter);
        // With several pages the forward arrow is shown; the back arrow is not changed here.
        if (forms.pageCount > 1) {
            forms.nextButton.setVisibility(View.VISIBLE);
        } else if (forms.pageCount == 1) {
            forms.prevButton.setVisibility(View.GONE);
            forms.nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindItem(GridItemHolder holder, Object dto, int position) {

        if (dto != null)
            holder.setText(R.id.text_name, ((SellerAppLaunchActionDTO) dto).getLaunchName());
    }



}
