package com.tencent.tin.story;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Story maker: lists the server's template sets, and "add photos" appends a page for each photo picked. */
@RunWith(RobolectricTestRunner.class)
public class StoryMakerTest
{
  @Test
  public void addsPagesAndListsTemplateSets()
  {
    AppDriver app = Stories.start();
    StoryMakerActivity maker = Stories.newStory(app);
    RecyclerView templates = (RecyclerView) maker.findViewById(PageEditorIds.templateList);
    // the server's two sets: Plain and Tiles
    Stories.await(app, "the template sets", () -> templates.getAdapter().getItemCount() >= 2);
    assertEquals(2, templates.getAdapter().getItemCount());

    ListView pages = (ListView) maker.findViewById(PageEditorIds.pageList);
    int before = pages.getAdapter().getCount();
    LocalMedia.addPhoto(app.app, "boats", 48, 64, System.currentTimeMillis() / 1000, 22.54, 114.05);
    app.click(PageEditorIds.addPage);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    Stories.photoList(app, album).findViewById(PhotoSelectorViewIds.photo1).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    app.run(500);

    assertEquals(before + 1, pages.getAdapter().getCount());
  }
}
