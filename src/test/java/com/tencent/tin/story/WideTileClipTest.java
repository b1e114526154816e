/*
 * Builds a tiled story with a new wide photo and waits until the metro layout holds a tile whose
 * path ends in the photo's file name. It then checks the shape of that tile's clip rectangle. The
 * tile is found by scanning the layout's order list.
 */
package com.tencent.tin.story;

import android.view.View;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.testing.AppDriver;

import QUALEBEX.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A wide photo added to the tiled story maker shows, in its 6x4 tile, a part of the picture in the tile's shape. */
@RunWith(RobolectricTestRunner.class)
public class WideTileClipTest
{
  @Test
  public void wideTileShowsThePartThatFitsItsShape()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.tiledStoryWithNewPhoto(app, "bay", 960, 480);
    MetroLayout metro = (MetroLayout) maker.findViewById(PageEditorIds.metro);
    // The tile appears only after the photo is taken in, so it is polled by file name rather than
    // read at once.
    Stories.await(app, "the photo's tile", () -> tile(metro, "bay.jpg") != null);
    // both sides of the clip are in photo widths: the 6x4 tile keeps a 6:4 part
    Rect clip = tile(metro, "bay.jpg").getComponent().imageComp.clipRect;
    // Passes when the ratio is within 0.01 of 4/6, about 0.667; since both sides share the
    // photo-width unit, the ratio is the shape of the part shown.
    assertEquals(4f / 6, clip.height / clip.width, 0.01);
  }

  private static MetroMediaLayout tile(MetroLayout metro, String name)
  {
    // The first matching media tile wins; the method returns null when none is there yet, which
    // the await above polls for.
    for (View v : metro.getOrderList())
      if (v instanceof MetroMediaLayout && ((MetroMediaLayout) v).getPath().endsWith(name))
        return (MetroMediaLayout) v;
    return null;
  }
}
