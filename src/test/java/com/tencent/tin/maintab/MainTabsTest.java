/*
 * Clicks the four bottom tabs from last to first and checks the pager page, the highlighted tab
 * image and the fragment shown. After each tab it presses the middle button and checks that
 * TinUploadActivity starts with that tab's subActionType. The four static arrays are parallel,
 * indexed by tab.
 */
package com.tencent.tin.maintab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.explore.ui.ExploreFragment;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.maintab.MainTabResourceIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.module.notification.feed.NotificationFragment;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest
{
  /**
   * TABS[i] must select pager page i, light TAB_IMAGES[i], show FRAGMENTS[i] and send
   * PUBLISH_SOURCES[i]; the four arrays must keep this order together.
   */
  private static final int[] TABS = { ViewIds.tab_0, ViewIds.tab_1, ViewIds.tab_2, ViewIds.tab_3 };
  private static final int[] TAB_IMAGES = { ViewIds.tab_0_img, ViewIds.tab_1_img, ViewIds.tab_2_img, ViewIds.tab_3_img };
  private static final Class<?>[] FRAGMENTS = { FeedListFragment.class, ExploreFragment.class, NotificationFragment.class, ProfileFragment.class };
  // the publish screen is told which tab it was opened from
  private static final String[] PUBLISH_SOURCES = { "4", "3", "13", "5" };

  @Test
  public void eachTabShowsItsFragmentAndPublishesFromThere()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    ViewPager pager = (ViewPager) tabs.findViewById(MainTabResourceIds.navigation_viewpager);
    // Going from last to first ends the loop on tab 0, which the last click then taps a second
    // time.
    for (int i = TABS.length - 1; i >= 0; i--)
    {
      app.click(TABS[i]).run(300);
      assertEquals(i, pager.getCurrentItem());
      assertTrue("tab " + i + " is highlighted", tabs.findViewById(TAB_IMAGES[i]).isSelected());
      assertTrue("tab " + i + " shows " + FRAGMENTS[i].getSimpleName(), FRAGMENTS[i].isInstance(current(tabs, pager)));

      // the middle button opens the publish screen, signed in, without asking to sign in
      app.click(ViewIds.tab_middle);
      Intent publish = shadowOf(app.app).getNextStartedActivity();
      // Null here means the middle button started no activity.
      assertNotNull(publish);
      assertEquals(TinUploadActivity.class.getName(), publish.getComponent().getClassName());
      assertEquals(PUBLISH_SOURCES[i], publish.getStringExtra("subActionType"));
    }
    // tapping the current tab again keeps it
    app.click(TABS[0]).run(300);
    assertEquals(0, pager.getCurrentItem());
  }

  private static Fragment current(MainTabActivity tabs, ViewPager pager)
  {
    // The fragment list may hold null entries; the pager may also keep neighbouring pages
    // attached, so the user-visible hint picks the one shown.
    for (Fragment fragment : tabs.getSupportFragmentManager().getFragments())
    {
      if (fragment != null && fragment.getView() != null && fragment.getView().getParent() == pager
          && fragment.getUserVisibleHint())
        return fragment;
    }
    // With no match this returns null, and the isInstance check then fails the assertion.
    return null;
  }
}
