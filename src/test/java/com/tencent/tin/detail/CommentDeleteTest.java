/*
 * Posts a comment on story b1, waits until the story counts two comments, deletes that comment
 * through its menu, and checks the count is back to one and the text is gone.
 */
package com.tencent.tin.detail;

import android.widget.EditText;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommentDeleteTest
{
  @Test
  public void ownCommentIsDeletedFromItsMenu()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    ((EditText) app.current().findViewById(DetailViewIds.replyInput)).setText("Nice pier");
    app.click(DetailViewIds.keyboard_bar_right_button);
    // b1 starts with one comment, so the count of two shows that the post arrived.
    assertEquals(2, Story.reopenUntil(app, "b1", b -> b.commentNum == 2).commentNum);
    Story.commentMenu(app, "Nice pier", 1);
    // The result is asserted again, so a wait that ended without the count shows up as a wrong
    // number.
    assertEquals(1, Story.reopenUntil(app, "b1", b -> b.commentNum == 1).commentNum);
    assertFalse(Story.shows(app, "Nice pier"));
  }
}
