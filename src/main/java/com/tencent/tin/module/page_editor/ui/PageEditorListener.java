/*
 * Callback for the page editor: onEvent takes an event with its data, and onRefresh takes nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import com.tencent.component.utils.event.Event;

public abstract interface PageEditorListener
{
  public abstract void onEvent(Event event, Object data);

  public abstract void onRefresh();
}
