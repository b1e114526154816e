/*
 * Opens the first tag from explore and waits for its boards, then opens the tag's talents and
 * checks the three users and their order. It follows the second user and repeatedly finishes and
 * reopens the talents screen until that user shows as followed. It also checks the first user is
 * still not followed. Rows are built from the adapter with getView, so their state is read without
 * laying the list out.
 */
package com.tencent.tin.explore;

import QUALEBEX.ProfileBoardBatch;

import android.widget.ListView;

import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.RecommendPersonActivity;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonView;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.TinTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagTalentsTest
{
  @Test
  public void aTagsTalentsCanBeFollowed()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.runUntil("explore's tags", 20000, () -> app.current().findViewById(ExploreIds.exploreHeaderContainer) != null);
    app.click(ExploreIds.exploreHeaderContainer);
    LabelPolyActivity tagPage = app.waitFor(LabelPolyActivity.class, 3000);
    // the talents are asked for by the tag the server answered with
    app.runUntil("the tag's boards", 20000, () -> !Grid.batchIds(Grid.of(tagPage, FeedComponentIds.label_gridview)).isEmpty());
    tagPage.findViewById(FeedComponentIds.go_recommend).performClick();
    RecommendPersonActivity talents = app.waitFor(RecommendPersonActivity.class, 3000);
    // Waits for exactly three talent rows; any other count times out after 5 seconds.
    app.runUntil("the talents", 5000, () -> rows(talents).size() == 3);
    // the users whose stories carry "weekend", those with more of them first
    assertEquals(Arrays.asList("Oskar", "Lena", "Mira"), names(talents));
    // Index 1 is Lena in the order just checked, and she starts unfollowed.
    OperateRecommendPersonView lena = rows(talents).get(1);
    assertFalse(lena.findViewById(ExploreIds.attentionIcon).isSelected());
    lena.findViewById(ExploreIds.attentionIcon).performClick();

    // the server keeps it: the talents opened again show Lena followed (the follow may still be on its way)
    RecommendPersonActivity shown = talents;
    long deadline = System.currentTimeMillis() + 20000;
    // Runs at least ten tries and then until 20 seconds pass. Each try gives the follow 500 ms,
    // finishes the shown screen and opens a new one from the tag page, which stays open beneath
    // it. It stops once Lena's icon is selected.
    for (int tries = 0; tries < 10 || System.currentTimeMillis() < deadline; tries++)
    {
      app.run(500);
      shown.finish();
      app.run(300);
      tagPage.findViewById(FeedComponentIds.go_recommend).performClick();
      RecommendPersonActivity again = app.waitFor(RecommendPersonActivity.class, 3000);
      app.runUntil("the talents again", 5000, () -> rows(again).size() == 3);
      // shown keeps the newest screen so the next try finishes it and the asserts below read it.
      shown = again;
      if (rows(again).get(1).findViewById(ExploreIds.attentionIcon).isSelected())
        break;
    }
    assertTrue(rows(shown).get(1).findViewById(ExploreIds.attentionIcon).isSelected());
    // Oskar staying unfollowed shows the follow went to one user only.
    assertFalse(rows(shown).get(0).findViewById(ExploreIds.attentionIcon).isSelected());
  }

  /** The talents list's rows, as its adapter makes them. */
  private static List<OperateRecommendPersonView> rows(RecommendPersonActivity talents)
  {
    // Only ProfileBoardBatch items become rows, each built by getView with no convert view and
    // cast to the row class. A null adapter yields an empty list, which the waits poll through.
    ListView list = ((TinPullToRefreshListView) talents.findViewById(ExploreIds.exploreTagPullToRefrashListView)).getRefreshableView();
    List<OperateRecommendPersonView> rows = new ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
      if (list.getAdapter().getItem(i) instanceof ProfileBoardBatch)
        rows.add((OperateRecommendPersonView) list.getAdapter().getView(i, null, list));
    return rows;
  }

  /**
   * Reads each row's nickname text in row order.
   */
  private static List<String> names(RecommendPersonActivity talents)
  {
    List<String> names = new ArrayList<>();
    for (OperateRecommendPersonView row : rows(talents))
      names.add(((TinTextView) row.findViewById(ExploreIds.recommendNick)).getText().toString());
    return names;
  }
}
