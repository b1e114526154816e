/*
 * Drives the story maker through the shared driver. It waits for the template list to fill from
 * the server, then adds a page by picking a photo in the local album. It then switches to the
 * second template set, fills two captions after the second tile past the template's length limit,
 * and confirms. It finally checks that the activity is still open and that the caption was cut.
 * Both helpers find tiles by their place in the metro layout's order list, so they read the same
 * order.
 */
package com.tencent.tin.story;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Story maker: lists the server's template sets, and "add photos" appends a page for each photo picked; in tiles, a
 * caption over the template's limit asks to switch the template on "done", and going on switches it (the caption cut
 * to the limit) instead of publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMakerTest
{
  @Test
  public void addsPagesListsTemplateSetsAndSwitchesOverTheLimit()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.newStory(app);
    RecyclerView templates = (RecyclerView) maker.findViewById(PageEditorIds.templateList);
    // the server's two sets: Plain and Tiles
    Stories.await(app, "the template sets", () -> templates.getAdapter().getItemCount() >= 2);
    assertEquals(2, templates.getAdapter().getItemCount());

    ListView pages = (ListView) maker.findViewById(PageEditorIds.pageList);
    int before = pages.getAdapter().getCount();
    // The photo is added before the album opens so the album lists it; the page count taken above
    // is the baseline for the one page it adds.
    LocalMedia.addPhoto(app.app, "boats", 48, 64, System.currentTimeMillis() / 1000, 22.54, 114.05);
    app.click(PageEditorIds.addPage);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    Stories.photoList(app, album).findViewById(PhotoSelectorViewIds.photo1).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    app.run(500);

    assertEquals(before + 1, pages.getAdapter().getCount());

    // Lays the window out first: the recycler view has child views only after a layout, and child
    // 1 is the second set.
    Stories.layout(maker.getWindow().getDecorView());
    templates.getChildAt(1).performClick();
    app.run(500);
    Stories.layout(maker.getWindow().getDecorView());
    // two captions after the second tile: 100 + newline + 100 characters, over the template's 140
    MetroLayout metro = (MetroLayout) maker.findViewById(PageEditorIds.metro);
    // Each pass taps the second tile and adds a text. The caption set is always the view right
    // after the tile, so on the second pass the b caption lands ahead of the a one. The total is
    // 100 + 1 + 100 = 201 characters against the limit of 140.
    for (String letter : new String[] {"a", "b"})
    {
      secondTile(metro).performClick();
      metro.findViewById(ViewIds.addText).performClick();
      app.run(300);
      captionAfterSecondTile(metro).setText(letter.repeat(100));
    }
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour tiles");
    Stories.layout(maker.getWindow().getDecorView());
    app.tap(maker.findViewById(PageEditorIds.bar_right_button_confirm));
    Dialog sheet = ShadowDialog.getLatestDialog();
    Stories.layout(sheet.getWindow().getDecorView());
    // Taps the sheet's button with this label, the one that goes on; tap sends a real touch, so
    // the topmost view at that point takes it.
    app.tap(Stories.text(sheet.getWindow().getDecorView(), "继续"));
    app.run(500);

    assertFalse("published", maker.isFinishing());
    MetroLayout switched = (MetroLayout) maker.findViewById(PageEditorIds.metro);
    // The captions join in layout order, b first, and are cut to 140: 100 b's, the newline, then
    // 140 - 101 = 39 a's.
    assertEquals("b".repeat(100) + "\n" + "a".repeat(39), captionAfterSecondTile(switched).getText().toString());
  }

  private static View secondTile(MetroLayout metro)
  {
    // The order list mixes tiles with other views; only media tiles count, and get throws when
    // there is no second one.
    return metro.getOrderList().stream().filter(v -> v instanceof MetroMediaLayout).skip(1).findFirst().get();
  }

  private static EditText captionAfterSecondTile(MetroLayout metro)
  {
    return (EditText) metro.getOrderList().get(metro.getOrderList().indexOf(secondTile(metro)) + 1);
  }
}
