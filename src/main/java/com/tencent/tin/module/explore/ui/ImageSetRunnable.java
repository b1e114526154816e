/*
 * Runnable posted by ImageLoadListener that, when run, passes its captured drawable to
 * prepareWxShare or prepareOtherShare according to the fragment's photoIndex.
 */
package com.tencent.tin.module.explore.ui;

import android.graphics.drawable.Drawable;

class ImageSetRunnable
  implements Runnable
{
  final ImageLoadListener listener;
  final Drawable drawable;

  ImageSetRunnable(ImageLoadListener listener, Drawable drawable)
  {
    this.listener = listener;
    this.drawable = drawable;
  }

  @Override
  public void run()
  {
    // photoIndex is read when the runnable runs, not when it was posted, so a change in between
    // picks the other branch.
    if (this.listener.fragment.photoIndex == 3)
      this.listener.fragment.prepareWxShare(this.drawable);
    else if (this.listener.fragment.photoIndex == 4)
      this.listener.fragment.prepareOtherShare(this.drawable);
  }
}
