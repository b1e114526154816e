/*
 * NewBoardView uses this callback both for a tap on a template row and for a long press on one.
 */
package com.tencent.tin.module.module_publish.callback;

/**
 * Told which template set, by its index in the list, was tapped.
 */
public interface TemplateClickCallback {
  void onTemplateClick(int index);
}
