/*
 * Only passes the context and theme to BaseDialog; all behaviour comes from there.
 */
package com.tencent.component.widget;

import android.content.Context;

/**
 * A {@link BaseDialog} drawn with the given theme.
 */
public class StyledDialog extends BaseDialog
{
  public StyledDialog(Context context, int theme)
  {
    super(context, theme);
  }
}
