/*
 * Runs one scenario end to end on Robolectric. It builds a tiled story with a new 640x480 photo,
 * drags that photo in its clip screen and confirms. It then checks that the tile holds the
 * returned clip rectangle, and that it still holds it after the story is saved as a draft and
 * reopened from the draft box. tiles reads the photo tiles from the metro layout's order, so index
 * 2 is the photo added after the two album photos. copy snapshots a rectangle's four values at a
 * given moment, and assertClip compares such a snapshot with a tile's current rectangle.
 */
package com.tencent.tin.story;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.common.R;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.DraftBoxActivity;
import com.tencent.tin.module.page_editor.ui.MetroClipActivity;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.testing.AppDriver;

import QUALEBEX.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clip a tile's picture: in the tiled story maker a photo added as a tile is clipped from its pop-up (the clip screen,
 * photo dragged up under the frame); the tile keeps the clip, and so does the story saved as a draft and opened again,
 * still in tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipTest
{
  @Test
  public void tileKeepsItsClip()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.tiledStoryWithNewPhoto(app, "harbour", 640, 480);
    // The two album photos plus the added one make three tiles, so waiting for a size of 3 means
    // the new photo's tile exists before it is read.
    Stories.await(app, "the photo's tile", () -> tiles(maker).size() == 3);
    // Without a measure and layout pass the tiles have no size, and clicks and reads of their
    // geometry would act on an unlaid tree.
    Stories.layout(maker.getWindow().getDecorView());
    MetroMediaLayout tile = tiles(maker).get(2);
    // Snapshot taken before any clipping, so the later y comparison sees the starting values
    // rather than whatever the rectangle object holds afterwards.
    Rect before = copy(tile.getComponent().imageComp.clipRect);

    // Tapping the tile opens its pop-up, whose clip button then opens MetroClipActivity.
    tile.performClick();
    maker.findViewById(R.id.clip).performClick();
    MetroClipActivity clip = app.waitFor(MetroClipActivity.class, 3000);
    // The picture loads asynchronously, so touches are sent only once the photo view has a
    // drawable.
    Stories.await(app, "the picture", () -> ((android.widget.ImageView) clip.findViewById(PageEditorIds.photoView)).getDrawable() != null);
    Stories.layout(clip.getWindow().getDecorView());
    View photo = clip.findViewById(PageEditorIds.photoView);
    long t = SystemClock.uptimeMillis();
    // The finger goes down at (360, 900) and moves up 60 px in each of ten steps 20 ms apart,
    // ending at y = 300 when it lifts at t + 300.
    photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 900, 0));
    for (int i = 1; i <= 10; i++)
      photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 360, 900 - 60 * i, 0));
    photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 360, 300, 0));
    app.click(PageEditorIds.ok_btn);
    // The clip screen's result intent carries the rectangle it returns, and the test keeps a copy
    // of it as the expected value.
    Rect clipped = copy((Rect) shadowOf(clip).getResultIntent().getSerializableExtra(MetroClipActivity.EXTRA_CLIP_RECT));
    // Runs the app for 500 ms so the story maker receives the result and applies it before the
    // tile is read again.
    app.run(500);
    Stories.layout(maker.getWindow().getDecorView());
    // Dragging the photo up shows a lower part of the picture, so the clip's y must grow past the
    // starting value.
    assertTrue("clipped further down the picture", clipped.y > before.y);
    // The tile list is fetched again after relayout instead of reusing the earlier tile reference.
    assertClip(clipped, tiles(maker).get(2).getComponent().imageComp.clipRect);

    // Cancel opens a sheet, and its 保存 item saves the story as a draft and leaves the maker.
    app.click(PageEditorIds.bar_cancel_button);
    Dialog sheet = ShadowDialog.getLatestDialog();
    Stories.text(sheet.getWindow().getDecorView(), "保存").performClick();
    app.run(500);
    Bundle extras = new Bundle();
    extras.putString("subActionType", "5");
    // These extras on the photo selector proxy lead to DraftBoxActivity, which is awaited next.
    ExtPhotoSelectorProxyInterface.getInstance().openSelectorForResult(app.current(), extras, 0);
    DraftBoxActivity box = app.waitFor(DraftBoxActivity.class, 3000);
    ListView drafts = (ListView) box.findViewById(PageEditorIds.draftList);
    Stories.layout(drafts);
    // The newest, and only, draft is the first row.
    drafts.performItemClick(drafts.getChildAt(0), 0, 0);
    StoryMakerActivity reopened = app.waitFor(StoryMakerActivity.class, 3000);
    app.run(500);
    Stories.layout(reopened.getWindow().getDecorView());
    java.util.List<MetroMediaLayout> again = tiles(reopened);
    assertEquals(3, again.size());
    // Position 2 must still be the added photo, identified by the file name LocalMedia gave it.
    assertTrue(again.get(2).getPath().endsWith("harbour.jpg"));
    assertClip(clipped, again.get(2).getComponent().imageComp.clipRect);
  }

  /** The photo tiles of the tiled story maker, in order. */
  private static java.util.List<MetroMediaLayout> tiles(StoryMakerActivity maker)
  {
    // The order list can hold views other than photo tiles, so only MetroMediaLayout entries are
    // kept, in their order.
    java.util.List<MetroMediaLayout> out = new java.util.ArrayList<>();
    for (View v : ((MetroLayout) maker.findViewById(PageEditorIds.metro)).getOrderList())
      if (v instanceof MetroMediaLayout)
        out.add((MetroMediaLayout) v);
    return out;
  }

  private static Rect copy(Rect r)
  {
    return new Rect(r.x, r.y, r.width, r.height);
  }

  /**
   * x, y and width must match within 1e-4 and height within 0.01.
   */
  private static void assertClip(Rect expected, Rect actual)
  {
    assertEquals(expected.x, actual.x, 1e-4);
    assertEquals(expected.y, actual.y, 1e-4);
    assertEquals(expected.width, actual.width, 1e-4);
    assertEquals(expected.height, actual.height, 0.01);
  }
}
