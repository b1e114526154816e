/*
 * Gives the story tests their shared steps. start launches the app, installs LocalMedia with two
 * photos and sets TemplateManager's texture limit. await runs the app until a condition holds, and
 * layout gives views a 720x1280 size so lists create their rows. first and text search a view tree
 * depth first. photoList, newStory and tiledStoryWithNewPhoto chain into one another: album rows,
 * then a story from both photos, then a tiled story with one more photo.
 */
package com.tencent.tin.story;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.testing.AppDriver;

import java.lang.reflect.Field;

/** Steps shared by the story tests: the device's media and GL limit, and the pick-photos start of a new story. */
final class Stories
{
  private Stories()
  {
  }

  /** Starts the app and gives the device two photos taken close together, plus the GL limit Robolectric can't query. */
  static AppDriver start()
  {
    AppDriver app = AppDriver.start();
    // the splash checks the sign-in on a background thread and only then opens the sign-in screen
    app.waitFor(SignActivity.class, 20000);
    // Installed before addPhoto, which writes through the ContentResolver.
    LocalMedia.install();
    long now = System.currentTimeMillis() / 1000;
    // Two 64x48 photos at the same coordinates, 100 s and 50 s old, so gulls is the newer one.
    LocalMedia.addPhoto(app.app, "pier", 64, 48, now - 100, 22.54, 114.05);
    LocalMedia.addPhoto(app.app, "gulls", 64, 48, now - 50, 22.54, 114.05);
    try
    {
      // maxTextureSize is static, so setInt takes null as its target; 4096 is the value the app
      // reads for the limit.
      Field f = TemplateManager.class.getDeclaredField("maxTextureSize");
      f.setAccessible(true);
      f.setInt(null, 4096);
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
    return app;
  }

  /** Runs the app until the condition holds, giving background threads up to 15 s of real time. */
  static void await(AppDriver app, String what, java.util.function.BooleanSupplier condition)
  {
    // The deadline is in real time, because the condition may depend on background threads and not
    // only on the app's scheduled work.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean())
    {
      // The failure message names what was awaited and the activity in front, which shows where
      // the flow stopped.
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out waiting for " + what + "; current activity: " + app.current());
      // Each round runs the app's queued work for 100 ms and then sleeps 20 ms of real time so
      // other threads can progress.
      app.run(100);
      try
      {
        Thread.sleep(20);
      }
      catch (InterruptedException e)
      {
        // Restores the interrupt flag, and the loop keeps polling until the condition holds or
        // time runs out.
        Thread.currentThread().interrupt();
      }
    }
  }

  /** Lays a list out on a phone-sized screen so its rows exist. */
  static void layout(View view)
  {
    // EXACTLY specs force 720x1280 whatever the view asks for, so a ListView or GridView creates
    // rows to fill that height.
    view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 720, 1280);
  }

  /** The first view of this class under root, depth first. */
  static <T extends View> T first(View root, Class<T> cls)
  {
    // root itself is checked first; the result is null if no view of the class is found.
    if (cls.isInstance(root))
      return cls.cast(root);
    if (root instanceof android.view.ViewGroup)
    {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++)
      {
        T found = first(group.getChildAt(i), cls);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** The first TextView under root holding exactly this text, shown or not (a dialog's window may not count as shown). */
  static android.widget.TextView text(View root, String text)
  {
    // String.valueOf compares getText as a plain string, so styled text still matches by its
    // characters.
    if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText())))
      return (android.widget.TextView) root;
    if (root instanceof android.view.ViewGroup)
    {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++)
      {
        android.widget.TextView found = text(group.getChildAt(i), text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** Waits for the picker's photo rows and lays them out. */
  static ListView photoList(AppDriver app, LocalAlbumActivity album)
  {
    // The album fills its adapter asynchronously; waiting for at least one item before layout
    // means rows can be created.
    ListView list = (ListView) album.findViewById(PhotoSelectorViewIds.album_select_list);
    await(app, "the picker's photos", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    layout(list);
    return list;
  }

  /** Publish button: picks both photos in the local album and opens the story maker with them. */
  static StoryMakerActivity newStory(AppDriver app)
  {
    PublishProxyInterface.getInstance().openPublishDraft(app.current(), null);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    ListView list = photoList(app, album);
    // photo1 and photo2 are the first row's two cells, here the two photos added in start.
    list.findViewById(PhotoSelectorViewIds.photo1).performClick();
    list.findViewById(PhotoSelectorViewIds.photo2).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    // Confirming the album opens the story maker, which is returned once it is the current
    // activity.
    return app.waitFor(StoryMakerActivity.class, 3000);
  }

  /**
   * Opens the story maker with both album photos, switches to the tiled set, and adds a new local photo of the given
   * size as a tile through the add-page picker.
   */
  static StoryMakerActivity tiledStoryWithNewPhoto(AppDriver app, String name, int width, int height)
  {
    StoryMakerActivity maker = newStory(app);
    RecyclerView sets = (RecyclerView) maker.findViewById(PageEditorIds.templateList);
    // The maker's template-set list must hold both server sets before the second one can be
    // tapped.
    await(app, "the template sets", () -> sets.getAdapter().getItemCount() == 2);
    layout(maker.getWindow().getDecorView());
    // The second set is the tiled one, and 500 ms lets the maker switch its pages to tiles.
    sets.getChildAt(1).performClick();
    app.run(500);
    // The photo is added only now, so it is in the media store when the add-page picker queries
    // it.
    LocalMedia.addPhoto(app.app, name, width, height, System.currentTimeMillis() / 1000, 22.54, 114.05);
    app.click(PageEditorIds.addPage);
    LocalAlbumActivity album = app.waitFor(LocalAlbumActivity.class, 3000);
    // photo1 of the add-page picker is tapped to add the photo; ClipTest then checks that the new
    // tile's path ends with this name.
    photoList(app, album).findViewById(PhotoSelectorViewIds.photo1).performClick();
    app.click(PhotoSelectorViewIds.local_photo_ok);
    // Returns without waiting for the new tile, so callers must wait for it to appear themselves.
    return maker;
  }
}
