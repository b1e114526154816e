/*
 * Reads and taps the boards grid shared by the tag page and category tests. `of` unwraps the
 * FeedGridView to its inner GridView, batchIds lists story ids in adapter order, and tap finds a
 * story's position and fires the grid's item click.
 */
package com.tencent.tin.explore;

import QUALEBEX.BoardBatch;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedGridView;

import java.util.ArrayList;
import java.util.List;

/** A boards grid (tag page, category) as the user sees it. */
final class Grid
{
  private Grid()
  {
  }

  static GridView of(Activity activity, int gridId)
  {
    FeedGridView grid = (FeedGridView) activity.findViewById(gridId);
    return (GridView) grid.getGridView().getRefreshableView();
  }

  static List<String> batchIds(GridView grid)
  {
    List<String> ids = new ArrayList<>();
    ListAdapter adapter = grid.getAdapter();
    // Items other than BoardBatch are skipped, and a null adapter gives an empty list, which
    // callers poll on while the page loads.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof BoardBatch)
        ids.add(((BoardBatch) adapter.getItem(i)).batchId);
    return ids;
  }

  /** Taps the board of the story as the grid reports item taps. */
  static void tap(GridView grid, String batchId)
  {
    ListAdapter adapter = grid.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof BoardBatch && batchId.equals(((BoardBatch) adapter.getItem(i)).batchId))
      {
        // A null view is passed, so the cell need not be laid out; the listener gets the adapter
        // position and the adapter's id.
        grid.performItemClick(null, i, adapter.getItemId(i));
        return;
      }
    throw new AssertionError("no board of " + batchId + " in " + batchIds(grid));
  }
}
