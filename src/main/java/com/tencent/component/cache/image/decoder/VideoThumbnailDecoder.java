/*
 * Produces a still thumbnail for a video file path. It first asks ThumbnailUtils to build one,
 * which is skipped below the FROYO API level, and then looks the file up in the external video
 * MediaStore and fetches that entry's stored thumbnail. The cache writer is not used, and the
 * result carries a BitmapImage or the thrown error.
 */
package com.tencent.component.cache.image.decoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.cache.image.data.BitmapImage;
import com.tencent.component.thread.JobContext;
import com.tencent.component.utils.AssertUtils;

public final class VideoThumbnailDecoder extends BaseDecoder
{
  /**
   * The DISTINCT prefix in the first column makes the query collapse duplicate rows for the same
   * video.
   */
  private static final String[] PROJECTION = { "DISTINCT _id", "_data" };
  private final Context context;

  public VideoThumbnailDecoder(Context context, CacheWriter callback, CacheKey request)
  {
    super(callback, request);

    AssertUtils.assertTrue(context != null);

    this.context = context;
  }

  public DecodeResult decode(JobContext cancelSignal)
  {
    DecodeResult result = new DecodeResult();

    if (cancelSignal.isCancelled()) {
      return result;
    }

    CacheKey request = getRequest();

    cancelSignal.setMode(1);

    Bitmap fullImage = null;
    try {
      fullImage = createVideoThumbnail(request.path);

      // The MediaStore route is only tried when building a thumbnail returned null, not when it
      // threw, since an exception skips straight to the catch.
      if (fullImage == null)
        fullImage = getVideoThumbnailFromMediaStore(request.path);
    }
    catch (Throwable e) {
      result.setError(e);
    }

    if (fullImage != null) {
      result.setImage(new BitmapImage(fullImage));
    }

    return result;
  }

  @SuppressLint({"NewApi"})
  private Bitmap createVideoThumbnail(String path) {
    // On older platforms this returns null so decode falls through to the MediaStore lookup.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      return null;
    }

    return ThumbnailUtils.createVideoThumbnail(path, 1);
  }

  private Bitmap getVideoThumbnailFromMediaStore(String path)
  {
    Cursor cursor = null;
    Bitmap bitmap = null;
    try
    {
      cursor = queryVideoByPath(path);
      // Only the first matching row is used; an empty cursor or a missing _id column leaves the
      // result null.
      if ((cursor != null) && (cursor.getCount() > 0)) {
        int idIndex = cursor.getColumnIndex("_id");

        if ((idIndex != -1) && 
          (cursor.moveToFirst())) {
          long videoId = cursor.getLong(idIndex);
          bitmap = MediaStore.Video.Thumbnails.getThumbnail(this.context.getContentResolver(), videoId, 1, null);
        }

      }

    }
    finally
    {
      // The cursor is closed even if the thumbnail fetch throws.
      if (cursor != null) {
        cursor.close();
      }
    }

    return bitmap;
  }

  private Cursor queryVideoByPath(String path) {
    // Paths are matched without regard to letter case against the stored _data column.
    String where = "_data" + "=? COLLATE NOCASE";

    Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION, where, new String[] { path }, null);

    return cursor;
  }

  @Override
  public DecodeResult execute(JobContext jobContext) {
    return decode(jobContext);
  }
}
