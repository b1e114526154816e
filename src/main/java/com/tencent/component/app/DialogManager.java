/*
 * The contract that DialogController fulfils: show a dialog by id with parameters, fetch it, and
 * remove it.
 */
package com.tencent.component.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Keeps an activity's dialogs by id: made once, prepared before each showing.
 */
public interface DialogManager
{
  void showDialog(int id, Bundle params);

  Dialog getDialog(int id);

  void removeDialog(int id);
}
