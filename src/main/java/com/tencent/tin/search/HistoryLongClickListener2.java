/*
 * On a long press of a history row, stores the entry in owner.selectedHistory for
 * DeleteHistoryDialogListener and shows the history menu dialog.
 */
package com.tencent.tin.search;

import android.view.View;

class HistoryLongClickListener2
  implements HistoryLongClickListener
{
  final SearchFragment owner;
  
  HistoryLongClickListener2(SearchFragment fragment)
  {
	this.owner = fragment;
  }
  
  @Override
  public void onItemLongClick(View view, int position)
  {
	owner.onTabSelected();
    String str = "";
    if ((view instanceof SearchHistoryItemView)) {
      str = ((SearchHistoryItemView)view).gethistory();
    }
    owner.selectedHistory = str;
    // Dismisses any dialog left open by an earlier long press, so historyDialog only ever refers
    // to the one just shown.
    if (owner.historyDialog != null)
    {
      owner.historyDialog.dismiss();
      owner.historyDialog = null;
    }
    owner.historyDialog = owner.historyMenuDialog.show();
  }
}
