/*
 * Marks story b1 through its detail menu, waits until the reopened story reports hasMark as 1,
 * then opens the signed-in user's favourites list and checks that b1 is in it. favourites opens
 * the list through the mark proxy with the user's uid, grid finds the list's grid view, and ids
 * reads the story ids from its adapter.
 */
package com.tencent.tin.detail;

import android.os.Bundle;

import QUALEBEX.BoardBatch;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.mark.ui.MarkListActivity;
import com.tencent.tin.proxy.mark.MarkProxyInterface;
import com.tencent.tin.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarkStoryTest
{
  @Test
  public void aFavouriteShowsInTheFavouritesList()
  {
    AppDriver app = Story.signedIn();
    // hasMark is 0 at first, so a story that was already marked cannot pass the test.
    assertEquals(0, Story.open(app, "b1").hasMark);
    Story.menu(app, 9);
    assertEquals(1, Story.reopenUntil(app, "b1", b -> b.hasMark == 1).hasMark);
    assertTrue(favourites(app).contains("b1"));
  }

  /** The favourites list as the profile's entry and the "batchmark" link open it. */
  private static List<String> favourites(AppDriver app)
  {
    Bundle bundle = new Bundle();
    // The list is opened for the signed-in account's uid, so it shows that user's favourites.
    bundle.putLong("UID", AppContext.getAccount().getUid());
    MarkProxyInterface.getInstance().reportMark(app.find(MainTabActivity.class), bundle);
    app.waitFor(MarkListActivity.class, 5000);
    // the list's header and footer count before its first page comes: wait for a story in it
    app.runUntil("favourites", 30000, () -> grid(app) != null && !ids(grid(app)).isEmpty());
    return ids(grid(app));
  }

  private static List<String> ids(FeedGridView grid)
  {
    android.widget.ListAdapter adapter = grid.getGridView().getRefreshableView().getAdapter();
    List<String> ids = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof BoardBatch)
        ids.add(((BoardBatch) adapter.getItem(i)).batch.batchId);
    return ids;
  }

  private static FeedGridView grid(AppDriver app)
  {
    return (FeedGridView) app.current().findViewById(DetailViewIds.batchMarkView);
  }
}
