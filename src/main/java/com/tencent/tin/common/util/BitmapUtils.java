/*
 * Static bitmap helpers. createDecodeOptions builds BitmapFactory.Options and, below Honeycomb,
 * sets the hidden inNativeAlloc flag on them by reflection. getBoundsOptions uses such options to
 * read only an image's size. processExif reads a file's EXIF orientation and passes the matching
 * angle to rotateBitmap, which redraws the bitmap into a new one.
 */
package com.tencent.tin.common.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.component.annotation.Public;
import com.tencent.component.network.utils.NetworkUtils2;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;

@Public
public final class BitmapUtils
{
  private static BitmapFactory.Options options;

  static
  {
    options = null;
  }

  private BitmapUtils()
  {
  }

  /**
   * Any failure, such as the field not existing on this platform, is swallowed and leaves target
   * unchanged.
   */
  public static void disableNativeAlloc(Object target)
  {
    try
    {
      Field field = target.getClass().getDeclaredField("inNativeAlloc");
      field.setAccessible(true);
      field.setBoolean(target, true);
    }
    catch (Throwable e)
    {
    }
  }

  /**
   * Reads from the stream to get the bounds only. If decoding runs out of memory, the error is
   * swallowed and the options are returned anyway.
   */
  public static BitmapFactory.Options getBoundsOptions(InputStream stream)
  {
    BitmapFactory.Options decodeOptions = createDecodeOptions();
    decodeOptions.inJustDecodeBounds = true;
    try
    {
      BitmapFactory.decodeStream(stream, null, decodeOptions);
    }
    catch (OutOfMemoryError e)
    {
    }
    return decodeOptions;
  }

  @SuppressLint({"InlinedApi"})
  @Public
  public static Bitmap processExif(Bitmap bitmap, String path)
  {
    int degrees = 0;
    // Returns the bitmap unchanged when it is null, the path is empty, the API level is below
    // Eclair, the file is missing or the EXIF data can't be read.
    if ((bitmap != null) && (!TextUtils.isEmpty(path)) && (NetworkUtils2.getApiLevel() >= Build.VERSION_CODES.ECLAIR))
    {
      ExifInterface exif;
      try
      {
        if (!new File(path).exists())
          return bitmap;
        exif = new ExifInterface(path);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        exif = null;
      }
      if (exif != null)
      {
        // Orientation 3 maps to 180, 6 to 90 and 8 to 270. Any other value, including the default
        // 0 when the tag is absent, leaves degrees at 0, and rotateBitmap then returns its input.
        switch (exif.getAttributeInt("Orientation", 0))
        {
        case 3:
          degrees = 180;
          break;
        case 6:
          degrees = 90;
          break;
        case 8:
          degrees = 270;
          break;
        default:
          break;
        }
        bitmap = rotateBitmap(bitmap, degrees);
      }
    }
    return bitmap;
  }

  /**
   * Draws into a new bitmap whose sides are swapped for near quarter turns. Rotating 400x300 by 90
   * gives a 300x400 target with dx=-50 and dy=50, and rotating about the source centre (200,150)
   * lands the image inside it. On success the source is recycled, so callers must use the returned
   * bitmap; if allocation fails, the original comes back unrotated.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, int degrees)
  {
    int angle = degrees % 360;
    if (angle != 0)
    {
      // Width and height swap for roughly quarter-turn rotations.
      boolean swapSides = ((angle > 45) && (angle < 135)) || ((angle > 225) && (angle < 315));
      int width = !swapSides ? bitmap.getWidth() : bitmap.getHeight();
      int height = !swapSides ? bitmap.getHeight() : bitmap.getWidth();
      Bitmap rotated = null;
      try
      {
        rotated = Bitmap.createBitmap(width, height, bitmap.getConfig());
      }
      catch (Throwable e)
      {
      }
      if ((rotated != null) && (rotated != bitmap))
      {
        Canvas canvas = new Canvas(rotated);
        int dx = (width - bitmap.getWidth()) / 2;
        int dy = (height - bitmap.getHeight()) / 2;
        if ((dx != 0) || (dy != 0))
          canvas.translate(dx, dy);
        canvas.rotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        bitmap.recycle();
        bitmap = rotated;
      }
    }
    return bitmap;
  }

  public static BitmapFactory.Options createDecodeOptions()
  {
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      disableNativeAlloc(decodeOptions);
    return decodeOptions;
  }
}
