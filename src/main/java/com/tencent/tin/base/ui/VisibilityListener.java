/*
 * Visibility callback from CallbackDispatcher.notifyVisibility; it cannot consume the change.
 */
package com.tencent.tin.base.ui;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
