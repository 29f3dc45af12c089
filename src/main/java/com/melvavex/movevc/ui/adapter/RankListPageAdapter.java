/*
 * Pages a ViewPager through a list of views built elsewhere. Each page is the list's view itself,
 * added to the container when needed and removed when released. The view also serves as the page
 * key, so isViewFromObject compares by identity.
 */
package com.melvavex.movevc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 排行榜的使用
 *
 *
 */

public class RankListPageAdapter extends PagerAdapter {

    private List<View> datas;

    public RankListPageAdapter(List<View> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = datas.get(position);
        // addView throws if the view still has a parent, so each view must be detached before it
        // is shown again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, not by the passed object, so the list must keep its order while
        // pages are live.
        container.removeView(datas.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
