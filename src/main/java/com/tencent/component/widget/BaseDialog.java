/*
 * show is skipped once the owning activity is finishing. dismiss swallows the
 * IllegalArgumentException raised when the window has already gone with the activity, so callers
 * can dismiss late without checking.
 */
package com.tencent.component.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs; showing or dismissing after its activity is gone does nothing.
 */
public class BaseDialog extends Dialog
{
  public BaseDialog(Context context)
  {
    super(context);
  }

  public BaseDialog(Context context, int theme)
  {
    super(context, theme);
  }

  /**
   * True when the dialog belongs to an activity that is finishing.
   */
  public boolean isContextFinishing()
  {
    Context context = getContext();
    // The dialog's context may be a wrapper around the activity, so wrappers are peeled until an
    // activity or a plain context is left.
    while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity))
    {
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    // A context that isn't an activity, such as the application, counts as not finishing.
    return context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing();
  }

  @Override
  public void show()
  {
    if (isContextFinishing())
    {
      return;
    }
    super.show();
  }

  @Override
  public void dismiss()
  {
    try
    {
      super.dismiss();
    }
    catch (IllegalArgumentException e)
    {
      // the window was already gone with its activity
    }
  }
}
