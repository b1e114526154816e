/*
 * Creates a new PublishItemView for the given context on each call.
 */
package com.tencent.tin.module.module_publish.view;

import android.content.Context;

public class PublishItemViewFactory {
    public static PublishItemView create(Context context) {
        return new PublishItemView(context);
    }
}
