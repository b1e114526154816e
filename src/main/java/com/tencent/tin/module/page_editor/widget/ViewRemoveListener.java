/*
 * Callback that FlexFlowLayout invokes after it actually removes an item view.
 */
package com.tencent.tin.module.page_editor.widget;

import android.view.View;

public interface ViewRemoveListener {
    public void onItemRemoved(View view);
}
