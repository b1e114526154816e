/*
 * Scales photo pages while they are dragged and keeps a map from adapter position to page view so
 * pages can be found again. The adapter registers each page with setViewForPosition, and
 * findViewForPosition returns a view only while it is still a child of this pager. Under ZoomIn,
 * onPageScrolled scales the pages at position and position + 1 before the normal scroll handling
 * runs, and handlePageSelected sets the current page back to full size.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tin.module.feedcomponent.feed.view.ViewPagerEx;

import java.util.HashMap;

/**
 * The photo pager of a feed row: pages animate while they are swiped (see TransitionEffect), and
 * the adapter registers each page view by position so it can be found again.
 */
public class JazzyViewPager extends ViewPagerEx {

    /**
     * Colour of the outline OutlineContainer draws around a page.
     */
    public static int outlineColor = Color.WHITE;

    /**
     * How pages move while swiped. Standard leaves them flat; ZoomIn shrinks the page being left
     * and grows the page coming in.
     */
    public enum TransitionEffect {
        Standard, ZoomIn
    }

    /**
     * Smallest scale in ZoomIn: a page fully left, at offset 1, is drawn at 85% size.
     */
    private static final float ZOOM_MIN = 0.85f;

    /**
     * The listener set by setOnPageChangeListener; the pager keeps its own dispatcher on the view.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    private TransitionEffect effect = TransitionEffect.Standard;
    /**
     * Keys are adapter positions; a later put for the same position replaces the earlier view.
     */
    private final HashMap<Integer, View> pageViews = new HashMap<Integer, View>();

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because the overridden setter below only stores the listener in
        // pageChangeListener and never installs it.
        super.setOnPageChangeListener(new PagerChangeDispatcher(this));
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public View findViewForPosition(int position) {
        View view = pageViews.get(position);
        // A view recycled for another position no longer belongs to this one.
        return view != null && view.getParent() == this ? view : null;
    }

    /**
     * A newly selected page is shown flat, whatever the swipe left it at.
     */
    void handlePageSelected() {
        View view = findViewForPosition(getCurrentItem());
        if (view != null) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (effect == TransitionEffect.ZoomIn) {
            View left = findViewForPosition(position);
            View right = findViewForPosition(position + 1);
            if (left != null) {
                // The page being left shrinks linearly with offset: 0.5 gives 1 - 0.15 * 0.5 =
                // 0.925.
                float scale = 1f - (1f - ZOOM_MIN) * offset;
                left.setScaleX(scale);
                left.setScaleY(scale);
            }
            if (right != null) {
                // The incoming page grows from 0.85 to 1; at offset 0.5 it is also 0.925, so both
                // pages meet halfway.
                float scale = ZOOM_MIN + (1f - ZOOM_MIN) * offset;
                right.setScaleX(scale);
                right.setScaleY(scale);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
