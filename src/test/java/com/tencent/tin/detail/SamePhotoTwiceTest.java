/*
 * Writes an 8×8 PNG into the app's cache folder and asks the app's image loader for it twice in a
 * row. Each request has its own callback that adds its name to a shared list. The test passes only
 * if both callbacks report success within 3 s, so a second request for a path that is still being
 * decoded must be answered too. Failures, cancels and progress are ignored, so they simply leave
 * the list short and the wait runs out.
 */
package com.tencent.tin.detail;

import android.graphics.drawable.Drawable;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.media.image.ImageLoadCallback;
import com.tencent.tin.media.image.TinImageLoader;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SamePhotoTwiceTest
{
  @Test
  public void twoLoadsOfOneLocalPhotoAtOnceBothGetIt() throws Exception
  {
    AppDriver app = AppDriver.start();
    File file = new File(app.app.getCacheDir(), "same.png");
    // ImageIO writes a real PNG file on the JVM, so the loader decodes an actual file from disk.
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
    List<String> loaded = new ArrayList<>();
    // two views ask for the same photo before the first decode is done
    AppContext.getImageLoader().loadImage(file.getPath(), new Loaded(loaded, "first"));
    AppContext.getImageLoader().loadImage(file.getPath(), new Loaded(loaded, "second"));
    app.runUntil("both loads done", 3000, () -> loaded.size() == 2);
  }

  /**
   * Records only successful loads, by the name given, in the list shared with the test.
   */
  private static class Loaded implements ImageLoadCallback
  {
    private final List<String> loaded;
    private final String name;

    Loaded(List<String> loaded, String name)
    {
      this.loaded = loaded;
      this.name = name;
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, TinImageLoader.Options options)
    {
      loaded.add(name);
    }

    @Override
    public void onImageFailed(String url, TinImageLoader.Options options)
    {
    }

    @Override
    public void onImageCanceled(String url, TinImageLoader.Options options)
    {
    }

    @Override
    public void onImageProgress(String url, float progress, TinImageLoader.Options options)
    {
    }
  }
}
