/*
 * Signs in, takes the network away and rebuilds the main tabs, then checks that the feed list has
 * a single header showing the offline banner, that tapping the banner opens the network help
 * screen, and that the help screen's back button closes it.
 */
package com.tencent.tin.banner;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.tencent.tin.banner.ui.NetworkInfoActivity;
import com.tencent.tin.banner.ui.NetworkStateBanner;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.view.View;
import android.widget.ListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineNoticeTest
{
  @Test
  public void offlineTheFeedShowsTheNoticeWhichOpensTheHelp()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // the device loses its network; the main tabs are built again (as on turning the phone)
    ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the shadowed ConnectivityManager report that the device has no
    // network.
    shadowOf(cm).setActiveNetworkInfo(null);
    // The last controller is the most recently created one, here the main tabs opened by the
    // sign-in.
    ActivityController<? extends Activity> controller = app.controllers.get(app.controllers.size() - 1);
    controller.recreate();
    app.run(500);
    // recreate() replaces the activity instance, so the tabs are read from the controller only
    // after it.
    MainTabActivity tabs = (MainTabActivity) controller.get();
    ListView list = ((TinPullToRefreshListView) tabs.findViewById(FeedComponentIds.feedListView)).getRefreshableView();
    assertEquals(1, list.getHeaderViewsCount());
    // A ListView with headers puts them before its items in the adapter, so position 0 is the one
    // header.
    View banner = list.getAdapter().getView(0, null, list);
    assertTrue("the feed's header shows the offline notice", banner instanceof NetworkStateBanner);
    banner.performClick();
    NetworkInfoActivity help = app.waitFor(NetworkInfoActivity.class, 2000);
    assertEquals(View.VISIBLE, help.findViewById(ViewIds.bar_back_button).getVisibility());
    help.findViewById(ViewIds.bar_back_button).performClick();
    app.run(300);
    // The back button's click must have called finish(), which is what isFinishing() reports.
    assertEquals(true, help.isFinishing());
  }
}
