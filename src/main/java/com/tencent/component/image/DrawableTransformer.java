/*
 * Interface that takes a drawable and returns the drawable to use in its place.
 */
package com.tencent.component.image;

import android.graphics.drawable.Drawable;

/**
 * Changes a loaded drawable before it is shown.
 */
public interface DrawableTransformer {
    Drawable transform(Drawable drawable);
}
