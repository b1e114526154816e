/*
 * Builds notification rows; each call constructs and inflates a new NotificationItemView.
 */
package com.tencent.tin.module.notification.ui.view;

import android.content.Context;

public class NotificationItemViewFactory {

    public static NotificationItemView create(Context context) {

        return new NotificationItemView(context);
    }
}
