/*
 * After a QQ sign-in and waiting for the feed, taps parts of story b5's row and checks each
 * started intent: the card, the comment button, the avatar, the name and the second tag. next
 * takes Robolectric's recorded starts in order, so each tap is checked before the following one.
 * The tag is tapped with touch events at the rectangle the label view keeps in its private
 * tagRects field, read by reflection.
 */
package com.tencent.tin.feed;

import QUALEBEX.Tag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedItemActionsTest
{
  @Test
  public void aStoryOpensItsDetailCommentsAuthorAndTags()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    FeedList.waitForStories(app);
    View row = FeedList.row(app, "b5");

    // the card opens the story
    row.performClick();
    Intent detail = next(app, BoardBatchDetailActivity.class);
    assertEquals("b5", detail.getStringExtra("BATCHID"));
    // The card passes its list position and template set along with the id, and TO_COMMENT stays
    // false for a plain tap.
    assertEquals(0, detail.getIntExtra("position", -1));
    assertEquals(1, detail.getIntExtra("TEMPLATESET_ID", -1));
    assertFalse(detail.getBooleanExtra("TO_COMMENT", false));

    // the comment button opens it at the comments
    row.findViewById(FeedComponentIds.feed_item_comment).performClick();
    // The same row's comment button opens the detail with TO_COMMENT set.
    assertTrue(next(app, BoardBatchDetailActivity.class).getBooleanExtra("TO_COMMENT", false));

    // the avatar and the name open the author's profile
    row.findViewById(FeedComponentIds.feed_item_user_avatar).performClick();
    assertEquals(10002L, next(app, ProfileActivity.class).getLongExtra("KEY_PROFILE_OWNER_UID", 0));
    row.findViewById(FeedComponentIds.feed_item_nickname).performClick();
    assertEquals(10002L, next(app, ProfileActivity.class).getLongExtra("KEY_PROFILE_OWNER_UID", 0));

    // a tag opens the tag's page
    View labels = row.findViewById(FeedComponentIds.feed_item_label_list);
    tap(labels, secondTag(labels));
    // Idles the main looper 500 ms so work queued by the touch runs before next reads the started
    // intent.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    Tag tag = (Tag) next(app, LabelPolyActivity.class).getSerializableExtra("key_tag");
    assertEquals("weekend", tag.name);
  }

  private static Intent next(AppDriver app, Class<?> activity)
  {
    Intent intent = shadowOf(app.app).getNextStartedActivity();
    assertNotNull("nothing started, expected " + activity.getSimpleName(), intent);
    assertEquals(activity.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** Where the label view draws its second tag. */
  private static Rect secondTag(View labels)
  {
    try
    {
      Field f = labels.getClass().getDeclaredField("tagRects");
      f.setAccessible(true);
      return ((Rect[]) f.get(labels))[1];
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }

  /**
   * Dispatches a down and an up 50 ms apart at the rectangle's centre, in the view's own
   * coordinates, and recycles both events afterwards.
   */
  private static void tap(View view, Rect at)
  {
    long t = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0);
    MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0);
    view.dispatchTouchEvent(down);
    view.dispatchTouchEvent(up);
    down.recycle();
    up.recycle();
  }
}
