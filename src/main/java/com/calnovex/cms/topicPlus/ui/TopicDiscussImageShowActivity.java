/*
 * Shows a list of picture URLs one to a page in a ViewPager, starting on the position passed in,
 * with a "position/count" label above. initView builds a pager adapter that creates a zoomable
 * PhotoView for each page and loads its URL through Glide. A page-change listener keeps the label
 * in step with the page shown.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.watchImages.PhotoView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;

/**
 * A discussion's pictures, one a page (extras topic_discuss_images_list, current_image_positon:
 * the page it opens on), with "n/N" over them.
 */
public class TopicDiscussImageShowActivity extends BaseActivity {
    @Bind(R.id.vp_topic_discuss_images)
    ViewPager vpImages;
    @Bind(R.id.tv_topic_discuss_image_index)
    TextView tvIndex;

    private ArrayList<String> images;
    private int currentPosition;

    @Override
    protected boolean isHideNavigation() {
        return true;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_image_show;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The list extra is required, because getCount and showIndex call images.size() without a
        // null check.
        images = extras.getStringArrayList("topic_discuss_images_list");
        // Falls back to the first picture when no position is given.
        currentPosition = extras.getInt("current_image_positon", 0);
    }

    @Override
    protected void initView() {
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its PhotoView itself, so a view matches only the
                // object that instantiateItem returned for it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(mContext);
                Glide.with(mContext).load(images.get(position)).fitCenter().placeholder(R.drawable.ic_topic_discuss_image11).into(photo);
                // The page has to be added to the container here, because the ViewPager shows only
                // the views that instantiateItem has added.
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes pages the pager no longer keeps near the current one, so only a few
                // PhotoViews exist at any time.
                container.removeView((View) object);
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vpImages.setCurrentItem(currentPosition);
        // The label is set directly here, because opening on the page that is already current,
        // such as position 0, reports no page selection.
        showIndex(currentPosition);
    }

    private void showIndex(int position) {
        // Turns the 0-based position into a 1-based label: position 2 of 5 pictures shows 3/5.
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }
}
