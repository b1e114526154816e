/*
 * All loading state lives in one ImageViewLoader made with the field; the public methods forward
 * to it. setImage cancels before setting, and the extra URL setters are plain aliases.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that loads its image (a file path, content:// or http URL) in the background.
 */
public class AsyncImageView extends ImageView implements AsyncImageable
{
  private final ImageViewLoader loader = new ImageViewLoader(this, this);

  public AsyncImageView(Context context)
  {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Loads and shows the image of this URL; null or empty shows the default image.
   */
  public void setAsyncImage(String url)
  {
    loader.loadImage(url);
  }

  public void setAsyncImageUrl(String url)
  {
    // Alias of setAsyncImage.
    setAsyncImage(url);
  }

  /**
   * Stops the load under way; the view keeps what it shows.
   */
  public void cancelAsyncImage()
  {
    loader.cancelLoad();
  }

  /**
   * Stops the load under way and shows this drawable (null clears the view).
   */
  public void setImage(android.graphics.drawable.Drawable drawable)
  {
    loader.cancelLoad();
    setImageDrawable(drawable);
  }

  /**
   * Draws this drawable resource over the image.
   */
  public void setForeground(int drawableResId)
  {
    // Resource id 0 clears the foreground instead of looking up a drawable.
    setForeground(drawableResId == 0 ? null : getContext().getResources().getDrawable(drawableResId));
  }

  public void a(String url)
  {
    // Alias of setAsyncImage.
    setAsyncImage(url);
  }

  @Override
  public AsyncImageOptions getAsyncOptions()
  {
    return loader.getOptions();
  }

  @Override
  public String getAsyncImage()
  {
    return loader.getUrl();
  }

  @Override
  public void setAsyncImageListener(AsyncImageListener listener)
  {
    // Routed to the loader's start-listener setter; the internal listener goes to its end-listener
    // setter.
    loader.setLoadStartListener(listener);
  }

  @Override
  public void setInternalAsyncImageListener(AsyncImageListener listener)
  {
    loader.setLoadEndListener(listener);
  }
}
