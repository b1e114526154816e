/*
 * Holds GIF frames as bitmaps with delays, measures them by the sum of their bitmap bytes, and
 * turns them into a looping AnimationDrawable.
 */
package com.tencent.component.cache.image.data;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames of an animated image (a GIF), shown in a loop.
 */
public class AnimatedImage extends Image
{
  private final List<ImageFrame> frames = new ArrayList<ImageFrame>();

  public void addFrame(ImageFrame frame)
  {
    // Frames without a bitmap are dropped, so getSize and toDrawable never meet a null bitmap.
    if (frame != null && frame.bitmap != null)
    {
      frames.add(frame);
    }
  }

  @Override
  public int getSize()
  {
    int size = 0;
    for (ImageFrame frame : frames)
    {
      // Adds row bytes times height for each frame; two 100x100 ARGB_8888 frames give 2 × 400 ×
      // 100 = 80000.
      size += frame.bitmap.getRowBytes() * frame.bitmap.getHeight();
    }
    return size;
  }

  @Override
  public Drawable toDrawable(Resources resources)
  {
    AnimationDrawable drawable = new AnimationDrawable();
    for (ImageFrame frame : frames)
    {
      // A delay of zero or less shows the frame for 100 ms.
      drawable.addFrame(new BitmapDrawable(resources, frame.bitmap), frame.delay > 0 ? frame.delay : 100);
    }
    drawable.setOneShot(false);
    return drawable;
  }

  @Override
  public Image transform(ImageTransform transform)
  {
    if (transform == null)
    {
      return this;
    }
    AnimatedImage result = new AnimatedImage();
    for (ImageFrame frame : frames)
    {
      // Each frame is transformed with its delay kept; if the transform returns null, addFrame
      // drops that frame.
      result.addFrame(new ImageFrame(transform.transform(frame.bitmap), frame.delay));
    }
    return result;
  }
}
