/*
 * After a QQ sign-in, opens the first tag from explore, waits for its boards grid, and checks the
 * story order and the tag name. It then taps a board, the add-story button and the talents button,
 * checking each started intent through next. next takes Robolectric's recorded starts in order, so
 * each tap's intent is checked before the following tap.
 */
package com.tencent.tin.explore;

import QUALEBEX.Tag;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.RecommendPersonActivity;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

// Native graphics: the tag page draws the users' avatars (RGB_565 bitmaps) into circles.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagPageTest
{
  @Test
  public void aTagFromExploreShowsItsBoardsAndLeadsOn()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // The header container exists only once explore's tag rows are shown, so the click below has a
    // target.
    app.runUntil("explore's tags", 20000, () -> app.current().findViewById(ExploreIds.exploreHeaderContainer) != null);
    // explore lists the most used tag first: "weekend"
    app.click(ExploreIds.exploreHeaderContainer);
    LabelPolyActivity page = app.waitFor(LabelPolyActivity.class, 3000);
    GridView grid = Grid.of(page, FeedComponentIds.label_gridview);
    // Grid.batchIds stays empty until the boards load; the wait fails after 5 seconds.
    app.runUntil("the tag's boards", 5000, () -> !Grid.batchIds(grid).isEmpty());
    assertEquals(Arrays.asList("b5", "b4", "b1"), Grid.batchIds(grid));
    assertEquals("weekend", ((TextView) page.findViewById(FeedComponentIds.label_name)).getText().toString());

    // a board opens its story
    Grid.tap(grid, "b4");
    assertEquals("b4", next(app, BoardBatchDetailActivity.class).getStringExtra("BATCHID"));

    // "add story" opens publishing with the tag preset
    page.findViewById(FeedComponentIds.label_add_new_story).performClick();
    // The tag arrives as a serialized Tag extra, and its name must match the page's tag.
    Tag preset = (Tag) next(app, TinUploadActivity.class).getSerializableExtra("KEY_UPLOAD_PRESET_TAG");
    assertEquals("weekend", preset.name);

    // "talents" opens the tag's talents
    page.findViewById(FeedComponentIds.go_recommend).performClick();
    assertEquals("weekend", next(app, RecommendPersonActivity.class).getStringExtra("TAGNAME"));
  }

  /**
   * Fails if nothing was started or a different activity was, and returns the intent so its extras
   * can be read.
   */
  private static Intent next(AppDriver app, Class<?> activity)
  {
    Intent intent = shadowOf(app.app).getNextStartedActivity();
    assertNotNull("nothing started, expected " + activity.getSimpleName(), intent);
    assertEquals(activity.getName(), intent.getComponent().getClassName());
    return intent;
  }
}
