/*
 * Opens story b1, presses send with an empty input and checks the count stays at one, then posts a
 * comment and checks the count reaches two and the text shows.
 */
package com.tencent.tin.detail;

import android.widget.EditText;

import QUALEBEX.Batch;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentStoryTest
{
  @Test
  public void aPostedCommentIsListedAndCountedAndAnEmptyOneIsNotSent()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    // Running 1500 ms after the empty send gives a post that should not be made time to reach the
    // server before the count is read.
    app.click(DetailViewIds.keyboard_bar_right_button).run(1500);
    assertEquals(1, Story.reopen(app, "b1").commentNum);
    ((EditText) app.current().findViewById(DetailViewIds.replyInput)).setText("Nice pier");
    app.click(DetailViewIds.keyboard_bar_right_button);
    Batch batch = Story.reopenUntil(app, "b1", b -> b.commentNum == 2);
    assertEquals(2, batch.commentNum);
    assertTrue(Story.shows(app, "Nice pier"));
  }
}
