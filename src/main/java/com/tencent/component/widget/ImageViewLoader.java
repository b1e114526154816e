/*
 * Loads an image URL into an ImageView. loadImage stores the URL, takes the ImageLoader from the
 * options or the shared instance, then loadInternal either keeps the pending request or cancels it
 * and starts a new one. With displayNow the drawable is fetched and shown at once. Otherwise
 * loaderCallback, which is built with this loader, is handed to the loader, and the default image
 * shows while the request is pending. Each event reaches both listener slots and names target when
 * it is set, or this loader otherwise. loadImage and cancelLoad must run on the main thread.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.DrawableTransformer;
import com.tencent.component.image.ImageLoader;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.utils.ObjectUtils;
import com.tencent.component.utils.ThreadUtils;

public final class ImageViewLoader
  implements AsyncImageable
{
  private final Context context;
  /**
   * When non-null, this object is reported to listeners instead of this loader.
   */
  private final AsyncImageable target;
  final ImageView imageView;
  private AsyncImageOptions options = new AsyncImageOptions();
  private ImageLoader loader;
  private String imageUrl = null;
  /**
   * Stays null after a displayNow load, so calling loadImage again with the same URL loads again
   * instead of being skipped.
   */
  private ImageRequest currentRequest;
  private final EditorState loaderCallback;
  /**
   * Despite the names, both listener slots receive start, progress and completion events. The
   * start slot is notified first.
   */
  private AsyncImageListener loadStartListener;
  private AsyncImageListener loadEndListener;
  /**
   * displayOnMainThread is set in the constructor. On each new load this field is replaced by the
   * result of copy() before the options are applied to it.
   */
  private DisplayOptions loadParams = new DisplayOptions();

  public ImageViewLoader(ImageView imageView, AsyncImageable target)
  {
    this.context = imageView.getContext();
    this.imageView = imageView;
    this.target = target;

    this.loaderCallback = new EditorState(this);
    this.loadParams.displayOnMainThread = true;
  }

  public AsyncImageOptions getOptions()
  {
    return this.options;
  }

  public String getUrl()
  {
    return this.imageUrl;
  }

  /**
   * Returns 0 when a load was started, skipped or had no URL, and -1 when a displayNow load
   * produced no drawable. The loader is looked up on every call, so a change to options.loader
   * takes effect on the next load.
   */
  public int loadImage(String imageUrl)
  {
    checkUiThread("loadAsyncImage");

    this.imageUrl = imageUrl;
    this.loader = resolveLoader();

    return loadInternal();
  }

  public void cancelLoad()
  {
    checkUiThread("cancelAsyncImage");
    cancelCurrentRequest();
  }

  public void setLoadStartListener(AsyncImageListener task)
  {
    this.loadStartListener = task;
  }

  public void setLoadEndListener(AsyncImageListener task)
  {
    this.loadEndListener = task;
  }

  @Override
  public AsyncImageOptions getAsyncOptions()
  {
    return this.options;
  }

  @Override
  public String getAsyncImage()
  {
    return this.imageUrl;
  }

  @Override
  public void setAsyncImageListener(AsyncImageListener listener)
  {
    setLoadStartListener(listener);
  }

  @Override
  public void setInternalAsyncImageListener(AsyncImageListener listener)
  {
    setLoadEndListener(listener);
  }

  /**
   * Cancels any pending request when the loader is collected.
   */
  public void finalize()
    throws Throwable
  {
    super.finalize();
    cancelCurrentRequest();
  }

  private int loadInternal()
  {
    int res = 0;

    // A new load happens only when there is no request, the URL differs, or the requested width or
    // height differs. For example, the same URL with width changed from 100 to 200 cancels the old
    // request and loads again.
    if ((this.currentRequest == null) || (!ObjectUtils.isEqual(this.imageUrl, this.currentRequest.getUrl())) || (this.options.requestWidth != this.currentRequest.getOptions().requestWidth) || (this.options.requestHeight != this.currentRequest.getOptions().requestHeight))
    {
      cancelCurrentRequest();

      // A null or empty URL shows the default image and returns without notifying any listener.
      // The earlier request has already been cancelled.
      if (TextUtils.isEmpty(this.imageUrl))
      {
        showDefault();
        return 0;
      }

      notifyLoadStart();

      this.loadParams = (DisplayOptions) this.loadParams.copy();
      this.options.applyOptions(this.loadParams);

      ImageRequest request = null;
      // Synchronous path: a null drawable counts as failure, so the default image is shown and the
      // listeners get a failed completion.
      if (this.options.displayNow)
      {
        Drawable drawable = this.loader.load(this.imageUrl, this.loadParams).getDrawable();
        if (drawable != null)
        {
          showDrawable(drawable, false);
          notifySuccess();
        }
        else
        {
          showDefault();
          notifyFailure();
          res = -1;
        }
      }
      else
      {
        // Results of the asynchronous load arrive through loaderCallback. While the returned
        // request is still pending, the default image is shown here.
        request = this.loader.loadWithListener(this.imageUrl, this.loaderCallback, this.loadParams);
        if (request.isPending())
          showDefault();
      }
      // Null in the displayNow path.
      this.currentRequest = request;
    }

    return res;
  }

  private void cancelCurrentRequest()
  {
    if (this.currentRequest != null)
    {
      this.currentRequest.cancel();
      this.currentRequest = null;
    }
  }

  private ImageLoader resolveLoader()
  {
    ImageLoader loader = this.options.loader;
    if (loader == null)
      loader = ImageLoader.getInstance(this.context);
    return loader;
  }

  /**
   * A null drawable leaves the view unchanged. With a fade-out animation, the new drawable is not
   * set here: it goes to FadeInDrawableTask, which runs as the end action after the fade-out. With
   * only a fade-in, the drawable is set first and then animated.
   */
  final void showDrawable(Drawable drawable, boolean animation)
  {
    if (drawable == null)
      return;

    if (!animation)
    {
      this.imageView.setImageDrawable(drawable);
      return;
    }

    Animation inAnim = this.options.fadeInAnimation;
    Animation outAnim = this.options.fadeOutAnimation;

    if (outAnim != null)
    {
      startAnimation(this.imageView, outAnim, new FadeInDrawableTask(this, drawable, inAnim));
    }
    else if (inAnim != null)
    {
      this.imageView.setImageDrawable(drawable);
      startAnimation(this.imageView, inAnim, null);
    }
    else
    {
      this.imageView.setImageDrawable(drawable);
    }
  }

  private void showDefault()
  {
    // The shared transformer is skipped when noDefaultTransform is set. showError does the same
    // with noErrorTransform.
    applyDrawable(this.options.noDefaultTransform ? null : this.options.transformer, this.options.defaultDrawable, this.options.defaultResId);
  }

  final void showError()
  {
    applyDrawable(this.options.noErrorTransform ? null : this.options.transformer, this.options.errorDrawable, this.options.errorResId);
  }

  /**
   * A drawable takes priority over resId. A resId of 0 with no drawable leaves the view as it is.
   * A transformer forces the resource to be loaded as a Drawable so it can be transformed.
   */
  private void applyDrawable(DrawableTransformer transformer, Drawable drawable, int resId)
  {
    if (drawable != null)
    {
      if (transformer != null)
      {
        drawable = transformer.transform(drawable);
      }

      this.imageView.setImageDrawable(drawable);
    }
    else if (resId != 0)
    {
      if (transformer != null)
      {
        drawable = transformer.transform(this.context.getResources().getDrawable(resId));
        this.imageView.setImageDrawable(drawable);
      }
      else
      {
        this.imageView.setImageResource(resId);
      }
    }
  }

  private void notifyLoadStart()
  {
    AsyncImageListener l = this.loadStartListener;
    AsyncImageable t = this.target;
    if (l != null)
    {
      l.onLoadStart(t != null ? t : this);
    }

    l = this.loadEndListener;
    if (l != null)
    {
      l.onLoadStart(t != null ? t : this);
    }
  }

  private void notifyProgress(float progress)
  {
    AsyncImageListener l = this.loadStartListener;
    AsyncImageable t = this.target;
    if (l != null)
    {
      l.onProgress(t != null ? t : this, progress);
    }

    l = this.loadEndListener;
    if (l != null)
    {
      l.onProgress(t != null ? t : this, progress);
    }
  }

  final void notifySuccess()
  {
    AsyncImageListener l = this.loadStartListener;
    AsyncImageable t = this.target;
    if (l != null)
    {
      l.onLoadComplete(t != null ? t : this, true);
    }

    l = this.loadEndListener;
    if (l != null)
    {
      l.onLoadComplete(t != null ? t : this, true);
    }
  }

  final void notifyFailure()
  {
    AsyncImageListener l = this.loadStartListener;
    AsyncImageable t = this.target;
    if (l != null)
    {
      l.onLoadComplete(t != null ? t : this, false);
    }

    l = this.loadEndListener;
    if (l != null)
    {
      l.onLoadComplete(t != null ? t : this, false);
    }
  }

  /**
   * Throws a RuntimeException naming the caller's tag when called off the main thread.
   */
  private void checkUiThread(String tag)
  {
    if (!ThreadUtils.isMainThread())
      throw new RuntimeException(tag + " can ONLY be called within ui thread!");
  }

  /**
   * If the view or the animation is null, endAction runs at once so the pending drawable is still
   * applied. Otherwise any running animation is cleared first, and a ComponentHelper built from
   * endAction becomes the animation listener.
   */
  static void startAnimation(View view, Animation anim, Runnable endAction)
  {
    if ((view == null) || (anim == null))
    {
      if (endAction != null)
        endAction.run();
      return;
    }

    view.clearAnimation();

    ComponentHelper listener = new ComponentHelper(endAction);
    anim.setAnimationListener(listener);

    view.startAnimation(anim);
  }
}
