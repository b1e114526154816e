/*
 * Carries a TinImageView and its drawable through a handler message; both fields are cleared after
 * delivery.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

public class ViewDrawableHolder {
    TinImageView imageView;
    Drawable drawable;
}
