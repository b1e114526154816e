/*
 * Makes a new story from the two album photos and gives it a title. It cancels and saves the story
 * through the sheet's 保存 item, then opens the draft box through the photo selector proxy with the
 * same extras ClipTest uses. It taps the single draft and checks that a new story maker instance
 * comes back with that title and the same number of pages.
 */
package com.tencent.tin.story;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.DraftBoxActivity;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.template.Draft.DraftManager;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Story maker → cancel → save draft; the draft box lists it and opens it again in the story maker, pages and title restored. */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest
{
  @Test
  public void savedDraftComesBackFromTheDraftBox()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.newStory(app);
    app.run(500);
    ListView pages = (ListView) maker.findViewById(PageEditorIds.pageList);
    // The page count is taken before saving so the reopened story can be compared with it.
    int pageCount = pages.getAdapter().getCount();
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour");
    app.click(PageEditorIds.bar_cancel_button);
    Dialog sheet = ShadowDialog.getLatestDialog();
    Stories.text(sheet.getWindow().getDecorView(), "保存").performClick();
    app.run(500);
    // Saving the draft finishes the maker, which is why a later StoryMakerActivity must be a
    // different instance.
    assertTrue(maker.isFinishing());
    // Exactly one draft is stored, so the draft list's first row is this story.
    assertEquals(1, DraftManager.getInstance().getDrafts().size());

    Bundle extras = new Bundle();
    extras.putString("subActionType", "5");
    ExtPhotoSelectorProxyInterface.getInstance().openSelectorForResult(app.current(), extras, 0);
    DraftBoxActivity box = app.waitFor(DraftBoxActivity.class, 3000);
    ListView drafts = (ListView) box.findViewById(PageEditorIds.draftList);
    // Lays the list out so row 0 exists as a child view for the click.
    Stories.layout(drafts);
    assertEquals(1, drafts.getAdapter().getCount());
    drafts.performItemClick(drafts.getChildAt(0), 0, 0);

    StoryMakerActivity reopened = app.waitFor(StoryMakerActivity.class, 3000);
    // Reopening builds a new activity, so the restored title and pages come from the draft and not
    // from the old screen.
    assertNotSame(maker, reopened);
    app.run(500);
    assertEquals("Harbour", ((EditText) reopened.findViewById(PageEditorIds.titleEditText)).getText().toString());
    // Compared with the count recorded before saving, so the test holds for any page count the
    // maker produces.
    assertEquals(pageCount, ((ListView) reopened.findViewById(PageEditorIds.pageList)).getAdapter().getCount());
  }
}
