/*
 * Opens category 1 directly by intent after a QQ sign-in, waits for its grid to fill, and checks
 * the story order and the title. It then taps b3 through Grid.tap and inspects the intent the app
 * recorded for the detail screen. That intent carries the story id and also the category id,
 * passed as the string "1" in "reserves".
 */
package com.tencent.tin.explore;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.ExploreClassifyActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest
{
  @Test
  public void aCategoryShowsTheStoriesOfItsBoards()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // nothing in the app links to a category yet: it is opened as a link would open it
    Intent open = new Intent(app.app, ExploreClassifyActivity.class);
    open.putExtra("CATEGOREID", 1);
    ExploreClassifyActivity category = (ExploreClassifyActivity) app.launch(open);
    GridView grid = Grid.of(category, ExploreIds.category_gridview);
    // Grid.batchIds stays empty until the adapter holds BoardBatch items, so the wait ends with
    // the first loaded page.
    app.runUntil("the category's stories", 5000, () -> !Grid.batchIds(grid).isEmpty());
    // category 1 holds boards 1 (b1, b3) and 3 (b4), newest story first
    assertEquals(Arrays.asList("b4", "b3", "b1"), Grid.batchIds(grid));
    assertEquals("Travel", ((TextView) category.findViewById(ExploreIds.category_title)).getText().toString());

    Grid.tap(grid, "b3");
    // Robolectric records started activities instead of running them; this reads the one the tap
    // asked for.
    Intent detail = shadowOf(app.app).getNextStartedActivity();
    assertEquals(BoardBatchDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("b3", detail.getStringExtra("BATCHID"));
    assertEquals("1", detail.getStringExtra("reserves"));
  }
}
