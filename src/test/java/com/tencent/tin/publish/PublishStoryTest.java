/*
 * Publishes two photos on Wi-Fi and waits for the upload queue to empty and for the feed to show
 * the titled story first. It then checks that the story appears once and holds two distinct stored
 * photos.
 */
package com.tencent.tin.publish;

import QUALEBEX.Feed;

import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Publish button → two photos → story maker → upload: the feed shows one new story holding the two uploaded photos. */
@RunWith(RobolectricTestRunner.class)
public class PublishStoryTest
{
  @Test
  public void twoPhotosBecomeOneStory()
  {
    AppDriver app = Publishing.signedIn(true);
    Publishing.publishTwoPhotos(app, "Harbour");
    Publishing.waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Harbour".equals(Publishing.feed(app).get(0).cellBoard == null ? null : Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    Feed story = Publishing.feed(app).get(0);
    int named = 0;
    for (Feed f : Publishing.feed(app))
      if ("Harbour".equals(f.cellBoard.boardList.get(0).name))
        named++;
    // Exactly one feed row has the title, so the publish created no duplicate story.
    assertEquals(1, named);
    List<String> urls = Publishing.photoUrls(story.cellBatch.batch);
    assertEquals(2, urls.size());
    for (String url : urls)
      assertTrue(url, url.startsWith("file:") && url.contains("upload_store"));
    assertNotEquals(urls.get(0), urls.get(1));
  }
}
