package com.tencent.component.widget;

import android.view.View;

/**
 * Short name of {@link OnRefreshListener} that some callers use.
 */
public interface bk<V extends View> extends OnRefreshListener<V>
{
}
