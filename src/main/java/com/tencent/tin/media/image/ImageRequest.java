/*
 * Pooled description of one image load, holding the url key, original url, file path, listener,
 * owner and options. obtain takes a request from a shared pool, which is filled with 100 at class
 * load and grows on demand, and recycle resets every field, recycles the options and puts the
 * request back, so a recycled request must not be used again. equals and hashCode decide which
 * requests count as the same, while computeHash gives a cached value built from the url and the
 * options that shape the decoded image.
 */
package com.tencent.tin.media.image;

import com.tencent.component.network.utils.NetworkUtils;

import java.util.LinkedList;

public class ImageRequest
{
  /**
   * Shared free list; initPool, obtain and recycle all synchronize on it.
   */
  private static LinkedList<ImageRequest> pool = new LinkedList<>();
  private static int nextId = 0;
  /**
   * Zero means the hash has not been computed yet, so a true hash of 0 is recomputed on every
   * call.
   */
  private int cachedHash = 0;
  public boolean canceled = false;
  public String filePath = null;
  public boolean isNetwork = true;
  private int id = 0;
  public ImageLoadCallback listener = null;
  public byte loadType = 0;
  public TinImageLoader.Options options = null;
  public String originalUrl = null;
  public ImageLoadListener owner = null;
  public String url = null;

  static
  {
    initPool();
  }

  private ImageRequest(int requestId)
  {
    this.id = requestId;
  }

