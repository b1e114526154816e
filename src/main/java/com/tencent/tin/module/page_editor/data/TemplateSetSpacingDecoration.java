/*
 * Adds an 8-pixel left offset to every item after position 0, so gaps appear only between items.
 * The value is in raw pixels.
 */
package com.tencent.tin.module.page_editor.data;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TemplateSetSpacingDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    if (parent.getChildAdapterPosition(view) >= 1) { outRect.left = 8; }
  }
}
