/*
 * Shows toasts from any thread: show builds the toast on the main thread, running at once when
 * already there and posting the work otherwise. The other overloads supply a short duration and
 * the default gravity.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts from any thread; they are shown on the main thread.
 */
public final class ToastUtil
{
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private ToastUtil()
  {
  }

  public static void show(Context context, CharSequence text)
  {
    show(context, text, Toast.LENGTH_SHORT, -1);
  }

  public static void show(Context context, int resId)
  {
    if (context != null)
    {
      // The resource text is looked up on the calling thread, before any post.
      show(context, context.getText(resId));
    }
  }

  public static void showToast(Context context, CharSequence text)
  {
    show(context, text);
  }

  /**
   * Shows the text for the given Toast duration; a gravity of -1 keeps the default place.
   */
  public static void show(final Context context, final CharSequence text, final int duration, final int gravity)
  {
    // A null context or null text shows nothing.
    if (context == null || text == null)
    {
      return;
    }
    Runnable task = new Runnable()
    {
      @Override
      public void run()
      {
        // The toast is built with the application context, so the passed context, possibly an
        // activity, is held only until the posted work runs.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (gravity != -1)
        {
          // Any other gravity places the toast there, with no offset.
          toast.setGravity(gravity, 0, 0);
        }
        toast.show();
      }
    };
    if (Looper.myLooper() == Looper.getMainLooper())
    {
      task.run();
    }
    else
    {
      mainHandler.post(task);
    }
  }
}
