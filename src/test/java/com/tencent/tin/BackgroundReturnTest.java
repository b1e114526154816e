/*
 * Starts the app through AppDriver and takes the controller of the current activity through stop
 * and back to resume. It then loads a newly written PNG file through TinImageLoader and waits for
 * the callback to deliver a drawable.
 */
package com.tencent.tin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The user leaves the app and comes back: images not seen before still load. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReturnTest
{
  @Test
  public void imagesLoadAfterTheAppComesBack() throws Exception
  {
    AppDriver app = AppDriver.start();
    ActivityController<? extends Activity> top = null;
    // The driver's current activity is matched to its controller; if none matches, top stays null
    // and the test fails on the next line.
    for (ActivityController<? extends Activity> controller : app.controllers)
      if (controller.get() == app.current())
        top = controller;
    top.pause().stop();
    app.run(500);
    top.restart().resume();
    app.run(500);

    // The file is written after the return, so it is an image the app has not loaded before.
    File file = new File(app.app.getCacheDir(), "back.png");
    try (FileOutputStream out = new FileOutputStream(file))
    {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // A one-element array lets the anonymous callback store its result.
    Drawable[] loaded = new Drawable[1];
    TinImageLoader.getInstance(app.app).loadImageAsync("file://" + file.getPath(), new ImageLoadCallback()
    {
      public void onImageLoaded(String url, Drawable drawable, TinImageLoader.Options options) { loaded[0] = drawable; }
      public void onImageFailed(String url, TinImageLoader.Options options) { }
      public void onImageCanceled(String url, TinImageLoader.Options options) { }
      public void onImageProgress(String url, float progress, TinImageLoader.Options options) { }
    }, null);
    // Fails unless the drawable arrives within the limit of 5000.
    app.runUntil("the image", 5000, () -> loaded[0] != null);
  }
}
