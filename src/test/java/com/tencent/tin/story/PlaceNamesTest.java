/*
 * Opens the local album and waits until the first row's geo_info text is filled in. It then checks
 * the heading shows the coordinates of the two photos from Stories.start, written with one decimal
 * place each.
 */
package com.tencent.tin.story;

import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Local album: a group of photos taken in one place is headed by the place name the server gives its coordinates. */
@RunWith(RobolectricTestRunner.class)
public class PlaceNamesTest
{
  @Test
  public void photoGroupIsNamedAfterItsPlace()
  {
    AppDriver app = Stories.start();
    PublishProxyInterface.getInstance().openPublishDraft(app.current(), null);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = Stories.photoList(app, album);
    // The list is laid out again on each poll so row 0 shows the latest heading text.
    Stories.await(app, "the place name", () -> {
      Stories.layout(list);
      TextView geo = (TextView) list.getChildAt(0).findViewById(PhotoSelectorViewIds.geo_info);
      return geo.getText().length() > 0;
    });
    // Both photos were stored at 22.54, 114.05, and the heading shows them as 22.5°N and 114.0°E.
    assertEquals("22.5°N 114.0°E", ((TextView) list.getChildAt(0).findViewById(PhotoSelectorViewIds.geo_info)).getText().toString());
  }
}
