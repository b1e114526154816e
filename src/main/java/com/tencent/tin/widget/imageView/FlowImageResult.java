/*
 * Carries a FlowImageView and its drawable through a handler message; both fields are cleared
 * after delivery.
 */
package com.tencent.tin.widget.imageView;

import android.graphics.drawable.Drawable;

public class FlowImageResult {
    FlowImageView flowImageView;
    Drawable drawable;
}
