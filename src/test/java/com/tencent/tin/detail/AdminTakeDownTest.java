/*
 * Signs in as an admin, opens explore's first tag page and checks it lists b5, b4 and b1, opens b4
 * from the grid and takes it down through the detail menu, then checks the tag page lists only b5
 * and b1. The admin properties are set once before the class and cleared after it. tagPage, grid
 * and batchIds read the story ids from the tag page grid's adapter, and tap clicks the grid item
 * whose id matches.
 */
package com.tencent.tin.detail;

import QUALEBEX.BoardBatch;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.testing.AppDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** An admin takes a story opened from explore's tag page down: explore no longer lists it. */
// Native graphics: the tag page draws the users' avatars into circles.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminTakeDownTest
{
  @Test
  public void aTakenDownStoryLeavesExplore()
  {
    AppDriver app = Story.signedIn();
    // tagPage clicks explore's header container, so the test first waits until that view exists in
    // the current activity.
    app.runUntil("explore's tags", 20000, () -> app.current().findViewById(ExploreIds.exploreHeaderContainer) != null);
    assertEquals(Arrays.asList("b5", "b4", "b1"), tagPage(app));

    tap(grid(app), "b4");
    app.waitFor(BoardBatchDetailActivity.class, 3000);
    app.runUntil("story b4", 30000, () -> Story.batch(app) != null && Story.batch(app).pageList != null);
    Story.menu(app, 11);
    // The toast text shown after the action is the sign that the server answered; waiting for it
    // keeps the tag page from being read again too early.
    app.runUntil("the server's answer", 30000, () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

    // Both screens are finished, so the next tagPage opens a new tag page from explore and reads
    // the server again.
    app.find(BoardBatchDetailActivity.class).finish();
    app.find(LabelPolyActivity.class).finish();
    app.run(300);
    assertEquals(Arrays.asList("b5", "b1"), tagPage(app));
  }

  // the QQ account "story-admin" signs in as uin 856176640 (the WNS stand-in derives it), which the server takes as an admin
  @BeforeClass
  public static void signInAsAdmin()
  {
    System.setProperty("tin.qq.account", "story-admin");
    System.setProperty("tin.server.admins", "856176640");
  }

  @AfterClass
  public static void forgetAccount()
  {
    System.clearProperty("tin.qq.account");
    System.clearProperty("tin.server.admins");
  }

  /** Opens the page of explore's first tag ("weekend") and returns the stories it lists. */
  private static List<String> tagPage(AppDriver app)
  {
    // The mark is taken before the click, so only log lines written for this opening satisfy the
    // wait.
    int mark = Story.logMark();
    app.click(ExploreIds.exploreHeaderContainer);
    app.waitFor(LabelPolyActivity.class, 3000);
    // the server's page, not the copy the device kept from the last opening, which shows first
    app.runUntil("the tag's boards", 10000, () -> !batchIds(grid(app)).isEmpty()
        && Story.loggedSince(mark, "LabelPolyFragment: onEventMainThread, type: 2"));
    return batchIds(grid(app));
  }

  private static GridView grid(AppDriver app)
  {
    // The GridView sits inside the FeedGridView's pull-to-refresh wrapper, which holds it as its
    // refreshable view.
    return (GridView) ((FeedGridView) app.current().findViewById(FeedComponentIds.label_gridview)).getGridView().getRefreshableView();
  }

  private static List<String> batchIds(GridView grid)
  {
    List<String> ids = new ArrayList<>();
    ListAdapter adapter = grid.getAdapter();
    // The adapter can be null before the page's first load; the null check in the loop condition
    // then returns an empty list instead of throwing.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof BoardBatch)
        ids.add(((BoardBatch) adapter.getItem(i)).batchId);
    return ids;
  }

  private static void tap(GridView grid, String batchId)
  {
    ListAdapter adapter = grid.getAdapter();
    // Every item whose id matches is clicked, not only the first one.
    for (int i = 0; i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof BoardBatch && batchId.equals(((BoardBatch) adapter.getItem(i)).batchId))
        grid.performItemClick(null, i, adapter.getItemId(i));
  }
}
