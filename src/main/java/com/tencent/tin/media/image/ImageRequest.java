package com.tencent.tin.media.image;

import com.tencent.component.network.utils.NetworkUtils;

import java.util.LinkedList;

/**
 * Pooled load request. Its url is the cache key; originalUrl is what listeners get back.
 */
public class ImageRequest
{
  private static LinkedList<ImageRequest> pool = new LinkedList<>();
  /**
   * Read and advanced only while holding the pool lock, so ids are unique.
   */
  private static int nextId = 0;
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

  private ImageRequest(int paramInt)
  {
    this.id = paramInt;
  }

  private static boolean equalOrBothNull(Object paramObject1, Object paramObject2)
  {
    return paramObject1 == null ? paramObject2 == null : paramObject1.equals(paramObject2);
  }

  // Strips the scheme and host, and cuts at "ek=1" or, failing that, at '#'.
  public static String extractKey(String paramString, boolean paramBoolean)
  {
    if (paramBoolean || NetworkUtils.isNetworkUrl(paramString))
    {
      int i = paramString.indexOf('/', 8);
      int j = paramString.indexOf("ek=1");
      if (j == -1)
      {
        j = paramString.indexOf('#');
        if (j == -1)
          j = paramString.length();
      }
      paramString = paramString.substring(i + 1, j);
    }
    return paramString;
  }

  /**
   * Clears the pool, then refills it with 100 fresh requests with new ids.
   */
  public static void initPool()
  {
    synchronized (pool)
    {
      pool.clear();
      for (int i = 0; i < 100; i++)
      {
        ImageRequest localImageRequest = new ImageRequest(nextId);
        nextId = 1 + nextId;
        pool.add(localImageRequest);
      }
    }
  }

  /**
   * Clears cachedHash so a reused request does not keep its previous hash.
   */
  public static ImageRequest obtain()
  {
    synchronized (pool)
    {
      ImageRequest localImageRequest = pool.poll();
      if (localImageRequest == null)
      {
        localImageRequest = new ImageRequest(nextId);
        nextId = 1 + nextId;
      }
      localImageRequest.cachedHash = 0;
      return localImageRequest;
    }
  }

  /**
   * Shares the options object without copying it. Recycling either request recycles that shared
   * options for both.
   */
  public static ImageRequest obtainCopy(ImageRequest paramImageRequest)
  {
    ImageRequest localImageRequest = obtain();
    localImageRequest.url = paramImageRequest.url;
    localImageRequest.originalUrl = paramImageRequest.originalUrl;
    localImageRequest.isNetwork = paramImageRequest.isNetwork;
    localImageRequest.filePath = paramImageRequest.filePath;
    localImageRequest.loadType = paramImageRequest.loadType;
    localImageRequest.owner = paramImageRequest.owner;
    localImageRequest.canceled = paramImageRequest.canceled;
    localImageRequest.listener = paramImageRequest.listener;
    localImageRequest.options = paramImageRequest.options;
    return localImageRequest;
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
      this.cachedHash = k;
    }
    return this.cachedHash;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (this == paramObject)
    {
      bool = true;
    }
    else if ((paramObject != null) && ((paramObject instanceof ImageRequest)))
    {
      ImageRequest localImageRequest = (ImageRequest)paramObject;
      if ((equalOrBothNull(this.url, localImageRequest.url))
        && (equalOrBothNull(this.originalUrl, localImageRequest.originalUrl))
        && (equalOrBothNull(this.listener, localImageRequest.listener)))
      {
        // When only one side has options, the requests are unequal.
        if ((this.options != null) && (localImageRequest.options != null))
        {
          if ((equalOrBothNull(Integer.valueOf(this.options.maxHeight), Integer.valueOf(localImageRequest.options.maxHeight)))
            && (equalOrBothNull(Integer.valueOf(this.options.maxWidth), Integer.valueOf(localImageRequest.options.maxWidth)))
            && (equalOrBothNull(Boolean.valueOf(this.options.skipMemory), Boolean.valueOf(localImageRequest.options.skipMemory)))
            && (equalOrBothNull(this.options.processor, localImageRequest.options.processor))
            && (equalOrBothNull(this.options.decodeConfig, localImageRequest.options.decodeConfig))
            && (equalOrBothNull(this.options.cacheKey, localImageRequest.options.cacheKey)))
          {
            // the per-call options only count when both requests carry a listener
            bool = (this.listener == null) || (localImageRequest.listener == null)
              || ((equalOrBothNull(Boolean.valueOf(this.options.useMainThread), Boolean.valueOf(localImageRequest.options.useMainThread)))
                && (equalOrBothNull(this.options.tag, localImageRequest.options.tag))
                && (equalOrBothNull(Integer.valueOf(this.options.reqWidth), Integer.valueOf(localImageRequest.options.reqWidth)))
                && (equalOrBothNull(Integer.valueOf(this.options.reqHeight), Integer.valueOf(localImageRequest.options.reqHeight))));
          }
        }
        else if ((this.options == null) && (localImageRequest.options == null))
        {
          bool = true;
        }
      }
    }
    return bool;
  }

  @Override
  public int hashCode()
  {
    // Mirrors equals(): per-call option fields are hashed only when a listener is set. Two equal
    // requests with equal listeners hash alike, because the listeners are both null or both
    // non-null.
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

  /**
   * Also recycles the attached options. The caller must not use this request afterwards.
   */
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

  /**
   * A network url is reduced to its extractKey() form; other paths are kept unchanged as the key.
   */
  public void setUrl(String paramString)
  {
    this.originalUrl = paramString;
    this.isNetwork = NetworkUtils.isNetworkUrl(paramString);
    if (this.isNetwork)
      this.url = extractKey(paramString, true);
    else
      this.url = paramString;
  }
}
