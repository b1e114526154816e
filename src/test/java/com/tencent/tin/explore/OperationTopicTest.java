/*
 * After a QQ sign-in and waiting for explore's banners, opens the operation topic from the first
 * banner and checks its story order and b4's summary. It then likes, marks and follows b4, and
 * opens and dismisses the share dialog. Next it reopens the topic until the rebuilt first row
 * shows all three states, which proves the server kept them, and checks b4's like count is 1. Rows
 * are built directly with the adapter's getView rather than read from the laid-out list, offset by
 * the header count.
 */
package com.tencent.tin.explore;

import QUALEBEX.TopicBoardBatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.OperateRecommendTopicActivity;
import com.tencent.tin.module.explore.ui.widget.RecommendView;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OperationTopicTest
{
  @Test
  public void aTopicsStoriesCanBeLikedMarkedFollowedAndShared()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    // The gallery has no children until the banners load, and openFromBanner clicks child 0, so at
    // least one must exist.
    app.runUntil("explore's banners", 20000,
        () -> ((AdapterView<?>) ((RecommendView) tabs.findViewById(ExploreIds.exploreBannerView)).getBannerGallery()).getChildCount() > 0);
    OperateRecommendTopicActivity topic = openFromBanner(app, tabs);
    // the topic's chosen stories with their words
    assertEquals(Arrays.asList("b4", "b1"), batchIds(topic));
    // b4 is the topic's first story, so it is row 0; the like icon starts unselected.
    View b4 = row(topic, 0);
    assertEquals("Take it slow.", ((android.widget.TextView) b4.findViewById(ExploreIds.batch_summary)).getText().toString());
    assertFalse(b4.findViewById(ExploreIds.like_icon).isSelected());

    b4.findViewById(ExploreIds.like_area).performClick();
    b4.findViewById(ExploreIds.mark_area).performClick();
    b4.findViewById(ExploreIds.follow_area).performClick();

    // the share button opens the share menu
    topic.findViewById(ExploreIds.bar_right_button_share).performClick();
    // The share menu must be the latest dialog shown; it is dismissed so it does not cover the
    // screens opened next.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();

    // the server kept all three: the topic opened again shows them (the requests may still be on their way)
    OperateRecommendTopicActivity shown = topic;
    View row = null;
    long deadline = System.currentTimeMillis() + 20000;
    // Runs at least ten tries and keeps going until 20 seconds pass, stopping as soon as all three
    // icons are selected. If the states never arrive, the asserts after the loop report the last
    // screen's state.
    for (int tries = 0; tries < 10 || System.currentTimeMillis() < deadline; tries++)
    {
      // The previous topic is finished first, and app.run(300) lets that take effect before the
      // banner is tapped again.
      shown.finish();
      app.run(300);
      shown = openFromBanner(app, tabs);
      row = row(shown, 0);
      if (row.findViewById(ExploreIds.like_icon).isSelected() && row.findViewById(ExploreIds.mark_icon).isSelected()
          && row.findViewById(ExploreIds.follow_icon).isSelected())
        break;
      app.run(500);
    }
    assertTrue(row.findViewById(ExploreIds.like_icon).isSelected());
    assertTrue(row.findViewById(ExploreIds.mark_icon).isSelected());
    assertTrue(row.findViewById(ExploreIds.follow_icon).isSelected());
    // The first story item follows the header views, hence the offset; its like count from the
    // server must be 1.
    assertEquals(1, ((TopicBoardBatch) list(shown).getAdapter().getItem(list(shown).getHeaderViewsCount())).boardBatch.batch.likeNum);
  }

  private static OperateRecommendTopicActivity openFromBanner(AppDriver app, MainTabActivity tabs)
  {
    AdapterView<?> gallery = (AdapterView<?>) ((RecommendView) tabs.findViewById(ExploreIds.exploreBannerView)).getBannerGallery();
    gallery.performItemClick(gallery.getChildAt(0), 0, 0);
    OperateRecommendTopicActivity topic = app.waitFor(OperateRecommendTopicActivity.class, 3000);
    // Waits until the adapter holds TopicBoardBatch items, so callers can build rows at once.
    app.runUntil("the topic's stories", 5000, () -> !batchIds(topic).isEmpty());
    return topic;
  }

  private static ListView list(OperateRecommendTopicActivity topic)
  {
    return ((TinPullToRefreshListView) topic.findViewById(ExploreIds.exploreTagPullToRefrashListView)).getRefreshableView();
  }

  /**
   * Lists story ids of TopicBoardBatch items in adapter order; other items are skipped and a null
   * adapter gives an empty list.
   */
  private static List<String> batchIds(OperateRecommendTopicActivity topic)
  {
    List<String> ids = new ArrayList<>();
    ListAdapter adapter = list(topic).getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof TopicBoardBatch)
        ids.add(((TopicBoardBatch) adapter.getItem(i)).boardBatch.batchId);
    return ids;
  }

  /** The row of the topic's n-th story, as its adapter makes it. */
  private static View row(OperateRecommendTopicActivity topic, int n)
  {
    ListView list = list(topic);
    // A ListView with headers wraps its adapter so headers come first, hence the header count plus
    // n. getView with no convert view builds a fresh row on each call.
    return list.getAdapter().getView(list.getHeaderViewsCount() + n, null, list);
  }
}
