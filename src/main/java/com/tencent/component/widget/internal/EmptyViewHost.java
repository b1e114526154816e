/*
 * Lets a pull-to-refresh container own the empty view while the wrapped list still shows it.
 */
package com.tencent.component.widget.internal;

import android.view.View;

/**
 * A list inside a pull-to-refresh container: its own setEmptyView goes to the container, which
 * then sets the view through setEmptyViewInternal.
 */
public interface EmptyViewHost
{
  void setEmptyView(View view);

  void setEmptyViewInternal(View view);
}
