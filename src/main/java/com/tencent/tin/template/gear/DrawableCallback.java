/*
 * Callback type whose subclasses receive a Drawable through onDrawable.
 */
package com.tencent.tin.template.gear;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {
    public abstract void onDrawable(Drawable drawable);
}
