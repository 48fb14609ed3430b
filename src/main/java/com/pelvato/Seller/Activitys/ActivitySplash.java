/*
 * Guide screen made of a three-page ViewPager with one indicator dot per page. The start button
 * appears only on the last page. Page changes arrive through onPageSelected, which recolors the
 * dots and toggles the button. Tapping the button stores first = false in preferences and finishes
 * the activity. onResume also reports the screen to the analytics agent.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.Seller.Adapters.ActivitySplashAdapter;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public class ActivitySplash extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private LayoutInflater inflater;
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private Button startButton;
    /**
     * One dot per guide page, and the array index equals the page position.
     */
    private ImageView[] dots;
    private ActivitySplashAdapter pagerAdapter;
    private ImageView pageDot;
    private SerializableCache dataManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_splash);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dotContainer = (LinearLayout) findViewById(R.id.dotContainer);
        startButton = (Button) findViewById(R.id.btn_start);
        dataManager = SerializableCache.getInstance();
        startButton.setVisibility(View.GONE);
        startButton.setOnClickListener(this);

        // The array size is taken from the page list, so adding a page here also adds its dot.
        ArrayList<View> guideList = new ArrayList<View>();
        guideList.add(createPageView(R.drawable.guide_1));
        guideList.add(createPageView(R.drawable.guide_2));
        guideList.add(createPageView(R.drawable.guide_3));

        dots = new ImageView[guideList.size()];
        for (int i = 0; i < guideList.size(); i++) {
            pageDot = new ImageView(this);
            // Both values are in pixels: each dot is 15 by 15 with 7 px on its left and right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(7, 0, 7, 0);
            pageDot.setLayoutParams(params);
            dots[i] = pageDot;

            // Page 0 is shown first, so its dot starts white and the others gray.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.point_white);
            } else {
                dots[i].setBackgroundResource(R.drawable.point_gray);
            }
            dotContainer.addView(dots[i]);
        }

        this.pagerAdapter = new ActivitySplashAdapter(guideList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onResume(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // After the loop, only dots[position] is white and every other dot is gray.
        for (int i = 0; i < dots.length; i++) {
            dots[position].setBackgroundResource(R.drawable.point_white);
            if (position != i) {
                dots[i].setBackgroundResource(R.drawable.point_gray);
            }
        }

        // With three pages, only position 2 (2 + 1 == 3) shows the start button; moving back to
        // page 0 or 1 hides it again.
        if (position + 1 == dots.length) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private View createPageView(int resid) {
        // Inflating with a null parent drops the root's layout params, and the layout's root must
        // be an ImageView for the cast to succeed.
        ImageView imageView = (ImageView) inflater.inflate(
                R.layout.guide_view, null);
        imageView.setImageResource(resid);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // The flag is written before finish so it is saved by the time the screen closes.
                PreferenceUtil.getInstance(this).put("first", false);
                finish();
                break;
        }
    }
}
