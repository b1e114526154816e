package com.tencent.tin.media.image;

public class SampleSizeCalculator
{
  private static int maxDecodeSize = 0;
  private static int memoryLimit = 0;
  private static int thumbnailLimit = 0;

  /**
   * memoryMb is scaled by 1048576. Example with 64: memoryLimit is 13421772 (20%, floor 10 MiB)
   * and thumbnailLimit is 4194304 (1/16, floor 2 MiB).
   */
  public static void configure(int memoryMb, int decodeSize)
  {
    maxDecodeSize = decodeSize;
    memoryLimit = (int)Math.max(memoryMb * 1048576 * 0.2F, 1.048576E+007F);
    thumbnailLimit = (int)Math.max(memoryMb * 1048576 * 0.0625F, 2097152.0F);
  }

  // Picks the power-of-two sample size for the requested bounds, steps down once when the
  // larger size still fits the thumbnail budget, then steps up until it fits the memory budget.
  public static int computeSampleSize(TinImageLoader.Options options, int width, int height)
  {
    int maxHeight = Integer.MAX_VALUE;
    int reqHeight = -1;
    float divider = 1.0F;
    int sampleSize;
    if ((width > 0) && (height > 0))
    {
      int maxWidth;
      if (options == null)
        maxWidth = -1;
      else
        maxWidth = options.maxWidth;
      if (options != null)
        reqHeight = options.maxHeight;
      boolean keepAspect = options == null ? false : options.keepAspect;
      // A bound of zero or less means unbounded on that side.
      if (maxWidth <= 0)
        maxWidth = Integer.MAX_VALUE;
      if (reqHeight > 0)
        maxHeight = reqHeight;
      if ((maxWidth < width) || (maxHeight < height))
      {
        float f1;
        float f2;
        if ((long)maxWidth * height > (long)maxHeight * width)
        {
          f1 = (float)width / maxWidth;
          f2 = (float)height / maxHeight;
        }
        else
        {
          f1 = (float)height / maxHeight;
          f2 = (float)width / maxWidth;
        }
        // With keepAspect the divider is the smaller of the two ratios (3 rather than 4 in the
        // example), so both sides still cover the bounds.
        if (!keepAspect)
          f1 = (float)Math.sqrt(f1 * f2);
        if (!(f1 < 1.0F))
          divider = f1;
      }
      int shift;
      // Finds the smallest power of two that is at least the divider.
      for (shift = 0; divider > 1 << shift; shift++)
      {
      }
      if (shift > 0)
      {
        float m = 1 << shift;
        if ((m / divider > 1.2F) && (fitsWithin(width, height, m, thumbnailLimit)))
          shift--;
      }
      for (; !fitsWithin(width, height, 1 << shift, memoryLimit); shift++)
      {
      }
      sampleSize = 1 << shift;
    }
    else
    {
      sampleSize = 1;
    }
    return sampleSize;
  }

  private static boolean fitsWithin(int w, int h, float scale, int maxBytes)
  {
    boolean fits = true;
    if (maxBytes > 0)
    {
      float f = scale;
      if (scale < 1.0F)
        f = 1.0F;
      // The pixel count is divided by the square of the scale, then 4 bytes per pixel are checked against
      // the smaller of maxDecodeSize and the budget. A budget of zero or less always fits.
      int i = (int)(w * h / (f * f));
      if (i * 4 > Math.min(maxDecodeSize, maxBytes))
        fits = false;
    }
    return fits;
  }
}
