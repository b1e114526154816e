/*
 * On a small screen, opens story b1's like list from the like count beside the avatars, follows
 * one liker and rereads the list until the follow shows, then likes the story and rereads until
 * one's own row appears with no follow button showing. openList waits for the server's list
 * through a log line written after a mark, and followButtonOf finds a liker's row by the nickname
 * in it.
 */
package com.tencent.tin.detail;

import android.view.View;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.ui.widget.BoardBatchLikeView;
import com.tencent.tin.module.like.ui.BoardBatchLikeListActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w200dp-h400dp")
public class LikeListTest
{
  @Test
  public void theLikeListNamesWhoLikedAndFollowsFromIt()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    // on a small phone two likers fill the row, and the like count beside their avatars opens the list
    View count = Story.findView(app, v -> v instanceof TextView && v.getParent() instanceof BoardBatchLikeView);
    assertNotNull(count);
    assertEquals("2", ((TextView) count).getText().toString());
    count.performClick();
    app.waitFor(BoardBatchLikeListActivity.class, 3000);
    app.runUntil("likers", 30000, () -> Story.shows(app, "Oskar"));
    assertTrue(Story.shows(app, "Lena"));

    View follow = followButtonOf(app, "Lena");
    // isSelected() is the follow state: not selected before the tap, and selected once a reread
    // list shows the follow.
    assertFalse(follow.isSelected());
    // the button shows, with a size and its word on it, and a tap there (on the word) reaches it
    assertTrue(follow.isShown() && follow.getWidth() > 0 && follow.getHeight() > 0);
    assertEquals("Follow", follow.getContentDescription());
    app.tap(follow);
    // the list read again from the server shows the follow
    boolean followed = false;
    // Up to 10 rounds of closing and reopening the list, since one reread may come before the
    // follow has reached the server.
    for (int i = 0; i < 10 && !followed; i++)
    {
      app.run(500);
      app.current().finish();
      app.run(300);
      openList(app);
      followed = followButtonOf(app, "Lena").isSelected();
    }
    assertTrue(followed);

    // one who likes the story finds a row of one's own in the list, with no follow button
    app.current().finish();
    app.run(300);
    // Liking adds the signed-in user to the likers; the list is then reread until the own nickname
    // appears in it.
    app.click(DetailViewIds.likeBtn);
    String me = AppContext.getAccount().getNickname();
    openList(app);
    for (int i = 0; i < 10 && !Story.shows(app, me); i++)
    {
      app.run(500);
      app.current().finish();
      app.run(300);
      openList(app);
    }
    assertTrue(Story.shows(app, me));
    // The own row is the parent of the view showing one's own nickname, and holds the follow
    // button looked up next.
    View own = (View) AppDriver.findText(app.current().getWindow().getDecorView(), me).getParent();
    View ownFollow = own.findViewById(DetailViewIds.likeListFollowBtn);
    assertFalse(ownFollow.isShown());
  }

  /** Opens the like list from the like count of the story on the screen; waits for the server's list. */
  private static void openList(AppDriver app)
  {
    View count = Story.findView(app, v -> v instanceof TextView && v.getParent() instanceof BoardBatchLikeView);
    // The mark is taken before the click, so only a list answer logged for this opening ends the
    // wait.
    int mark = Story.logMark();
    count.performClick();
    app.waitFor(BoardBatchLikeListActivity.class, 3000);
    // the server's list, not the copy the device kept from the last opening, which shows first
    app.runUntil("likers", 30000, () -> Story.shows(app, "Lena")
        && Story.loggedSince(mark, "BoardBatchListListFragment: onGetLikeListFirstPageRsp, type: 2"));
  }

  private static View followButtonOf(AppDriver app, String nickname)
  {
    // The row is the view group whose nickname field holds exactly the given name.
    View row = Story.findView(app, v -> v instanceof android.view.ViewGroup && v.findViewById(DetailViewIds.likeListNick) != null
        && nickname.equals(((TextView) v.findViewById(DetailViewIds.likeListNick)).getText().toString()));
    // The nickname is the failure message, so a missing row names whose row was not found.
    assertNotNull(nickname, row);
    return row.findViewById(DetailViewIds.likeListFollowBtn);
  }
}
