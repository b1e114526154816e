/*
 * Subtype of ImageDecodeException that load reports when the file exists but is not a recognizable
 * image or video.
 */
package com.tencent.component.cache.image;

/**
 * The file is not an image (so a cached copy of it is worthless).
 */
public class ImageInvalidException extends ImageDecodeException
{
  public ImageInvalidException(String message)
  {
    super(message);
  }
}
