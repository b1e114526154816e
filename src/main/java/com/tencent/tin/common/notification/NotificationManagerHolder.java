/*
 * Lazy singleton holder whose create builds one TinNotificationManager; the Void argument is
 * ignored.
 */
package com.tencent.tin.common.notification;

import com.tencent.component.utils.Singleton;

final class NotificationManagerHolder extends Singleton<TinNotificationManager, Void> {
    @Override
    protected TinNotificationManager create(Void p) {
        return new TinNotificationManager();
    }
}
