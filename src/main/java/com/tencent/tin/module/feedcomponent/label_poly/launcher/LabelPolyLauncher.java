/*
 * Routes a tag report to the label page: the TagProxy hook reportTag hands its context, tag,
 * source type and string straight to LabelPolyActivity.start.
 */
package com.tencent.tin.module.feedcomponent.label_poly.launcher;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.content.Context;

import com.tencent.tin.module.feedcomponent.label_poly.LabelPolyActivity;
import com.tencent.tin.proxy.tag.TagProxy;

public class LabelPolyLauncher extends TagProxy {
    @Override
    public void reportTag(Context context, Tag tag, EnumTagDetailSource type, String str) {
        LabelPolyActivity.start(context, tag, type, str);
    }
}
