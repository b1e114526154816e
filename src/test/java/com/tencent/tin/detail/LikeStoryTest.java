/*
 * Likes story b1 and checks its count rises from two to three, then likes it again and checks the
 * count drops back to two.
 */
package com.tencent.tin.detail;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LikeStoryTest
{
  @Test
  public void likingTwiceUnlikes()
  {
    AppDriver app = Story.signedIn();
    assertEquals(2, Story.open(app, "b1").likeNum);
    app.click(DetailViewIds.likeBtn);
    assertEquals(3, Story.reopenUntil(app, "b1", b -> b.likeNum == 3).likeNum);
    app.click(DetailViewIds.likeBtn);
    // The second click on the same button undoes the like, so the count must return to the
    // starting two.
    assertEquals(2, Story.reopenUntil(app, "b1", b -> b.likeNum == 2).likeNum);
  }
}
