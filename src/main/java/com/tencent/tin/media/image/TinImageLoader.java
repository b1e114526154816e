package com.tencent.tin.media.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.component.annotation.Public;

import java.io.File;

/**
 * Thin facade: every call goes through the ImageLoaderEngine singleton for the stored application
 * context.
 */
public class TinImageLoader
{
  private static Context appContext = null;
  private static TinImageLoader instance;

  /**
   * Stores the application context in a static field so the instance methods can reach the engine
   * without a context argument.
   */
  public TinImageLoader(Context paramContext)
  {
    appContext = paramContext.getApplicationContext();
    ImageLoaderEngine.getInstance(paramContext);
  }

  /**
   * Double-checked locking; only the first caller's context creates the instance, and later
   * contexts are ignored.
   */
  @Public
  public static TinImageLoader getInstance(Context paramContext)
  {
    if (instance == null)
    {
      synchronized (TinImageLoader.class)
      {
        if (instance == null)
          instance = new TinImageLoader(paramContext.getApplicationContext());
      }
    }
    return instance;
  }

  @Public
  public void clear(String paramString, TinImageLoader$Options paramOptions)
  {
    ImageLoaderEngine.getInstance(appContext).clear(paramString, paramOptions);
  }

  @Public
  public File getImageFile(String paramString)
  {
    return getImageFile(paramString, null);
  }

  @Public
  public File getImageFile(String paramString, TinImageLoader$Options paramOptions)
  {
    return ImageLoaderEngine.getInstance(appContext).getImageFile(paramString, paramOptions);
  }

  public void loadImageAsync(String paramString, ImageLoadCallback paramImageLoadCallback, TinImageLoader$Options paramOptions)
  {
    ImageLoaderEngine.getInstance(appContext).loadImageAsync(paramString, paramImageLoadCallback, paramOptions);
  }

  /**
   * Passes load type 0 with no callback; the callback overloads pass 2 and the sync ones pass 1.
   */
  @Public
  public Drawable loadImage(String paramString, TinImageLoader$Options paramOptions)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(paramString, null, paramOptions, (byte)0, null);
  }

  @Public
  public Drawable loadImage(String paramString, ImageLoadCallback paramImageLoadCallback)
  {
    return loadImage(paramString, paramImageLoadCallback, null);
  }

  @Public
  public Drawable loadImage(String paramString, ImageLoadCallback paramImageLoadCallback, TinImageLoader$Options paramOptions)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(paramString, paramImageLoadCallback, paramOptions, (byte)2, null);
  }

  /**
   * Same engine call as loadImage but with load type 1 and no callback.
   */
  public Drawable loadImageSync(String paramString)
  {
    return loadImageSync(paramString, null);
  }

  public Drawable loadImageSync(String paramString, TinImageLoader$Options paramOptions)
  {
    return ImageLoaderEngine.getInstance(appContext).loadImage(paramString, null, paramOptions, (byte)1, null);
  }
}
