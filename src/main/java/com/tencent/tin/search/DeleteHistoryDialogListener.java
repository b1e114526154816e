/*
 * Handles the history long-press menu. Choosing the item at index 0 deletes the entry held in
 * owner.selectedHistory and refreshes the history list.
 */
package com.tencent.tin.search;

import android.content.DialogInterface;

import com.tencent.tin.common.util.log.Logger;

class DeleteHistoryDialogListener
  implements DialogInterface.OnClickListener
{
  final SearchFragment owner;
  
  DeleteHistoryDialogListener(SearchFragment fragment)
  {
	owner = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Logger.d(SearchFragment.TAG, "onclick");
    // Any other menu index does nothing.
    if (which == 0)
    {
      owner.removeSearchHistory(owner.selectedHistory);
      owner.unregisterCallbacks();
    }
  }
}
