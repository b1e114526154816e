/*
 * Sets the server's page size to two comments, adds a third comment to story b3, and checks that
 * load-more shows the older comments both on the first opening and after the story is opened
 * again. The page size is set before and cleared after each test, so other tests page with the
 * default size.
 */
package com.tencent.tin.detail;

import android.view.View;
import android.widget.EditText;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments come two a page: a story opened a second time still pages through all of them. */
@RunWith(RobolectricTestRunner.class)
public class CommentPagesTest
{
  @Before
  public void smallPages()
  {
    System.setProperty("tin.server.pageSize", "2");
  }

  @After
  public void defaultPages()
  {
    System.clearProperty("tin.server.pageSize");
  }

  @Test
  public void loadMoreOnAStoryOpenedAgainShowsTheRestOfItsComments()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b3");
    ((EditText) app.current().findViewById(DetailViewIds.replyInput)).setText("Worth the climb");
    app.click(DetailViewIds.keyboard_bar_right_button);
    // With two comments a page and three comments, the first page cannot show them all, so
    // load-more has to fetch the rest.
    assertEquals(3, Story.reopenUntil(app, "b3", b -> b.commentNum == 3).commentNum);
    loadMore(app);
    app.runUntil("the next page", 10000, () -> Story.shows(app, "Where is this?"));

    // Opening the story again is the case under test: it must page from the start once more and
    // still reach every comment.
    Story.reopen(app, "b3");
    loadMore(app);
    app.runUntil("the next page again", 10000, () -> Story.shows(app, "Where is this?"));
    assertTrue(Story.shows(app, "Worth the climb"));
    assertTrue(Story.shows(app, "Up the hill, near the market."));
    assertTrue(Story.shows(app, "Where is this?"));
  }

  /** Taps the comment list's load-more footer. */
  private static void loadMore(AppDriver app)
  {
    // The footer is found by the simple name of its class, so any view of a class named
    // LoadMoreFooter on the screen matches.
    View footer = Story.findView(app, v -> v.getClass().getSimpleName().equals("LoadMoreFooter"));
    footer.performClick();
  }
}
