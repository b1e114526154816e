/*
 * A FrameLayout list item that inflates the page editor layout into itself and keeps a reference
 * to its inner PageEditorLayout. Mode changes and recycling are passed on to that layout.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tin.base.Recyclable;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.template.widget.PageEditorLayout;

public class PageEditorItem extends FrameLayout
  implements Recyclable
{
  private PageEditorLayout editorLayout;
  /**
   * The default of 102 is only stored here. It reaches editorLayout only when setMode is called,
   * so a new item's editor keeps its own mode until then.
   */
  private int mode = 102;

  public PageEditorItem(Context context)
  {
    super(context);
    initView();
  }

  public PageEditorItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  public PageEditorItem(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView()
  {
    // Every constructor calls this. attachToRoot is true, so the inflated views become children of
    // this item and the findViewById lookup below can find the editor.
    LayoutInflater.from(getContext()).inflate(PageEditorLayouts.list_item_page_editor, this, true);
    this.editorLayout = ((PageEditorLayout)findViewById(PageEditorIds.editor));
  }

  public void setMode(int defStyle)
  {
    this.mode = defStyle;
    this.editorLayout.setMode(this.mode);
  }

  @Override
  public void recycle()
  {
    this.editorLayout.recycle();
  }
}
