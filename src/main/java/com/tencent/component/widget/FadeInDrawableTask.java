/*
 * Replaces the drawable on the loader's image view, then plays the given fade-in animation on it
 * with no end action. Setting the drawable first means the fade-in shows the new image.
 */
package com.tencent.component.widget;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

/**
 * After the old image faded out: shows the new one and fades it in.
 */
final class FadeInDrawableTask implements Runnable
{
  final ImageViewLoader loader;
  final Drawable drawable;
  final Animation fadeIn;

  FadeInDrawableTask(ImageViewLoader loader, Drawable drawable, Animation fadeIn)
  {
    this.loader = loader;
    this.drawable = drawable;
    this.fadeIn = fadeIn;
  }

  @Override
  public void run()
  {
    this.loader.imageView.setImageDrawable(this.drawable);
    ImageViewLoader.startAnimation(this.loader.imageView, this.fadeIn, null);
  }
}
