/*
 * Opens the local album and sends a touch drag straight to the photo list. The drag starts at x =
 * 2, in the margin left of the first photo, on that photo's vertical centre, and moves right along
 * the row. The check is that the OK button is still disabled, meaning no photo was picked.
 */
package com.tencent.tin.story;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** Local album: a drag that starts in the margin beside the photos, not on one, picks nothing. */
@RunWith(RobolectricTestRunner.class)
public class PickerEdgeDragTest
{
  @Test
  public void dragFromBesideThePhotosPicksNothing()
  {
    AppDriver app = Stories.start();
    PublishProxyInterface.getInstance().openPublishDraft(app.current(), null);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = Stories.photoList(app, album);
    View photo = list.findViewById(PhotoSelectorViewIds.photo1);
    // y is the photo's centre in list coordinates: half its height plus the top of each view from
    // the photo up to the list. For example, a 100 px photo at top 10 in a row at top 0 gives 50 +
    // 10 + 0 = 60.
    int y = photo.getHeight() / 2;
    for (View v = photo; v != list; v = (View) v.getParent())
      y += v.getTop();
    // the finger comes down in the edge margin left of the first photo and drags across the row
    long t = SystemClock.uptimeMillis();
    // x = 2 lies in the left margin, so the gesture does not begin on a photo.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
    // Ten moves of 40 px, 20 ms apart, carry the finger from x = 2 to x = 402, where it lifts.
    for (int i = 1; i <= 10; i++)
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 2 + 40 * i, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 402, y, 0));
    app.run(300);
    // A disabled OK button shows that nothing was picked.
    assertFalse(album.findViewById(PhotoSelectorViewIds.local_photo_ok).isEnabled());
  }
}
