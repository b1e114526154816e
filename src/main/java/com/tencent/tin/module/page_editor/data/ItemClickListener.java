/*
 * Click callback that TemplateSetViewHolder calls with the clicked view and that row's adapter
 * position.
 */
package com.tencent.tin.module.page_editor.data;

import android.view.View;

public interface ItemClickListener {
  public void onItemClick(View v, int position);
}
