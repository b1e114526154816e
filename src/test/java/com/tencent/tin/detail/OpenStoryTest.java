/*
 * Opens story b1 as a signed-in user and checks three things: the title bar text, the photo and
 * comment counts in the batch the server returned, and that the story's one comment is shown.
 */
package com.tencent.tin.detail;

import android.widget.TextView;

import QUALEBEX.Batch;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OpenStoryTest
{
  @Test
  public void openingAStoryShowsItsBoardPagesAndComments()
  {
    AppDriver app = Story.signedIn();
    Batch batch = Story.open(app, "b1");
    assertEquals("Coastline", ((TextView) app.current().findViewById(DetailViewIds.bar_title)).getText().toString());
    assertEquals(2, batch.photoNum);
    assertEquals(1, batch.commentNum);
    assertTrue(Story.shows(app, "Lovely light."));
  }
}
