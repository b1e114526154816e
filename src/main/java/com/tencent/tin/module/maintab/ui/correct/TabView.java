/*
 * A standalone RelativeLayout that builds its own four-tab pager. It inflates the tab layout into
 * itself, styles the indicator, binds indicator and pager through IndicatorViewPagerBinder, and
 * fills them from a MainTabAdapter. Signed-out users start on tab 1 rather than tab 0, and
 * MainTabState records that the feed is not selected.
 */
package com.tencent.tin.module.maintab.ui.correct;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.base.ui.TinFragmentTabViewPager;
import com.tencent.tin.common.MainTabState;
import com.tencent.tin.module.maintab.MainTabLayouts;
import com.tencent.tin.module.maintab.MainTabResourceIds;
import com.tencent.tin.module.maintab.StringResources;
import com.tencent.tin.module.maintab.ui.MainTabAdapter;
import com.tencent.tin.module.maintab.ui.TabItem;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.widget.indicator.FixedIndicatorView;
import com.tencent.tin.widget.indicator.FragmentIndicatorAdapter;
import com.tencent.tin.widget.indicator.IndicatorViewPagerBinder;
import com.tencent.tin.widget.indicator.slidebar.ColorScrollBar;

import java.util.ArrayList;
import java.util.List;

public class TabView extends RelativeLayout {

	private static final String TAG = TabView.class.getSimpleName();
	
	private FixedIndicatorView indicator;
	private TinFragmentTabViewPager viewPager;
	private FragmentIndicatorAdapter tabAdapter;
	private IndicatorViewPagerBinder indicatorController;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public TabView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		
		LayoutInflater.from(context).inflate(MainTabLayouts.tin_tab_view, this, true);
		
		this.indicator = (FixedIndicatorView) this.findViewById(MainTabResourceIds.navigation_indicator);
		this.viewPager = (TinFragmentTabViewPager) this.findViewById(MainTabResourceIds.navigation_viewpager);
		
		indicator.setSplitMethod(2);
		indicator.setGravity(Gravity.CENTER);
		// The bar height casts density to int before doubling, so density 1.5 gives 1 * 2 = 2
		// pixels and density 3 gives 6.
		indicator.setScrollBar(new ColorScrollBar(context, Color.parseColor("#f20037"), (int) getResources().getDisplayMetrics().density * 2));
		
		indicatorController = new IndicatorViewPagerBinder(indicator, viewPager);
		
		List<TabItem> tabItemList = new ArrayList<TabItem>();
		// Tab 0 takes the feed title; tabs 1 to 3 all take the explore title.
		tabItemList.add(new TabItem(context.getResources().getString(StringResources.navigation_title_feed), -1));
		tabItemList.add(new TabItem(context.getResources().getString(StringResources.navigation_title_explore), -1));
		tabItemList.add(new TabItem(context.getResources().getString(StringResources.navigation_title_explore), -1));
		tabItemList.add(new TabItem(context.getResources().getString(StringResources.navigation_title_explore), -1));
		
		// The context must be a FragmentActivity, since its support FragmentManager is reached
		// through a cast.
		tabAdapter = new MainTabAdapter(((FragmentActivity)context).getSupportFragmentManager(), tabItemList, null);
		indicatorController.setAdapter(tabAdapter);
		
        if (!SignProxyInterface.getInstance().isLoggedIn()) { // not logged in: open on explore
        	LogUtil.i(TAG, "to explore instead of feed");
            // Switches to tab 1 without animation, after the adapter is set on the binder.
            indicatorController.setCurrentItem(1, false);
            MainTabState.setFeedSelected(false);
        }
        
        // The limit equals the tab count, 4, so every tab lies within the limit of whichever tab
        // is selected.
        viewPager.setOffscreenPageLimit(tabItemList.size());
	}
}
