/*
 * Picks the two album photos into a new story, gives it a title and presses the confirm button. It
 * then checks that the story maker finishes with RESULT_OK and hands back the title, two images
 * and a Batch whose photo pages number two.
 */
package com.tencent.tin.story;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.testing.AppDriver;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish button → local album: two picked photos become two pages of a titled story handed back for publishing. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest
{
  @Test
  public void twoPickedPhotosBecomeTwoPages()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.newStory(app);
    // 500 ms lets the story maker build its pages before the title is set and the story confirmed.
    app.run(500);

    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour");
    app.click(PageEditorIds.bar_right_button_confirm);

    assertTrue(maker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(maker).getResultCode());
    Intent result = shadowOf(maker).getResultIntent();
    assertEquals("Harbour", result.getStringExtra(TemplateIntentKeys.KEY_NEW_BNAME));
    // One image entry for each photo picked in the local album.
    assertEquals(2, result.getParcelableArrayListExtra(TemplateIntentKeys.KEY_IMAGES).size());
    Batch batch = (Batch) result.getSerializableExtra(TemplateIntentKeys.KEY_BATCH);
    int photoPages = 0;
    // Pages of type 1 or 3 are left out of the count, and the others must equal the two picked
    // photos.
    for (Page page : batch.pageList)
      if (page.type != 1 && page.type != 3)
        photoPages++;
    assertEquals(2, photoPages);
  }
}
