/*
 * Implemented by NewBoardView: the screen reads the trimmed name, attaches the create and template
 * callbacks, and marks which template index is checked.
 */
package com.tencent.tin.module.module_publish.callback;

import android.view.View;

/**
 * The new-board screen's view, as the screen drives it.
 */
public interface BoardCreateView {
  String getBoardName();

  void setOnCreateClickListener(View.OnClickListener listener);

  void setOnTemplateClickListener(TemplateClickCallback listener);

  void setPreviewTemplateClickListener(TemplateClickCallback listener);

  void setSelectedTemplate(int index);
}
