/*
 * Caches each dialog by id after the subclass first builds it, and reuses it on every later
 * showDialog, calling onPrepareDialog before each showing. removeDialog dismisses and forgets a
 * dialog, so the next showDialog builds it anew.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * A {@link DialogManager} for one activity: subclasses make each dialog in onCreateDialog and
 * may update it in onPrepareDialog before it shows.
 */
public abstract class DialogController implements DialogManager
{
  private final Activity activity;
  private final SparseArray<Dialog> dialogs = new SparseArray<Dialog>();

  public DialogController(Activity activity)
  {
    this.activity = activity;
  }

  protected abstract Dialog onCreateDialog(Activity context, int dialogId, Bundle params);

  protected void onPrepareDialog(Activity context, int dialogId, Dialog dialog, Bundle params)
  {
  }

  @Override
  public void showDialog(int id, Bundle params)
  {
    // For a finishing activity, nothing is created, cached or shown.
    if (activity.isFinishing())
    {
      return;
    }
    Dialog dialog = dialogs.get(id);
    if (dialog == null)
    {
      dialog = onCreateDialog(activity, id, params);
      // A null from onCreateDialog is not cached, so the next call tries to build the dialog
      // again.
      if (dialog == null)
      {
        return;
      }
      dialogs.put(id, dialog);
    }
    onPrepareDialog(activity, id, dialog, params);
    dialog.show();
  }

  @Override
  public Dialog getDialog(int id)
  {
    return dialogs.get(id);
  }

  @Override
  public void removeDialog(int id)
  {
    Dialog dialog = dialogs.get(id);
    if (dialog != null)
    {
      if (dialog.isShowing())
      {
        dialog.dismiss();
      }
      dialogs.remove(id);
    }
  }
}
