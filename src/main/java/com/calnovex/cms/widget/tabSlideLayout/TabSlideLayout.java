/*
 * Fills a horizontally scrolling strip with one inflated tab per adapter page, each showing its
 * title and an optional icon loaded by Glide. A tap moves the pager to that page, and page changes
 * recolour the titles, the selected one in the theme colour. setViewPager must come after the
 * pager has its adapter.
 */
package com.calnovex.cms.widget.tabSlideLayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.cms.util.StringUtils;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

/**
 * A strip of tabs over a ViewPager: each page's title (from its adapter) under its icon, the
 * current one in the theme colour; a tap on a tab shows its page.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only direct child, as the scroll view requires; every tab goes inside it.
     */
    private final LinearLayout tabs;

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager viewPager, int currentTab, ArrayList<String> iconUrls) {
        // Old tabs are removed first so a repeated call rebuilds the strip instead of appending to
        // it.
        tabs.removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.tab_slide_item, tabs, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(viewPager.getAdapter().getPageTitle(i));
            ImageView icon = tab.findViewById(R.id.img_tab_icon);
            // A null list or one shorter than the page count leaves the remaining tabs without
            // icons.
            String url = iconUrls != null && i < iconUrls.size() ? iconUrls.get(i) : null;
            if (StringUtils.isBlank(url)) {
                icon.setVisibility(GONE);
            } else {
                Glide.with(getContext()).load(url).into(icon);
            }
            // Final copy of the index for the click listener.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab);
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentTab);
        // setCurrentItem does not report a page that is already current, so the colours are set
        // here directly.
        onPageSelected(currentTab);
    }

    @Override
    public void onPageSelected(int position) {
        // Tab child i stands for page i, as they were added in page order.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = tabs.getChildAt(i).findViewById(R.id.tv_tab_title);
            title.setTextColor(getResources().getColor(i == position ? R.color.theme_color : R.color.gray));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
