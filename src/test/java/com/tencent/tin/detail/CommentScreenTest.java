/*
 * Opens the comment screen directly for story b1, checks that text made only of tags and spaces
 * leaves the send button disabled while real text enables it, then sends a comment and checks that
 * the story counts and shows it.
 */
package com.tencent.tin.detail;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.tin.module.comment.ui.CommentActivity;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comment screen (CommentActivity) sends only what is left after markup and spaces are taken out. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreenTest
{
  @Test
  public void markupOnlyTextCannotBeSentAndACommentIsPosted()
  {
    AppDriver app = Story.signedIn();
    Intent intent = new Intent(app.find(MainTabActivity.class), CommentActivity.class);
    // The screen is given the story both as the number BID and as the text id in BATCHID.
    intent.putExtra("BID", 1L);
    intent.putExtra("BATCHID", "b1");
    CommentActivity screen = (CommentActivity) app.launch(intent);
    app.run(500);
    EditText input = (EditText) screen.findViewById(DetailViewIds.replyInput);
    Button send = (Button) screen.findViewById(DetailViewIds.keyboard_bar_right_button);
    input.setText("<b> </b>  ");
    // With the tags and spaces taken out, nothing is left of "<b> </b>  ", so the button must stay
    // disabled.
    assertFalse(send.isEnabled());
    input.setText("Great light");
    assertTrue(send.isEnabled());
    send.performClick();
    app.run(300);
    // A sent comment closes the screen, so it must be finishing.
    assertTrue(screen.isFinishing());

    Story.open(app, "b1");
    // b1 starts with one comment, so two means the comment from the screen arrived.
    assertEquals(2, Story.reopenUntil(app, "b1", b -> b.commentNum == 2).commentNum);
    assertTrue(Story.shows(app, "Great light"));
  }
}
