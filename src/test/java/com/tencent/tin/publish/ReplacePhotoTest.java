/*
 * Builds a two-photo story and adds a third photo to the device. It then replaces the first
 * content page's photo with it through the story maker's tap menu and the photo picker. The tap is
 * sent as real touch events to the page list, so the app's own hit testing chooses the photo.
 * After publishing, the first uploaded photo's file must hold the same bytes as the new photo,
 * proving the replacement reached the upload and not only the screen. contentPhoto and collect
 * find the photo view by walking the view tree.
 */
package com.tencent.tin.publish;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import QUALEBEX.Feed;

import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.story.LocalMedia;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Story maker: tap a photo, "Replace", pick another photo: the published story holds the new photo in its place. */
@RunWith(RobolectricTestRunner.class)
public class ReplacePhotoTest
{
  @Test
  public void replacedPhotoIsPublished() throws IOException
  {
    AppDriver app = Publishing.signedIn(true);
    StoryMakerActivity maker = Publishing.twoPhotoStory(app);
    // addPhoto returns a file path, which is read back below for the byte comparison.
    String boats = LocalMedia.addPhoto(app.app, "boats", 80, 60, System.currentTimeMillis() / 1000, 22.54, 114.05);

    // a tap on the first content page's photo, through the page list as a finger would
    ListView pages = (ListView) maker.findViewById(PageEditorIds.pageList);
    Publishing.layout(pages);
    MediaLayout photo = contentPhoto(pages);
    Rect r = new Rect();
    photo.getDrawingRect(r);
    // The photo's drawing rect is converted into page-list coordinates so the touch lands at the
    // photo's centre.
    pages.offsetDescendantRectToMyCoords(photo, r);
    long t = SystemClock.uptimeMillis();
    pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
    // Down and up at the same point, 50 ms apart, make a tap rather than a move.
    pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    app.run(200);
    // The tap menu is a PopupWindow, read back as the latest one from the application's shadow.
    PopupWindow menu = shadowOf(app.app).getLatestPopupWindow();
    menu.getContentView().findViewById(PageEditorIds.change).performClick();

    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    app.runUntil("the picker's photos", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    Publishing.layout(list);
    // picking one photo to replace with returns at once
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    app.waitFor(StoryMakerActivity.class, 3000);
    app.run(500);

    Publishing.publish(app, maker, "Boats");
    Publishing.waitForEmptyQueue(app, 30000);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Boats".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    Feed story = Publishing.feed(app).get(0);
    List<String> urls = Publishing.photoUrls(story.cellBatch.batch);
    assertEquals(2, urls.size());
    // urls.get(0) is a file URI, turned into a path here. Its bytes must equal the boats file
    // exactly, which shows the first photo slot holds the replacement.
    assertArrayEquals(Files.readAllBytes(new File(boats).toPath()), Files.readAllBytes(new File(URI.create(urls.get(0))).toPath()));
  }

  /** The first photo shown on a content page (type 2) of the list. */
  private static MediaLayout contentPhoto(View root)
  {
    List<MediaLayout> found = new ArrayList<>();
    collect(root, found);
    // Returns the first MediaLayout, in tree order, whose page has type 2; photos on other pages
    // are passed over.
    for (MediaLayout layout : found)
      if (layout.getPage() != null && layout.getPage().type == 2)
        return layout;
    throw new AssertionError("no photo on a content page");
  }

  private static void collect(View view, List<MediaLayout> found)
  {
    // A MediaLayout is added and not searched further, so a photo view inside another is never
    // listed.
    if (view instanceof MediaLayout)
      found.add((MediaLayout) view);
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        collect(((ViewGroup) view).getChildAt(i), found);
  }
}
