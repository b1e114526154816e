/*
 * BoardAdapter hands this callback to each board cell, which reports the pick back through it.
 */
package com.tencent.tin.module.module_publish.callback;

/**
 * Told which board was picked: its id, name and template set.
 */
public interface BoardClickCallback {
  void onBoardClick(long bid, String name, int templateSetId);
}
