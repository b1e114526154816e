/*
 * Setters fill package fields that the widget reads. applyOptions copies the size and transform
 * settings onto a DisplayOptions. A fresh instance has all sizes at -1 and fade-in on.
 */
package com.tencent.component.widget;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.DrawableTransformer;
import com.tencent.component.image.ImageLoader;

/**
 * How an {@link AsyncImageable} loads and shows its image: the size to decode at, the clip size,
 * the images shown before and on failure, and the fade used when the image arrives.
 */
public class AsyncImageOptions
{
  int requestWidth = -1;
  int requestHeight = -1;
  int clipWidth = -1;
  int clipHeight = -1;
  boolean displayNow;
  ImageLoader loader;
  Animation fadeInAnimation;
  Animation fadeOutAnimation;
  DrawableTransformer transformer;
  boolean noDefaultTransform;
  boolean noErrorTransform;
  Drawable defaultDrawable;
  int defaultResId;
  Drawable errorDrawable;
  int errorResId;

  /**
   * A new instance fades in over 200 ms; fadeOutAnimation stays null.
   */
  public AsyncImageOptions()
  {
    setAnimationEnabled(true);
  }

  /**
   * Decodes the image at about this size.
   */
  public void setDecodeSize(int width, int height)
  {
    this.requestWidth = width;
    this.requestHeight = height;
  }

  /**
   * Decodes at about this size and cuts the image to it around its centre.
   */
  public void setClipSize(int width, int height)
  {
    // A clip size also sets the decode size: setClipSize(100, 100) sets all four fields to 100.
    setDecodeSize(width, height);
    this.clipWidth = width;
    this.clipHeight = height;
  }

  /**
   * Whether the image fades in when it arrives.
   */
  public void setAnimationEnabled(boolean enabled)
  {
    // Turning the animation on sets only the fade-in and leaves any fade-out as it was; turning it
    // off clears both.
    if (enabled)
    {
      AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
      fadeIn.setDuration(200L);
      this.fadeInAnimation = fadeIn;
    }
    else
    {
      this.fadeInAnimation = null;
      this.fadeOutAnimation = null;
    }
  }

  public void setDefaultImage(int resId)
  {
    this.defaultResId = resId;
    // Clearing the drawable leaves the resource id as the default image.
    this.defaultDrawable = null;
  }

  void applyOptions(DisplayOptions options)
  {
    // Only the four sizes and the transformer are copied; loader, animations, the default and
    // error images and the flags are not.
    options.requestWidth = requestWidth;
    options.requestHeight = requestHeight;
    options.clipWidth = clipWidth;
    options.clipHeight = clipHeight;
    options.transformer = transformer;
  }
}
