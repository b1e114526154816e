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
  final PageEditorFragment fragment;

  TemplateSetClickListener2(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View paramView, int paramInt)
  {
    this.fragment.hideTemplatePopup();
    TemplateSet localTemplateSet = this.fragment.templateAdapter.getTemplateSet(paramInt);
    // A missing set or the current set only closes the popup.
    if ((localTemplateSet != null) && (localTemplateSet.templateSetId != this.fragment.editorState.board.templateSetId))
    {
      // When loadTemplateSet returns false, a loading dialog naming the set is shown instead of
      // switching.
      if (this.fragment.loadTemplateSet(localTemplateSet, 888))
      {
        this.fragment.editorState.isLoading = true;
        this.fragment.switchTemplate(localTemplateSet.templateSetId);
      }
      else
      {
        this.fragment.loadingDialog.setMessage("正在下载《" + localTemplateSet.name + "》");
        this.fragment.loadingDialog.show();
      }
    }
  }
}
