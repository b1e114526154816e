/*
 * Holds one item with its list position and selection flag.
 */
package com.tencent.tin.module.photo_selector.views;

class ItemEntry
{
  Object item;
  int position;
  boolean selected;
}
