/*
 * Exception passed to ImageLoadListener.onFailed when a file is missing or cannot be decoded, with
 * an optional cause.
 */
package com.tencent.component.cache.image;

/**
 * The image file could not be decoded.
 */
public class ImageDecodeException extends Exception
{
  public ImageDecodeException(String message)
  {
    super(message);
  }

  public ImageDecodeException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
