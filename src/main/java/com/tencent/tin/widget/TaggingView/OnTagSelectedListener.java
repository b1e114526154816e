/*
 * Callback that TagClickListener calls after toggling a tag view's selected state.
 */
package com.tencent.tin.widget.TaggingView;

import android.view.View;

public interface OnTagSelectedListener {
    public void onTagSelectionChanged(View view, TagItem tagData, boolean selected);
}
