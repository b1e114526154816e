/*
 * Callback for avatar or follow taps, given the row view and its position.
 */
package com.tencent.tin.module.notification.ui.view;

import android.view.View;

public interface UserClickListener {
    void onUserClick(View view, int position);
}
