/*
 * Blurs a bitmap with box blurs over its packed ARGB pixels: blur copies the pixels out, runs a
 * row pass into buffer and a column pass back, twice over, then writes them back. boxBlur keeps
 * running channel sums for a window of 2*radius+1 pixels and slides the window one step per output
 * pixel, so each pass costs the same for any radius.
 */
package com.tencent.tin.media.image;

import android.graphics.Bitmap;

/**
 * Blurs a mutable bitmap in place: a horizontal and a vertical running-sum pass of the given radius,
 * done twice, which comes close to a gaussian blur.
 */
public final class StackBlur
{
  private StackBlur()
  {
  }

  public static void blur(Bitmap bitmap, int radius)
  {
    // An immutable bitmap is left untouched, because setPixels would throw on it.
    if (bitmap == null || radius < 1 || !bitmap.isMutable())
      return;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // Two int arrays of width*height are allocated, e.g. a 1000x1000 bitmap needs about 8 MB.
    int[] pixels = new int[width * height];
    int[] buffer = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    for (int pass = 0; pass < 2; pass++)
    {
      boxBlur(pixels, buffer, width, height, radius, true);
      boxBlur(buffer, pixels, width, height, radius, false);
    }
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
  }

  /**
   * One pass along rows (horizontal) or columns, from src into dst; edge pixels are repeated.
   */
  private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal)
  {
    int lines = horizontal ? height : width;
    int length = horizontal ? width : height;
    int window = radius * 2 + 1;
    for (int line = 0; line < lines; line++)
    {
      // The sums start from the window centred on index 0, with edges clamped, e.g. radius 2 sums
      // pixels 0, 0, 0, 1 and 2.
      int a = 0, r = 0, g = 0, b = 0;
      for (int i = -radius; i <= radius; i++)
      {
        int p = src[index(line, clamp(i, length), width, horizontal)];
        a += p >>> 24;
        r += (p >> 16) & 0xff;
        g += (p >> 8) & 0xff;
        b += p & 0xff;
      }
      for (int i = 0; i < length; i++)
      {
        // Integer division truncates, so each channel average stays within 0..255 and fits its
        // byte.
        dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
        // Sliding step: the pixel at i-radius leaves the window and the one at i+radius+1 enters
        // it.
        int out = src[index(line, clamp(i - radius, length), width, horizontal)];
        int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
        a += (in >>> 24) - (out >>> 24);
        r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
        g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
        b += (in & 0xff) - (out & 0xff);
      }
    }
  }

  private static int clamp(int i, int length)
  {
    return i < 0 ? 0 : (i >= length ? length - 1 : i);
  }

  private static int index(int line, int i, int width, boolean horizontal)
  {
    // In row mode line is y; in column mode line is x and i is y.
    return horizontal ? line * width + i : i * width + line;
  }
}
