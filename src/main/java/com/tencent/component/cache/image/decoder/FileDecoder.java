/*
 * Serves a still image as a FileImage built straight from the file path and sample size.
 * Progressive requests, files over 10485760 bytes and construction failures fall back to
 * ExifDecoder with the same context, cache writer and request.
 */
package com.tencent.component.cache.image.decoder;

import android.content.Context;

import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.cache.image.data.FileImage;
import com.tencent.component.thread.JobContext;

import java.io.File;

public final class FileDecoder extends BaseDecoder
{
  private final Context context;

  public FileDecoder(Context context, CacheWriter callback, CacheKey request)
  {
    super(callback, request);

    this.context = context;
  }

  public DecodeResult decode(JobContext cancelSignal)
  {
    DecodeResult result = new DecodeResult();

    if (cancelSignal.isCancelled()) {
      return result;
    }

    CacheKey request = getRequest();
    if (request.progressive) {
      result = decodeFallback(cancelSignal);
      return result;
    }

    // files larger than 10 MB are left to the plain bitmap decoder
    if ((10485760L > 0L) && (10485760L < new File(request.path).length()))
    {
      result = decodeFallback(cancelSignal);
      return result;
    }

    cancelSignal.setMode(1);
    FileImage image = null;
    try
    {
      image = new FileImage(request.path, request.sampleSize);
    } catch (Throwable e) {
      result.setError(e);
    }

    if (image == null) {
      // The fallback returns its own result, so an error recorded above is dropped from what the
      // caller sees.
      result = decodeFallback(cancelSignal);
    }
    else {
      result.setImage(image);
    }

    return result;
  }

  private DecodeResult decodeFallback(JobContext cancelSignal) {
    ExifDecoder decoder = new ExifDecoder(this.context, getCallback(), getRequest());

    return decoder.decode(cancelSignal);
  }

  @Override
  public DecodeResult execute(JobContext jobContext) {
    return decode(jobContext);
  }
}
