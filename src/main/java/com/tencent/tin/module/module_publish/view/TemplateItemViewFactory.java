/*
 * Creates a new TemplateItemView for the given context on each call.
 */
package com.tencent.tin.module.module_publish.view;

import android.content.Context;

public class TemplateItemViewFactory {
    public static TemplateItemView create(Context context) {
        return new TemplateItemView(context);
    }
}
