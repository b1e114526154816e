package com.tencent.tin.publish;

import android.widget.ListView;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.story.LocalMedia;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A video picked with two photos whose file is gone by the time the upload starts: the story still goes up with its photos. */
@RunWith(RobolectricTestRunner.class)
public class GoneVideoTest
{
  @Test
  public void photosGoUpWhenThePickedVideoIsGone()
  {
    AppDriver app = Publishing.signedIn(true);
    String video = LocalMedia.addVideo(app.app, "waves", 64, 48, 3000, System.currentTimeMillis() / 1000);
    app.click(ViewIds.tab_middle);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    app.runUntil("the picker's photos", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    Publishing.layout(list);
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    list.findViewById(PhotoSelectorViewIds.photo2).performClick();
    list.findViewById(PhotoSelectorViewIds.photo3).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    StoryMakerActivity maker = app.waitFor(StoryMakerActivity.class, 3000);
    app.run(500);
    // the user deletes the clip from the gallery before publishing; the retriever can no longer open it
    assertTrue(new File(video).delete());
    ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video), new IllegalArgumentException("no such file"));
    Publishing.publish(app, maker, "Tide");
    Publishing.waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Tide".equals(Publishing.feed(app).get(0).cellBoard == null ? null : Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    // both photos went up; the gone clip's page keeps its local path
    int uploaded = 0;
    for (String url : Publishing.photoUrls(Publishing.feed(app).get(0).cellBatch.batch))
      if (url.startsWith("file:") && url.contains("upload_store"))
        uploaded++;
    assertEquals(2, uploaded);
  }
}