  private static boolean equalOrBothNull(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  // Strips the scheme and host, and cuts at "ek=1" or, failing that, at '#'.
  public static String extractKey(String rawUrl, boolean network)
  {
    // With network true the check is skipped and any string is cut; setUrl passes true only after
    // making its own check.
    if (network || NetworkUtils.isNetworkUrl(rawUrl))
    {
      int i = rawUrl.indexOf('/', 8);
      // "ek=1" takes priority over '#'; the marker itself is cut off, but any '?' or '&' before it
      // is kept.
      int j = rawUrl.indexOf("ek=1");
      if (j == -1)
      {
        j = rawUrl.indexOf('#');
        if (j == -1)
          j = rawUrl.length();
      }
      rawUrl = rawUrl.substring(i + 1, j);
    }
    return rawUrl;
  }

  /**
   * Empties the pool and refills it with 100 new requests; requests already handed out rejoin the
   * pool when recycled.
   */
  public static void initPool()
  {
    synchronized (pool)
    {
      pool.clear();
      for (int i = 0; i < 100; i++)
      {
        ImageRequest request = new ImageRequest(nextId);
        nextId = 1 + nextId;
        pool.add(request);
      }
    }
  }

  public static ImageRequest obtain()
  {
    synchronized (pool)
    {
      // poll returns null on an empty pool, in which case a new request is created instead of
      // waiting.
      ImageRequest request = pool.poll();
      if (request == null)
      {
        request = new ImageRequest(nextId);
        nextId = 1 + nextId;
      }
      request.cachedHash = 0;
      return request;
    }
  }

  /**
   * options is the same object in both requests, and recycle on either one returns it to the
   * options pool.
   */
  public static ImageRequest obtainCopy(ImageRequest source)
  {
    ImageRequest copy = obtain();
    copy.url = source.url;
    copy.originalUrl = source.originalUrl;
    copy.isNetwork = source.isNetwork;
    copy.filePath = source.filePath;
    copy.loadType = source.loadType;
    copy.owner = source.owner;
    copy.canceled = source.canceled;
    copy.listener = source.listener;
    copy.options = source.options;
    return copy;
  }

  // Hash of the url and the options that affect the decoded image; cached until recycled.
  public int computeHash()
  {
    if (this.cachedHash == 0)
    {
      int k = this.url == null ? 0 : this.url.hashCode();
      if (this.options != null)
      {
        k = 31 * k + this.options.maxHeight;
        k = 31 * k + this.options.maxWidth;
        k = 31 * k + (this.options.skipMemory ? 1 : 0);
        k = 31 * k + (this.options.processor == null ? 0 : this.options.processor.getMode());
        k = 31 * k + (this.options.decodeConfig == null ? 0 : this.options.decodeConfig.hashCode());
        k = 31 * k + (this.options.cacheKey == null ? 0 : this.options.cacheKey.hashCode());
      }
      // Kept until obtain or recycle resets it; fields changed after the first call do not change
      // the result.
      this.cachedHash = k;
    }
    return this.cachedHash;
  }

  /**
   * Equal when url, originalUrl, listener and the decoding options all match; a request with
   * options never equals one without.
   */
  @Override
  public boolean equals(Object other)
  {
    boolean result = false;
    if (this == other)
    {
      result = true;
    }
    else if ((other != null) && ((other instanceof ImageRequest)))
    {
      ImageRequest that = (ImageRequest)other;
      if ((equalOrBothNull(this.url, that.url))
        && (equalOrBothNull(this.originalUrl, that.originalUrl))
        && (equalOrBothNull(this.listener, that.listener)))
      {
        if ((this.options != null) && (that.options != null))
        {
          if ((equalOrBothNull(Integer.valueOf(this.options.maxHeight), Integer.valueOf(that.options.maxHeight)))
            && (equalOrBothNull(Integer.valueOf(this.options.maxWidth), Integer.valueOf(that.options.maxWidth)))
            && (equalOrBothNull(Boolean.valueOf(this.options.skipMemory), Boolean.valueOf(that.options.skipMemory)))
            && (equalOrBothNull(this.options.processor, that.options.processor))
            && (equalOrBothNull(this.options.decodeConfig, that.options.decodeConfig))
            && (equalOrBothNull(this.options.cacheKey, that.options.cacheKey)))
          {
            // the per-call options only count when both requests carry a listener
            result = (this.listener == null) || (that.listener == null)
              || ((equalOrBothNull(Boolean.valueOf(this.options.useMainThread), Boolean.valueOf(that.options.useMainThread)))
                && (equalOrBothNull(this.options.tag, that.options.tag))
                && (equalOrBothNull(Integer.valueOf(this.options.reqWidth), Integer.valueOf(that.options.reqWidth)))
                && (equalOrBothNull(Integer.valueOf(this.options.reqHeight), Integer.valueOf(that.options.reqHeight))));
          }
        }
        else if ((this.options == null) && (that.options == null))
        {
          result = true;
        }
      }
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    int m = this.url == null ? 0 : this.url.hashCode();
    m = 31 * m + (this.originalUrl == null ? 0 : this.originalUrl.hashCode());
    m = 31 * m + (this.listener == null ? 0 : this.listener.hashCode());
    if (this.options != null)
    {
      m = 31 * m + this.options.maxHeight;
      m = 31 * m + this.options.maxWidth;
      m = 31 * m + (this.options.skipMemory ? 1 : 0);
      m = 31 * m + (this.options.processor == null ? 0 : this.options.processor.getMode());
      m = 31 * m + (this.options.decodeConfig == null ? 0 : this.options.decodeConfig.hashCode());
      m = 31 * m + (this.options.cacheKey == null ? 0 : this.options.cacheKey.hashCode());
      if (this.listener != null)
      {
        m = 31 * m + (this.options.useMainThread ? 1 : 0);
        m = 31 * m + (this.options.tag == null ? 0 : this.options.tag.hashCode());
        m = 31 * m + this.options.reqWidth;
        m = 31 * m + this.options.reqHeight;
      }
    }
    return m;
  }

  public void recycle()
  {
    this.url = null;
    this.originalUrl = null;
    this.isNetwork = true;
    this.filePath = null;
    this.loadType = 0;
    this.owner = null;
    this.canceled = false;
    this.listener = null;
    if (this.options != null)
    {
      this.options.recycle();
      this.options = null;
    }
    this.cachedHash = 0;
    synchronized (pool)
    {
      pool.add(this);
    }
  }

  public void setUrl(String rawUrl)
  {
    this.originalUrl = rawUrl;
    this.isNetwork = NetworkUtils.isNetworkUrl(rawUrl);
    if (this.isNetwork)
      this.url = extractKey(rawUrl, true);
    else
      this.url = rawUrl;
  }
}
