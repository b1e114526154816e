package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.MetroClipActivity;
import com.tencent.tin.testing.AppDriver;

import QUALEBEX.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clip a picture: confirming the clip screen returns the clip rectangle as fractions of the picture. */
@RunWith(RobolectricTestRunner.class)
public class ClipTest
{
  @Test
  public void confirmReturnsTheClipRect()
  {
    AppDriver app = Stories.start();
    String path = LocalMedia.addPhoto(app.app, "square", 64, 64, System.currentTimeMillis() / 1000, 0, 0);
    Rect start = new Rect();
    start.width = 1;
    start.height = 1;
    Activity from = app.current();
    from.startActivity(new Intent(from, MetroClipActivity.class)
        .putExtra(MetroClipActivity.EXTRA_PATH, path)
        .putExtra(MetroClipActivity.EXTRA_CLIP_RECT, start)
        .putExtra(MetroClipActivity.EXTRA_CLIP_WIDTH, 64)
        .putExtra(MetroClipActivity.EXTRA_CLIP_HEIGHT, 64));
    MetroClipActivity clip = app.waitFor(MetroClipActivity.class, 3000);
    Stories.await(app, "the picture", () -> ((android.widget.ImageView) clip.findViewById(PageEditorIds.photoView)).getDrawable() != null);
    Stories.layout(clip.getWindow().getDecorView());
    app.click(PageEditorIds.ok_btn);

    assertTrue(clip.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
    Rect rect = (Rect) shadowOf(clip).getResultIntent().getSerializableExtra(MetroClipActivity.EXTRA_CLIP_RECT);
    assertTrue(rect.width > 0 && rect.width <= 1 && rect.height > 0 && rect.height <= 1);
    assertTrue(rect.x >= 0 && rect.y >= 0);
  }
}
