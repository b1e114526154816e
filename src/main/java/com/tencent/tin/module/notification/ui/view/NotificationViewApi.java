/*
 * Empty interface implemented by NotificationView; it declares no methods.
 */
package com.tencent.tin.module.notification.ui.view;

public interface NotificationViewApi {
}
