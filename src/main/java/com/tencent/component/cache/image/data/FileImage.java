/*
 * Stands for an image file at a sample size. The constructor reads only the bounds and rejects
 * missing or unreadable files. The pixels are decoded once, under the object's lock, the first
 * time a drawable or a transform is needed, and until then getSize estimates the size from the
 * sampled bounds.
 */
package com.tencent.component.cache.image.data;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageTransform;

import java.io.File;

/**
 * An image file taken at a sample size; its pixels are read when it first becomes a drawable.
 */
public class FileImage extends Image
{
  private final String path;
  private final int sampleSize;
  private final int width;
  private final int height;
  private BitmapImage decoded;

  public FileImage(String path, int sampleSize)
  {
    if (path == null || !new File(path).isFile())
    {
      throw new IllegalArgumentException("no image file: " + path);
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    if (options.outWidth <= 0 || options.outHeight <= 0)
    {
      throw new IllegalArgumentException("not an image: " + path);
    }
    this.path = path;
    // Sample sizes below 1 count as 1; a 4000x3000 file at sample size 4 is estimated as 1000x750.
    this.sampleSize = Math.max(1, sampleSize);
    this.width = options.outWidth / this.sampleSize;
    this.height = options.outHeight / this.sampleSize;
  }

  private synchronized BitmapImage decode()
  {
    if (decoded == null)
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = sampleSize;
      Bitmap bitmap = BitmapFactory.decodeFile(path, options);
      if (bitmap == null)
      {
        // A file that became unreadable after construction throws here instead of returning an
        // empty image.
        throw new IllegalStateException("fail to decode " + path);
      }
      decoded = new BitmapImage(bitmap);
    }
    return decoded;
  }

  @Override
  public int getSize()
  {
    // Before decoding, estimates 4 bytes per pixel: 1000 × 750 × 4 = 3000000.
    return decoded != null ? decoded.getSize() : width * height * 4;
  }

  @Override
  public Drawable toDrawable(Resources resources)
  {
    return decode().toDrawable(resources);
  }

  @Override
  public Image transform(ImageTransform transform)
  {
    return transform == null ? this : decode().transform(transform);
  }
}
