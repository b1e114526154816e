package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.page_editor.data.ItemClickListener;

/**
 * Switches the board to the tapped template set.
 */
class TemplateSetClickListener2
  implements ItemClickListener
{
  final PageEditorFragment activity;

  TemplateSetClickListener2(PageEditorFragment paramPageEditorFragment)
  {
    this.activity = paramPageEditorFragment;
  }

  @Override
  public void onItemClick(View paramView, int paramInt)
  {
    this.activity.hideTemplatePopup();
    TemplateSet localTemplateSet = this.activity.templateAdapter.getTemplateSet(paramInt);
    // A missing set or the current set only closes the popup.
    if ((localTemplateSet != null) && (localTemplateSet.templateSetId != this.activity.editorState.board.templateSetId))
    {
      // When loadTemplateSet returns false, a loading dialog naming the set is shown instead of
      // switching.
      if (this.activity.loadTemplateSet(localTemplateSet, 888))
      {
        this.activity.editorState.isLoading = true;
        this.activity.switchTemplate(localTemplateSet.templateSetId);
      }
      else
      {
        this.activity.loadingDialog.setMessage("正在下载《" + localTemplateSet.name + "》");
        this.activity.loadingDialog.show();
      }
    }
  }
}
