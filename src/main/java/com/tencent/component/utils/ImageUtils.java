/*
 * Turns bitmaps into compressed bytes and applies a photo's EXIF orientation to its pixels.
 */
package com.tencent.component.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers: compress to bytes, and turn a bitmap upright as its EXIF orientation says.
 */
public final class ImageUtils
{
  private ImageUtils()
  {
  }

  public static byte[] toBytes(Bitmap bitmap)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // PNG keeps transparency, which JPEG cannot store; quality 90 affects only JPEG, since PNG is
    // lossless. The bitmap must not be null.
    Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    bitmap.compress(format, 90, out);
    return out.toByteArray();
  }

  public static Bitmap applyExif(Bitmap bitmap, ExifInterface exif)
  {
    if (bitmap == null || exif == null)
    {
      return bitmap;
    }
    // A missing orientation tag reads as ORIENTATION_NORMAL, which goes to the default branch.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    Matrix matrix = new Matrix();
    switch (orientation)
    {
      case ExifInterface.ORIENTATION_ROTATE_90:
        matrix.postRotate(90);
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        matrix.postRotate(180);
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        matrix.postRotate(270);
        break;
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
        matrix.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        matrix.postScale(1, -1);
        break;
      // Any other value, ORIENTATION_NORMAL included, returns the bitmap untouched and makes no
      // copy.
      default:
        return bitmap;
    }
    // A 90 or 270 degree rotation swaps the sides, so a 400x300 bitmap becomes 300x400; filtering
    // smooths the resampled pixels.
    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    // The source is recycled once a new bitmap exists, so callers must use only the returned
    // bitmap and never the one they passed in.
    if (rotated != bitmap)
    {
      bitmap.recycle();
    }
    return rotated;
  }
}
