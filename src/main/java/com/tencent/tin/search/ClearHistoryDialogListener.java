/*
 * Handles the clear-history button. It wipes the account's stored search history and hides the
 * history list, whichever button index was pressed.
 */
package com.tencent.tin.search;

import android.content.DialogInterface;

import com.tencent.tin.common.util.log.Logger;

class ClearHistoryDialogListener
  implements DialogInterface.OnClickListener
{
  final SearchFragment owner;
  
  ClearHistoryDialogListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Logger.i(SearchFragment.TAG, "clear all search history");
    owner.applyNavigateVisible();
    // Reloads the now empty history into the view, because every cleared slot reads back as an
    // empty string.
    owner.unregisterCallbacks();
  }
}
