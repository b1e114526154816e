/*
 * Opens PhotoSelectorActivity directly and presses its multiple-pick button, which reaches
 * PhotoSelectorGalleryActivity. It taps the first two photos in the gallery grid and confirms. It
 * then checks that the demo screen's own grid, which has the same view id, lists the two photos
 * with the first path matching.
 */
package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.tencent.tin.module.photo_selector.PhotoItem;
import com.tencent.tin.module.photo_selector.PhotoSelectorActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorGalleryActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Photo picker screens: "pick photos" reaches the gallery through tin.ACTION_MULTIPLE_PICK; the two chosen come back in the grid. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest
{
  @Test
  public void multiplePickReturnsTheChosenPhotos()
  {
    AppDriver app = Stories.start();
    Activity from = app.current();
    from.startActivity(new Intent(from, PhotoSelectorActivity.class));
    PhotoSelectorActivity demo = app.waitFor(PhotoSelectorActivity.class, 3000);
    app.click(PhotoSelectorViewIds.btnGalleryPickMul);
    PhotoSelectorGalleryActivity gallery = app.waitFor(PhotoSelectorGalleryActivity.class, 3000);
    GridView photos = (GridView) gallery.findViewById(PhotoSelectorViewIds.gridGallery);
    // The gallery lists the two photos that Stories.start put in LocalMedia, and it fills its
    // adapter asynchronously.
    Stories.await(app, "the gallery's photos", () -> photos.getAdapter().getCount() == 2);
    Stories.layout(photos);
    photos.performItemClick(photos.getChildAt(0), 0, 0);
    // The second photo is at position 1, with id 1 passed along with it.
    photos.performItemClick(photos.getChildAt(1), 1, 1);
    app.click(PhotoSelectorViewIds.btnGalleryOk);
    // 500 ms lets the gallery's result reach the demo screen and fill its grid.
    app.run(500);

    // The demo screen reuses the gridGallery id for its own grid of picked photos.
    GridView picked = (GridView) demo.findViewById(PhotoSelectorViewIds.gridGallery);
    assertEquals(2, picked.getAdapter().getCount());
    // Items are compared by path, so the first picked entry must be the gallery's first photo.
    assertEquals(((PhotoItem) photos.getAdapter().getItem(0)).path, ((PhotoItem) picked.getAdapter().getItem(0)).path);
  }
}
