/*
 * Adds a 200x30 photo to the media store and opens the local album. It checks that tapping that
 * photo shows the image_invalided toast and leaves the OK button disabled, and that tapping
 * another photo enables it with a count of one.
 */
package com.tencent.tin.story;

import android.widget.Button;
import android.widget.ListView;

import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.StringResources;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Local album rules: a picture far wider than tall (height/width under 0.2) can't be picked; the others can. */
@RunWith(RobolectricTestRunner.class)
public class PickRulesTest
{
  @Test
  public void panoramaIsRefused()
  {
    AppDriver app = Stories.start();
    // The height-to-width ratio is 30 / 200 = 0.15, under 0.2; the current time makes it newer
    // than the two photos from Stories.start.
    LocalMedia.addPhoto(app.app, "panorama", 200, 30, System.currentTimeMillis() / 1000, 22.54, 114.05);
    PublishProxyInterface.getInstance().openPublishDraft(app.current(), null);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = Stories.photoList(app, album);
    Button ok = (Button) album.findViewById(PhotoSelectorViewIds.local_photo_ok);
    // With nothing picked, the OK button starts disabled.
    assertFalse(ok.isEnabled());

    // photo1 is tapped expecting the refusal toast, so the test expects the panorama in the first
    // cell.
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    assertEquals(album.getString(StringResources.image_invalided), ShadowToast.getTextOfLatestToast());
    assertFalse(ok.isEnabled());
    list.findViewById(PhotoSelectorViewIds.photo2).performClick();
    // The refused photo is not counted, so after one valid pick the label shows 1.
    assertEquals("确定 (1)", ok.getText().toString());
  }
}
