/*
 * Pages a list of ready-made views in a ViewPager, with the views supplied after construction
 * through setViews. Pages are added to the pager on creation and removed on destruction, and the
 * returned view serves as the page key.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DashBoardPageAdapter extends PagerAdapter {

    private List views;
    private Context context;

    public DashBoardPageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the pager first asks for a count, since getCount reads views without a null
     * check; the list is kept as given.
     */
    public final void setViews(List views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited answer is POSITION_UNCHANGED, so after notifyDataSetChanged existing pages
        // keep their place rather than being rebuilt.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
