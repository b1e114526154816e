/*
 * Supplies both the pages and the tab cells of a fragment indicator from one TabItem list.
 * getCount follows the size of that list, and getView binds a TabItem to a recycled or new
 * TextView. getItem builds each page fragment, either through the given factory or through a fixed
 * switch on position.
 */
package com.tencent.tin.module.maintab.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tin.module.explore.ui.ExploreFragment;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.notification.feed.NotificationFragment;
import com.tencent.tin.widget.indicator.FragmentIndicatorAdapter;

import java.util.List;

/**
 * Tabs of TabView: feed, explore, notifications and profile, each titled by its TabItem. The
 * fragment of a tab is made by the given factory, or by the default one when it is null.
 */
public class MainTabAdapter extends FragmentIndicatorAdapter {

    /**
     * Makes the fragment of a tab position.
     */
    public interface FragmentFactory {
        Fragment create(int position);
    }

    private final List<TabItem> tabItems;
    private final FragmentFactory factory;

    public MainTabAdapter(FragmentManager fm, List<TabItem> tabItems, FragmentFactory factory) {
        super(fm);
        this.tabItems = tabItems;
        this.factory = factory;
    }

    @Override
    public Fragment getItem(int position) {
        // When a factory is set, it builds every position and the switch below is never consulted.
        if (factory != null) {
            return factory.create(position);
        }
        switch (position) {
            case 0:
                return new FeedListFragment();
            case 1:
                return new ExploreFragment();
            case 2:
                return new NotificationFragment();
            // Every position above 2 falls back to ProfileFragment, so a five-item list would give
            // two profile pages.
            default:
                return new ProfileFragment();
        }
    }

    @Override
    public int getCount() {
        // The page count comes from tabItems rather than from the switch, so the list decides how
        // many tabs exist.
        return tabItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is dropped and a new TextView is made.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        TabItem item = tabItems.get(position);
        tab.setText(item.title);
        tab.setGravity(Gravity.CENTER);
        // An iconRes of -1 skips the icon; any other value is drawn above the title as the top
        // compound drawable.
        if (item.iconRes != -1) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        }
        return tab;
    }
}
