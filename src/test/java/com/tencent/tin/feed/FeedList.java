/*
 * Helpers the feed tests share to reach the home feed's list inside FeedListFragment, read the
 * Feed stories its adapter holds, force a layout and find the row showing a story. Every helper
 * starts from refreshView: list unwraps it, feeds reads the adapter, batchIds maps feeds to ids,
 * and row depends on layout sizing the list so every row exists as a child. waitForStories and
 * refreshUntil poll through AppDriver.runUntil, and both fail the test with an assertion once
 * their limits run out.
 */
package com.tencent.tin.feed;

import QUALEBEX.Feed;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the feed tests: the home feed's list as the user sees it. */
final class FeedList
{
  /**
   * Never instantiated; the class holds only static helpers.
   */
  private FeedList()
  {
  }

  static TinPullToRefreshListView refreshView(AppDriver app)
  {
    FeedListFragment feed = app.fragment(FeedListFragment.class);
    // The fragment's view must already exist, because Fragment.getView() is null before its view
    // is created.
    return (TinPullToRefreshListView) feed.getView().findViewById(FeedComponentIds.feedListView);
  }

  static ListView list(AppDriver app)
  {
    return refreshView(app).getRefreshableView();
  }

  /** The stories the feed holds, in order. */
  static List<Feed> feeds(AppDriver app)
  {
    ListAdapter adapter = list(app).getAdapter();
    List<Feed> out = new ArrayList<>();
    // A null adapter, before the list has one, yields an empty list instead of throwing; items
    // that are not Feed, such as header or footer rows, are skipped.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
    {
      Object item = adapter.getItem(i);
      if (item instanceof Feed)
        out.add((Feed) item);
    }
    return out;
  }

  static List<String> batchIds(AppDriver app)
  {
    List<String> ids = new ArrayList<>();
    for (Feed feed : feeds(app))
      ids.add(feed.cellBatch.batch.batchId);
    return ids;
  }

  /** Waits until the feed holds stories and lays the list out tall enough for all its rows. */
  static void waitForStories(AppDriver app)
  {
    // The wait is capped at 5 s; the layout afterwards is what lets row() find children for every
    // story.
    app.runUntil("stories in the feed", 5000, () -> !feeds(app).isEmpty());
    layout(app);
  }

  /** Pulls to refresh until the feed shows what the server should now hold (its write may still be on the way). */
  static void refreshUntil(AppDriver app, String what, java.util.function.BooleanSupplier condition)
  {
    // on a loaded machine the write may lag the device clock: keep trying for 20 s of real time as well
    long deadline = System.currentTimeMillis() + 20000;
    // Giving up needs both limits spent, at least ten rounds and 20 s of wall clock, so a
    // fast-running device clock can't use up the attempts early.
    for (int tries = 0; tries < 10 || System.currentTimeMillis() < deadline; tries++)
    {
      app.run(300);
      // setRefreshing starts a refresh as a pull would; the next line waits for it to end before
      // the condition is checked.
      refreshView(app).setRefreshing();
      app.runUntil("the refresh", 5000, () -> !refreshView(app).isRefreshing());
      app.run(300);
      if (condition.getAsBoolean())
        return;
    }
    // The message lists the batch ids shown at the end, so a wrong feed is visible in the failure.
    throw new AssertionError("the refreshed feed never showed " + what + ": " + batchIds(app));
  }

  static void layout(AppDriver app)
  {
    View view = refreshView(app);
    // An exact 720 by 20000 px layout is far taller than a screen, so the ListView builds a child
    // for every row, not just the first few; row() depends on this.
    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 720, 20000);
  }

  /** The row showing the story, laid out. */
  static View row(AppDriver app, String batchId)
  {
    layout(app);
    ListView list = list(app);
    for (int i = 0; i < list.getChildCount(); i++)
    {
      View child = list.getChildAt(i);
      // Child i shows adapter position firstVisible + i; header rows take positions too, so the
      // item there may not be a Feed.
      int position = list.getFirstVisiblePosition() + i;
      Object item = list.getAdapter().getItem(position);
      if (item instanceof Feed && batchId.equals(((Feed) item).cellBatch.batch.batchId))
        return child;
    }
    throw new AssertionError("no row for " + batchId + " in " + batchIds(app));
  }
}
