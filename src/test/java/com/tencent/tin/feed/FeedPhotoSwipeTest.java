/*
 * Checks that a story's photo pager keeps following the first finger after a second finger touches
 * and lifts. touch builds each multi-pointer MotionEvent from coordinate pairs and dispatches it
 * to the pager in b1's row. row() returns a laid-out row, so the pager has a width to swipe
 * across.
 */
package com.tencent.tin.feed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedPhotoSwipeTest
{
  @Test
  public void thePhotosStillSwipeAfterASecondFingerLifts()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    FeedList.waitForStories(app);
    // b1 has two photos; a second finger touches and lifts, then the first swipes left
    View pager = FeedList.row(app, "b1").findViewById(FeedComponentIds.feed_item_viewpager);
    // Starting at three quarters of the width, for example 540 on a 720-wide pager, leaves the 200
    // px of leftward travel inside the view.
    float x = pager.getWidth() * 3 / 4f;
    float y = pager.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    touch(pager, t, MotionEvent.ACTION_DOWN, x, y);
    // The pointer index 1 shifted into the action names the second finger as the one going down;
    // both pointers' coordinates are given.
    touch(pager, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x - 50, y);
    touch(pager, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x - 50, y);
    touch(pager, t, MotionEvent.ACTION_MOVE, x - 100, y);
    touch(pager, t, MotionEvent.ACTION_MOVE, x - 200, y);
    // A negative left edge on the pager's first child shows the photos scrolled with the moves.
    assertTrue("the photos follow the finger", ((ViewGroup) pager).getChildAt(0).getLeft() < 0);
    touch(pager, t, MotionEvent.ACTION_UP, x - 200, y);
  }

  /** One touch event; the pointers' coordinates come in pairs, pointer ids counting from 0. */
  private static void touch(View view, long downTime, int action, float... xy)
  {
    // Floats pair up as x,y, so four floats make two pointers; an odd trailing float is dropped by
    // the integer division.
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++)
    {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    // Every event shares the gesture's down time and takes the current time as its event time;
    // meta state, buttons, device, edge flags, source and flags are 0, and both precisions are 1.
    MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    view.dispatchTouchEvent(event);
    // The event is handed back to MotionEvent's pool once dispatched.
    event.recycle();
  }
}
