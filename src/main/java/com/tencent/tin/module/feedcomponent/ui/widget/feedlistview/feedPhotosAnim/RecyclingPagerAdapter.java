/*
 * PagerAdapter whose pages are plain views. instantiateItem asks the subclass's getView for a
 * page, passing a pooled view or null. destroyItem returns the page's view to the pool, detaches
 * it, and then calls onViewRecycled.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环利用页面 View 的 Adapter
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Last view created for each position; destroyItem looks pages up here by position rather than
     * by the object it is given.
     */
    private SparseArray<View> positionViews = new SparseArray<View>();

    /**
     * Pool of detached page views; recycleView skips a view already in it, so no view is handed
     * out twice.
     */
    private List<View> recycledViews = new ArrayList<View>();

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new data always rebinds.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = getView(obtainRecycledView(), position);
        positionViews.put(position, convertView);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View convertView = positionViews.get(position);
        recycleView(convertView);
        container.removeView(convertView);
        onViewRecycled(convertView);
    }

    private View obtainRecycledView() {
        View obtainView = null;
        // Takes the first pooled view, or returns null when the pool is empty.
        for (View view : recycledViews) {
            obtainView = view;
            break;
        }

        if (obtainView != null) {
            recycledViews.remove(obtainView);
        }
        return obtainView;
    }

    private void recycleView(View convertView) {
        if (!recycledViews.contains(convertView)) {
            recycledViews.add(convertView);
        }
    }

    protected abstract View getView(View convertView, int position);

    protected abstract void onViewRecycled(View convertView);
}
