/*
 * Deletes the selected draft from the draft box. It closes the confirm dialog and removes the item
 * from the adapter, the fragment's item list and DraftManager. Once no drafts remain, it finishes
 * the fragment with result code 0.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.template.Draft.DraftManager;

class DeleteDraftClickListener
  implements View.OnClickListener
{
  final DraftBoxFragment owner;

  DeleteDraftClickListener(DraftBoxFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.deleteDialog.isShowing())
      this.owner.deleteDialog.dismiss();
    if (this.owner.selectedItem != null)
    {
      this.owner.adapter.remove(this.owner.selectedItem);
      this.owner.draftItems.remove(this.owner.selectedItem);
      DraftManager.getInstance().removeDraft(this.owner.selectedItem.mID, true);
    }
    // This check runs even when no item was selected, so an already empty adapter also closes the
    // box.
    if (this.owner.adapter.isEmpty())
    {
      this.owner.setResultCode(0);
      this.owner.finishFragment();
    }
  }
}
