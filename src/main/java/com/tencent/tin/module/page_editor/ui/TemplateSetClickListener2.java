/*
 * Switches the board to the template set tapped in the template popup. It hides the popup and
 * ignores a missing set or the one already in use. When loadTemplateSet with 888 returns true, it
 * marks editorState as loading and switches; otherwise it shows a download message naming the set
 * in loadingDialog.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.page_editor.data.ItemClickListener;

class TemplateSetClickListener2
  implements ItemClickListener
{
  final PageEditorFragment fragment;

  TemplateSetClickListener2(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position)
  {
    this.fragment.hideTemplatePopup();
    TemplateSet templateSet = this.fragment.templateAdapter.getTemplateSet(position);
    if ((templateSet != null) && (templateSet.templateSetId != this.fragment.editorState.board.templateSetId))
    {
      if (this.fragment.loadTemplateSet(templateSet, 888))
      {
        this.fragment.editorState.isLoading = true;
        this.fragment.switchTemplate(templateSet.templateSetId);
      }
      else
      {
        this.fragment.loadingDialog.setMessage("正在下载《" + templateSet.name + "》");
        this.fragment.loadingDialog.show();
      }
    }
  }
}
