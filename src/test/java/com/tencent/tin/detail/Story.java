/*
 * Holds the helpers the story tests share. It signs in, opens a story through the detail proxy
 * from the main tabs, and waits until the server's answer is on screen, which it knows from two
 * log lines logged in order after a mark. The fragment's private batch field is read by
 * reflection. reopen and reopenUntil open the story again to pick up changes made on the server.
 * The view searches also build every adapter row, so rows off screen are reached, and menu and
 * commentMenu drive the dialogs that the more button and a comment's long-press open.
 */
package com.tencent.tin.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import QUALEBEX.Batch;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.detail.ui.BoardBatchDetailFragment;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** Opens a story from the main tabs as the feed does (DetailProxyInterface.openDetail) and reads what it shows. */
final class Story
{
  private Story()
  {
  }

  static AppDriver signedIn()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    return app;
  }

  /**
   * Opens the story and waits until the server's answer is on the screen (not only the copy the device kept from an
   * earlier opening, which the story shows first); returns the batch the screen holds.
   */
  static Batch open(AppDriver app, String batchId)
  {
    // The mark is taken before the story opens, so log lines from an earlier opening of the same
    // story never count.
    int mark = logMark();
    Bundle bundle = new Bundle();
    bundle.putString("BATCHID", batchId);
    DetailProxyInterface.getInstance().openDetail(app.find(MainTabActivity.class), bundle);
    // The page list check and the two log lines together get past the kept copy the story shows
    // first; the wait lasts up to 30 s. The extra 500 ms lets the screen settle before the batch
    // is read.
    app.runUntil("story " + batchId, 30000, () -> batch(app) != null && batch(app).pageList != null && answered(mark));
    app.run(500);
    return batch(app);
  }

  /** Whether, since the mark, a story's answer from the server (what 2) was taken and then set on the screen. */
  static boolean answered(int mark)
  {
    return loggedSince(mark, "BoardBatchDetailFragment: handleBoardDetailFirstPage, type: 2", "MBoardBatchDetailFragment: start set UI");
  }

  /** The number of log lines so far, to look at only what the app logs after it. */
  static int logMark()
  {
    return ShadowLog.getLogs().size();
  }

  /** Whether, after the mark, log lines starting with these ("tag: message") were logged, in this order. */
  static boolean loggedSince(int mark, String... lines)
  {
    // The match is greedy and in order: each log line can only advance the next expected prefix.
    // For lines A then B, a log of A, x, B passes, while B, A fails. Because this is a prefix
    // match, messages with extra text after the prefix still count.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
    int next = 0;
    for (int i = mark; i < logs.size() && next < lines.length; i++)
      if ((logs.get(i).tag + ": " + logs.get(i).msg).startsWith(lines[next]))
        next++;
    return next == lines.length;
  }

  /** Leaves the story and opens it again, so the numbers are the server's. */
  static Batch reopen(AppDriver app, String batchId)
  {
    // Finishing the detail screen makes the next open a fresh one that waits for a new server
    // answer.
    app.find(BoardBatchDetailActivity.class).finish();
    app.run(300);
    return open(app, batchId);
  }

  /**
   * Reopens the story until what the server sends passes the check (writes go out through the outbox on other
   * threads), at most ten times; returns the last batch seen.
   */
  static Batch reopenUntil(AppDriver app, String batchId, java.util.function.Predicate<Batch> check)
  {
    Batch batch = null;
    // Tries at most ten times with 500 ms between tries. The last batch is returned even when the
    // check never passed, so callers must assert on it.
    for (int i = 0; i < 10; i++)
    {
      batch = reopen(app, batchId);
      if (check.test(batch))
        break;
      app.run(500);
    }
    return batch;
  }

  static Batch batch(AppDriver app)
  {
    // Returns null when no detail fragment is present, so the wait in open keeps polling. A
    // missing field fails the test instead.
    Fragment fragment = app.fragment(BoardBatchDetailFragment.class);
    if (fragment == null)
      return null;
    try
    {
      Field f = BoardBatchDetailFragment.class.getDeclaredField("batch");
      f.setAccessible(true);
      return (Batch) f.get(fragment);
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }

  /** Taps an item of the story's share menu (the "more" button), e.g. 9 favourite, 10 thumbnails. */
  static void menu(AppDriver app, int item)
  {
    app.click(com.tencent.tin.module.detail.DetailViewIds.bar_more_menu).run(300);
    android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // The item number is used as a view id in the dialog's decor view; an id that isn't there
    // fails the test.
    View view = menu.getWindow().getDecorView().findViewById(item);
    if (view == null)
      throw new AssertionError("no menu item " + item);
    view.performClick();
    // Waits 1.5 s after the tap so the chosen action can open its screen or show its result.
    app.run(1500);
  }

  /** The first view in the current screen, or in a row its lists make, that passes the test. */
  static View findView(AppDriver app, java.util.function.Predicate<View> test)
  {
    return findView(app.current().getWindow().getDecorView(), test);
  }

  private static View findView(View view, java.util.function.Predicate<View> test)
  {
    if (test.test(view))
      return view;
    // Rows of an adapter view come from getView(i, null, list), a new view for each row, so rows
    // scrolled away are searched too. The view returned is then not the one on screen, and the
    // adapter view's attached children are not searched at all.
    if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null)
    {
      AdapterView<?> list = (AdapterView<?>) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++)
      {
        View found = findView(list.getAdapter().getView(i, null, list), test);
        if (found != null)
          return found;
      }
    }
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        View found = findView(((ViewGroup) view).getChildAt(i), test);
        if (found != null)
          return found;
      }
    // Depth-first: the first match in tree order wins, and null means nothing matched.
    return null;
  }

  /** Scrolls the story to the comment showing this text, long-presses it and picks an item of the menu it opens. */
  static void commentMenu(AppDriver app, String text, int item)
  {
    java.util.function.Predicate<View> isComment = v -> v.getTag(com.tencent.tin.module.detail.DetailViewIds.commentNick) instanceof QUALEBEX.Comment
        && text.equals(((QUALEBEX.Comment) v.getTag(com.tencent.tin.module.detail.DetailViewIds.commentNick)).commentContent);
    // Selects each row whose built copy holds the comment, so the last such row ends up selected.
    // After layout, only the list's attached children are searched, so the long-press lands on a
    // view that is really on screen.
    AdapterView<?> list = (AdapterView<?>) findView(app, v -> v instanceof android.widget.ListView);
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      if (findView(list.getAdapter().getView(i, null, list), isComment) != null)
        list.setSelection(i);
    app.run(300);
    View row = null;
    for (int i = 0; i < list.getChildCount() && row == null; i++)
      row = findView(list.getChildAt(i), isComment);
    if (row == null)
      throw new AssertionError("no comment " + text);
    row.performLongClick();
    app.run(300);
    // The item is a zero-based position in the alert dialog's list.
    org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    app.run(1500);
  }

  /** Whether a text view in the current screen, or in a row of one of its lists, shows this text. */
  static boolean shows(AppDriver app, String text)
  {
    Activity activity = app.current();
    // With no current activity the answer is false rather than an error.
    return activity != null && find(activity.getWindow().getDecorView(), text);
  }

  private static boolean find(View view, String text)
  {
    // The whole text must match exactly, so a longer or shorter text is not a hit. Lists are
    // walked the same way as in findView.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
      return true;
    if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null)
    {
      AdapterView<?> list = (AdapterView<?>) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++)
        if (find(list.getAdapter().getView(i, null, list), text))
          return true;
    }
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        if (find(((ViewGroup) view).getChildAt(i), text))
          return true;
    return false;
  }
}
