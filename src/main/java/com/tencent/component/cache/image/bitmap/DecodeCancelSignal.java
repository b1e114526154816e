/*
 * Bridges job cancellation to bitmap decoding: cancelling calls requestCancelDecode on the options
 * that the running decode uses.
 */
package com.tencent.component.cache.image.bitmap;

import android.graphics.BitmapFactory;

import com.tencent.component.thread.CancelListener;

class DecodeCancelSignal
  implements CancelListener
{
  BitmapFactory.Options options;

  public DecodeCancelSignal(BitmapFactory.Options options)
  {
    this.options = options;
  }

  @Override
  public void cancel() {
    this.options.requestCancelDecode();
  }
}
