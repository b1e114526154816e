/*
 * After a QQ sign-in, checks the explore tab on the main screen by reading its tag list from the
 * adapter. It then taps the first tag row's header, that row's first board, the search bar and the
 * first banner, checking what each tap starts. The first three taps are checked with next, which
 * takes Robolectric's record of started activities in order, so each must be checked before the
 * following tap. The banner's topic is instead awaited as a running activity.
 */
package com.tencent.tin.explore;

import QUALEBEX.TagBoardBatch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.OperateRecommendTopicActivity;
import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardView;
import com.tencent.tin.module.explore.ui.widget.RecommendView;
import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.search.SearchActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTabTest
{
  @Test
  public void exploreShowsTagsAndBannersAndOpensWhatIsTapped()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    ListView list = ((TinPullToRefreshListView) tabs.findViewById(ExploreIds.exploreTagPullToRefrashListView)).getRefreshableView();
    // Tags reads an empty list until the adapter holds a TagBoardBatch, so this polls until the
    // server's answer is shown.
    app.runUntil("explore's tags", 5000, () -> !tags(list).isEmpty());
    // the tags in use on the server, the most used first
    assertEquals("weekend", tags(list).get(0));
    assertEquals(4, tags(list).size());

    // a tag's name opens the tag page, one of its boards the story
    ExploreTagBoardView row = firstTagRow(list);
    row.findViewById(ExploreIds.exploreHeaderContainer).performClick();
    assertEquals("weekend", ((QUALEBEX.Tag) next(app, LabelPolyActivity.class).getSerializableExtra("key_tag")).name);
    View board = row.findViewById(ExploreIds.boardRecyclerView);
    ((android.view.ViewGroup) board).getChildAt(0).performClick();
    assertEquals("b5", next(app, BoardBatchDetailActivity.class).getStringExtra("BATCHID"));

    // the search bar opens search
    tabs.findViewById(ExploreIds.search_bar).performClick();
    next(app, SearchActivity.class);

    // the banner's scheme opens its operation topic
    RecommendView banners = (RecommendView) tabs.findViewById(ExploreIds.exploreBannerView);
    AdapterView<?> gallery = (AdapterView<?>) banners.getBannerGallery();
    // Position 0 with id 0 runs the gallery's item click listener as a tap on the first banner.
    gallery.performItemClick(gallery.getChildAt(0), 0, 0);
    OperateRecommendTopicActivity topic = app.waitFor(OperateRecommendTopicActivity.class, 3000);
    assertEquals("weekend", topic.getIntent().getStringExtra("TOPICID"));
  }

  /**
   * Collects tag names in adapter order, skipping items that are not TagBoardBatch. A null adapter
   * gives an empty list, which the wait above relies on.
   */
  private static List<String> tags(ListView list)
  {
    List<String> names = new ArrayList<>();
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof TagBoardBatch)
        names.add(((TagBoardBatch) adapter.getItem(i)).tag.name);
    return names;
  }

  private static ExploreTagBoardView firstTagRow(ListView list)
  {
    for (int i = 0; i < list.getChildCount(); i++)
      if (list.getChildAt(i) instanceof ExploreTagBoardView)
        return (ExploreTagBoardView) list.getChildAt(i);
    throw new AssertionError("no tag row on screen");
  }

  /**
   * Takes the oldest recorded start and fails if there is none or it names another class. A start
   * left over from an earlier tap would therefore break the following check.
   */
  private static Intent next(AppDriver app, Class<?> activity)
  {
    Intent intent = shadowOf(app.app).getNextStartedActivity();
    assertNotNull("nothing started, expected " + activity.getSimpleName(), intent);
    assertEquals(activity.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
