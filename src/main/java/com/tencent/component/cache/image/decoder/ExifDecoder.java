/*
 * Decodes a single still image from a file path by trying sources in order: bytes held by the
 * cache writer, an EXIF-embedded thumbnail when the requested sampling is coarse, then the full
 * file at the requested sample size. EXIF orientation is applied to bitmaps from the thumbnail and
 * file paths. A bitmap that did not come from the cache and was downsampled is re-encoded and
 * written back through the cache writer. One options object is shared across these steps, with its
 * sample size reset per decode.
 */
package com.tencent.component.cache.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.BitmapDecoder;
import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.cache.image.bitmap.DecodeUtils;
import com.tencent.component.cache.image.data.BitmapImage;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.ImageUtils;

public final class ExifDecoder extends BaseDecoder
{
  private final Context context;
  private BitmapFactory.Options options;
  private static final String[] PROJECTION = { "DISTINCT _id", "_data" };

  public ExifDecoder(Context context, CacheWriter callback, CacheKey request)
  {
    super(callback, request);

    this.context = context;
  }

  public DecodeResult decode(JobContext cancelSignal)
  {
    DecodeResult result = new DecodeResult();

    // An already-cancelled job gets an empty result with neither image nor error.
    if (cancelSignal.isCancelled()) {
      return result;
    }

    CacheKey request = getRequest();

    CacheWriter callback = getCallback();

    cancelSignal.setMode(1);

    Bitmap fullImage = null;
    try {
      fullImage = decodeFromCacheFile(cancelSignal);
    }
    catch (Throwable e) {
      // Each stage records its failure on the same result, so a later failure replaces an earlier
      // one, while the image can still succeed.
      result.setError(e);
    }

    ExifInterface exif = BitmapDecoder.readExif(request.path);

    if (fullImage == null) {
      try {
        if (!cancelSignal.isCancelled()) {
          fullImage = decodeFromExif(cancelSignal, exif);
        }
      }
      catch (Throwable e) {
        result.setError(e);
      }
    }

    // only images that were not found in the cache file are written back
    boolean saveToCacheFile = (fullImage == null);

    // The embedded thumbnail is only worth trying when the target is at most a quarter of the
    // source size, e.g. sampleSize 4 or more.
    if ((fullImage == null) && (!cancelSignal.isCancelled()) && (request.sampleSize >= 4)) {
      try {
        fullImage = decodeThumbnail(cancelSignal, exif);
      }
      catch (Throwable e) {
        result.setError(e);
      }
    }

    if ((fullImage == null) && (!cancelSignal.isCancelled())) {
      try {
        fullImage = decodeFullImage(cancelSignal, exif);
      }
      catch (Throwable e) {
        result.setError(e);
      }
    }

    if (fullImage != null) {
      // At sampleSize 1 nothing is written back, since the bytes would be a full-size copy of the
      // file.
      if ((saveToCacheFile) && (request.sampleSize > 1)) {
        try {
          byte[] data = ImageUtils.toBytes(fullImage);

          callback.writeBytes(request, data);
        }
        catch (Throwable e)
        {
        }
      }

      result.setImage(new BitmapImage(fullImage));
    }

    return result;
  }

  /**
   * Asks the cache writer to fill a shared byte buffer for this request and, if it reports
   * success, decodes those bytes without further sampling.
   */
  private Bitmap decodeFromCacheFile(JobContext cancelSignal)
  {
    Bitmap bitmap = null;

    CacheWriter operation = getCallback();

    BytesBuffer pool = BitmapDecoder.getPool();
    try
    {
      CacheKey session = getRequest();
      if (operation.writeEntry(session, pool))
      {
        BitmapFactory.Options options = getOptions(1);

        bitmap = DecodeUtils.decodeByteArray(cancelSignal, pool.data, pool.offset, pool.length, options);
      }
    }
    finally {
      // The borrowed buffer is handed back in all cases, including when decoding throws.
      BitmapDecoder.setPool(pool);
    }

    return bitmap;
  }

  // not supported; the remaining decoders are tried instead
  private Bitmap decodeFromExif(JobContext cancelSignal, ExifInterface exif) {
    return null;
  }

  private Bitmap decodeThumbnail(JobContext cancelSignal, ExifInterface exif) {
    if (exif == null) {
      return null;
    }

    byte[] buffer = null;

    CacheKey session = getRequest();

    // Options are first looked up from the path alone; only if that yields nothing are the EXIF
    // thumbnail bytes read and used, and kept so they are not read twice.
    BitmapFactory.Options thumbnailOptions = BitmapDecoder.getDataOptions(session.path, null);
    if (thumbnailOptions == null)
    {
      buffer = exif.getThumbnail();
      thumbnailOptions = BitmapDecoder.getDataOptions(session.path, buffer);
    }

    if (thumbnailOptions == null) {
      return null;
    }

    BitmapFactory.Options options = BitmapDecoder.getFileOptions(session.path);

    // The thumbnail must cover the target size, e.g. a 4000x3000 file at sampleSize 4 needs a
    // thumbnail of at least 1000x750, or null is returned.
    int maxWidth = options.outWidth / session.sampleSize;
    int maxHeight = options.outHeight / session.sampleSize;

    if ((thumbnailOptions.outWidth < maxWidth) || (thumbnailOptions.outHeight < maxHeight)) {
      return null;
    }

    byte[] data = buffer;
    if (data == null) {
      data = exif.getThumbnail();
    }

    if (data == null) {
      return null;
    }

    // The sample size is recomputed against the thumbnail's own dimensions, since it is smaller
    // than the source file.
    int sampleSize = BitmapDecoder.calculateSampleSize(thumbnailOptions, maxWidth, maxHeight, false, 0.0F, 0);

    options = getOptions(sampleSize);

    Bitmap bitmap = DecodeUtils.decodeByteArray(cancelSignal, data, options);
    if (bitmap == null) {
      return null;
    }

    return ImageUtils.applyExif(bitmap, exif);
  }

  private Bitmap decodeFullImage(JobContext cancelSignal, ExifInterface exif)
  {
    CacheKey session = getRequest();
    BitmapFactory.Options options = getOptions(session.sampleSize);
    Bitmap bitmap = DecodeUtils.decodeFile(cancelSignal, session.path, options);
    if ((bitmap != null) && (exif != null)) {
      bitmap = ImageUtils.applyExif(bitmap, exif);
    }
    return bitmap;
  }

  /**
   * Creates the shared options lazily with the request's bitmap config, enabling dithering for
   * RGB_565; later calls only overwrite inSampleSize, so callers get the same instance back each
   * time.
   */
  private BitmapFactory.Options getOptions(int sampleSize) {
    if (this.options == null) {
      this.options = new BitmapFactory.Options();
      this.options.inPreferredConfig = getRequest().config;

      if (this.options.inPreferredConfig == Bitmap.Config.RGB_565) {
        this.options.inDither = true;
      }
    }

    this.options.inSampleSize = sampleSize;

    return this.options;
  }

  @Override
  public DecodeResult execute(JobContext jobContext) {
    return decode(jobContext);
  }
}
