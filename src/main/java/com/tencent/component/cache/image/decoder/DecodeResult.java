/*
 * Holds a decode job's outcome, an image and the last error, either possibly null; only code in
 * this package can set them.
 */
package com.tencent.component.cache.image.decoder;

import com.tencent.component.cache.image.data.Image;

public final class DecodeResult
{
  private Image image;
  private Throwable error;

  final void setImage(Image image)
  {
    this.image = image;
  }

  public Image getImage() {
    return this.image;
  }

  final void setError(Throwable error) {
    this.error = error;
  }

  public Throwable getError() {
    return this.error;
  }
}
