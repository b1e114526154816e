/*
 * Runs against a server paging by two and checks loading on scroll: the first page is b5 and b4;
 * each scroll to the end shows the footer spinner and then the list grows; after three pages all
 * five stories are there and the spinner is gone; one more scroll ends with nothing added.
 * scrollToEnd and footerLoading work on the list through FeedList.
 */
package com.tencent.tin.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tencent.tin.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedPagingTest
{
  @After
  public void restorePageSize()
  {
    // The property is JVM-wide, so clearing it after each test returns later tests in the same JVM
    // to the server's default page size.
    System.clearProperty("tin.server.pageSize");
  }

  @Test
  public void scrollingToTheEndLoadsTheNextPage()
  {
    // the server pages its lists by two stories
    System.setProperty("tin.server.pageSize", "2");
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.runUntil("the first page", 5000, () -> FeedList.feeds(app).size() >= 2);
    app.run(500);
    assertEquals(Arrays.asList("b5", "b4"), FeedList.batchIds(app));

    // Pages 2 and 3 bring b3, b2 and then b1 alone: 2 + 2 + 1 = 5 stories.
    for (int pages = 2; pages <= 3; pages++)
    {
      // The count is taken before scrolling, so the wait checks for growth rather than a fixed
      // size.
      int before = FeedList.feeds(app).size();
      scrollToEnd(app);
      assertTrue("page " + pages + " is loading", footerLoading(app));
      app.runUntil("page " + pages, 5000, () -> FeedList.feeds(app).size() > before);
    }
    assertEquals(Arrays.asList("b5", "b4", "b3", "b2", "b1"), FeedList.batchIds(app));
    assertFalse(footerLoading(app));

    // nothing follows b1 on the server: reaching the end again asks, and the feed keeps its five stories
    scrollToEnd(app);
    app.runUntil("the answer after b1", 5000, () -> !footerLoading(app));
    assertEquals(5, FeedList.feeds(app).size());
  }

  /** Scrolls the list to its last story (the load-more footer follows it) and lays it out again at its size. */
  private static void scrollToEnd(AppDriver app)
  {
    View view = FeedList.refreshView(app);
    ListView list = FeedList.list(app);
    // The footer is the adapter's last item, so count − 2 selects the item just before it, the
    // last story.
    list.setSelection(list.getCount() - 2);
    // Measuring and laying out again at the view's current size makes the list lay out its
    // children around the new selection.
    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
  }

  /** Whether the list's load-more footer (its last item) shows its spinner. */
  private static boolean footerLoading(AppDriver app)
  {
    ListView list = FeedList.list(app);
    // The footer is built fresh from the adapter's last position instead of read from a laid-out
    // child, so this works even when the footer is off screen.
    ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
    // A hidden footer counts as not loading, whatever its children show.
    if (footer.getVisibility() != View.VISIBLE)
      return false;
    for (int j = 0; j < footer.getChildCount(); j++)
      if (footer.getChildAt(j) instanceof ProgressBar && footer.getChildAt(j).getVisibility() == View.VISIBLE)
        return true;
    return false;
  }
}
