/*
 * Signs in, opens story b1, picks a menu entry through Story.menu and waits for the batch photo
 * screen, then checks its grid. The adapter must hold two photos, and once laid out they must sit
 * in one row of a three-column grid, each image as wide as a column.
 */
package com.tencent.tin.detail;

import android.widget.GridView;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.ui.BoardBatchPhotoActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest
{
  @Test
  public void theThumbnailsItemShowsEveryPhotoOfTheStory()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    Story.menu(app, 10);
    BoardBatchPhotoActivity photos = app.waitFor(BoardBatchPhotoActivity.class, 3000);
    app.run(500);
    GridView grid = (GridView) ((TinPullToRefreshGridView) photos.findViewById(DetailViewIds.photoGridView)).getRefreshableView();
    // Entries with a negative view type or a null item are skipped, so only real photo items add
    // to the count.
    int shown = 0;
    for (int i = 0; i < grid.getAdapter().getCount(); i++)
      if (grid.getAdapter().getItemViewType(i) >= 0 && grid.getAdapter().getItem(i) != null)
        shown++;
    assertEquals(2, shown);
    // three columns, as the adapter sizes its cells: the two photos side by side, each filling its column
    assertEquals(3, grid.getNumColumns());
    // Widths and tops read zero until layout has run, so this polls until both cells exist and the
    // second has a width.
    app.runUntil("the cells laid out", 3000, () -> grid.getChildCount() == 2 && grid.getChildAt(1).getWidth() > 0);
    // Equal tops mean the two cells share one row.
    assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    assertEquals(grid.getColumnWidth(), grid.getChildAt(0).findViewById(DetailViewIds.photoImage).getWidth());
  }
}
