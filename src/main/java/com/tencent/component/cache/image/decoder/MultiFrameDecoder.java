/*
 * Decodes a GIF file into an AnimatedImage, one ImageFrame per frame with its delay, shrinking
 * frames when the request asks for sampling. Progressive requests, files over 10485760 bytes,
 * files with no frames and any decoding failure fall back to ExifDecoder, which yields a single
 * still bitmap instead.
 */
package com.tencent.component.cache.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.cache.image.data.AnimatedImage;
import com.tencent.component.cache.image.data.ImageFrame;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.gif.GifDecoder;

import java.io.File;
import java.io.FileInputStream;

public final class MultiFrameDecoder extends BaseDecoder
{
  private final Context context;

  public MultiFrameDecoder(Context context, CacheWriter callback, CacheKey request)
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

    // files larger than 10 MB are left to the single-frame decoder
    if ((10485760L > 0L) && (10485760L < new File(request.path).length()))
    {
      result = decodeFallback(cancelSignal);
      return result;
    }

    cancelSignal.setMode(1);

    // Held as a float so frame sizes can be divided and rounded, e.g. a 101 px frame at sampleSize
    // 2 becomes (int)(50.5 + 0.5) = 51 px.
    float sampleSize = request.sampleSize;

    AnimatedImage image = null;
    try
    {
      GifDecoder decoder = new GifDecoder();
      decoder.read(new FileInputStream(request.path));

      int frameCount = decoder.getFrameCount();

      if (frameCount > 0) {
        image = new AnimatedImage();
        for (int i = 0; i < frameCount; i++) {
          Bitmap bitmap = decoder.getFrame(i);

          Bitmap target = bitmap;

          if (sampleSize > 1.0F) {
            int width = (int)(bitmap.getWidth() / sampleSize + 0.5F);
            int height = (int)(bitmap.getHeight() / sampleSize + 0.5F);

            target = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // The original frame is recycled only when a distinct scaled copy was produced;
            // otherwise the original is kept as the frame.
            if ((target != null) && (target != bitmap))
              bitmap.recycle();
            else
              target = bitmap;
          }
          int delay = decoder.getDelay(i);

          image.addFrame(new ImageFrame(target, delay));
        }
      }
    }
    catch (Throwable e)
    {
      result.setError(e);
      // A failure partway through discards any frames already collected, so no partial animation
      // is returned.
      image = null;
    }

    if (image == null) {
      // Zero frames also lands here, because image stays null when frameCount is not positive.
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
