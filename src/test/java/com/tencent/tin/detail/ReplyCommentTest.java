/*
 * Opens b1 and finds the comment view by the Comment object tagged on it under commentNick. A tap
 * on it starts a reply, and the keyboard bar's right button posts it. The reply goes out on other
 * threads, so the story is reopened until the server counts two comments; then the reply, with its
 * prefix naming the author, must be on screen.
 */
package com.tencent.tin.detail;

import android.view.View;
import android.widget.EditText;

import QUALEBEX.Comment;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Tapping another user's comment replies to that user. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCommentTest
{
  @Test
  public void aReplyIsPostedToTheCommentsAuthor()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    View comment = Story.findView(app, v -> v.getTag(DetailViewIds.commentNick) instanceof Comment
        && "Lovely light.".equals(((Comment) v.getTag(DetailViewIds.commentNick)).commentContent));
    assertNotNull(comment);
    comment.performClick();
    app.run(300);
    EditText input = (EditText) app.current().findViewById(DetailViewIds.replyInput);
    // The input's hint names the comment's author, which shows the reply is aimed at that user.
    assertEquals("回复Oskar:", input.getHint().toString());
    input.setText("Thanks");
    app.click(DetailViewIds.keyboard_bar_right_button);
    assertEquals(2, Story.reopenUntil(app, "b1", b -> b.commentNum == 2).commentNum);
    assertTrue(Story.shows(app, "回复Oskar: Thanks"));
  }
}
