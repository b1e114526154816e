/*
 * Callback that a GridMenu calls with the id given to the tapped item.
 */
package com.tencent.component.widget;

/**
 * Told which item of a {@link GridMenu} was tapped; returning true closes the menu.
 */
public interface OnGridMenuItemClickListener
{
  boolean onMenuItemClick(GridMenu menu, int itemId);
}
