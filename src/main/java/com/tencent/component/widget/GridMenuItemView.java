/*
 * asView gives the view placed in the grid, and the setters fill in its icon and title.
 */
package com.tencent.component.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One item of a {@link GridMenu}: an icon with a title.
 */
public interface GridMenuItemView
{
  View asView();

  void setIcon(Drawable drawable);

  void setTitle(CharSequence title);
}
