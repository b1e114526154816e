/*
 * Opens a new story, scrolls its page list to the end and opens the tag screen, where it waits for
 * the server's recommended tags, taps the one named travel and confirms. Back in the maker it sets
 * a title and confirms again. It then reads the batch from the maker's result intent and the
 * recent tags from the shared tag manager instance. Tag choices are matched through the TagItem
 * each child view holds as its view tag.
 */
package com.tencent.tin.story;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.data.RecommendTagManager;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.page_editor.ui.TagActivity;
import com.tencent.tin.template.TemplateIntentKeys;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TaggingView.TagItem;

import QUALEBEX.Batch;
import QUALEBEX.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Story maker → tags: a recommended tag from the server is picked, lands on the story and among the recent tags. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest
{
  @Test
  public void recommendedTagIsAddedToTheStory()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.newStory(app);
    app.run(500);
    // scrolled to the story's end, where its tags show (the editor then has no scrolling left to do after tagging)
    ListView pages = (ListView) maker.findViewById(PageEditorIds.pageList);
    // The last index is the story's end, where the tag entry sits.
    pages.setSelection(pages.getAdapter().getCount() - 1);
    app.run(300);
    app.click(PageEditorIds.editTag);
    TagActivity tags = app.waitFor(TagActivity.class, 3000);
    ViewGroup choices = (ViewGroup) tags.findViewById(PageEditorIds.expandableTagView);
    Stories.await(app, "recommended tags", () -> choices.getChildCount() > 0);
    // Lays out the tag screen so its chips have sizes and positions before one is clicked.
    Stories.layout(tags.getWindow().getDecorView());
    View travel = null;
    // There is no break, so when several chips carry the name the last one wins.
    for (int i = 0; i < choices.getChildCount(); i++)
      if ("travel".equals(((TagItem) choices.getChildAt(i).getTag()).tagData.name))
        travel = choices.getChildAt(i);
    travel.performClick();
    app.click(PageEditorIds.bar_right_button_confirm);
    // Confirming finishes the tag screen; the run lets the driver take it down and resume the
    // maker.
    app.run(300);

    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour");
    app.click(PageEditorIds.bar_right_button_confirm);
    // Read straight after the click with no run, so the maker must set its result within the click
    // itself.
    Intent result = shadowOf(maker).getResultIntent();
    Batch batch = (Batch) result.getSerializableExtra(TemplateIntentKeys.KEY_BATCH);
    assertEquals(1, batch.tagList.size());
    assertEquals("travel", batch.tagList.get(0).name);
    // The manager is a single shared instance, so the tag picked here must also show among its
    // recent tags.
    ArrayList<Tag> recent = RecommendTagManager.getInstance().getRecentTags();
    assertTrue(recent.size() == 1 && "travel".equals(recent.get(0).name));
  }
}
