/*
 * Array-backed adapter that renders each Page in a PageEditorLayout and pushes four shared
 * settings into every row: mode, the two listeners and the suppressed flag. The setters only store
 * values and do not notify the adapter, so a new value reaches a row only when that row is next
 * bound.
 */
package com.tencent.tin.module.page_editor.data;

import QUALEBEX.Page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.PageEditorListener;

public class PageEditorAdapter extends ArrayAdapter<Page> {
  private int mode = 101;
  private MediaSelectionListener pageActionListener;
  private PageEditorListener editorListener;
  private boolean suppressed = false;

  public PageEditorAdapter(Context context, int resource) {
    super(context, resource);
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    View v = view;
    if (v == null) {
      v = new PageEditorLayout(this.getContext());
    }

    // A recycled row must be a PageEditorLayout. Every setting is reapplied before setPage on each
    // bind, so a reused row takes the current values rather than those left from its earlier
    // position.
    PageEditorLayout editor = (PageEditorLayout) v;
    editor.setMode(mode);
    editor.setEditorListener(editorListener);
    editor.setPageActionListener(pageActionListener);
    editor.setSuppressed(suppressed);
    editor.setPage(getItem(position));
    return v;
  }

  public void setEditorListener(PageEditorListener editorListener) {
    this.editorListener = editorListener;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setPageActionListener(MediaSelectionListener pageActionListener) {
    this.pageActionListener = pageActionListener;
  }

  public void setSuppressed(boolean suppressed) {
    this.suppressed = suppressed;
  }
}
