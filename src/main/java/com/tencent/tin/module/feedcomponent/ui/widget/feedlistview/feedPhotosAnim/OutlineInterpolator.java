/*
 * Cubic ease-out, f(x) = (x - 1)^3 + 1, so f(0) = 0, f(0.5) = 0.875 and f(1) = 1; it keeps no
 * state and does not use its container.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.view.animation.Interpolator;

class OutlineInterpolator implements Interpolator {

    final OutlineContainer container;

    OutlineInterpolator(OutlineContainer container) {
        this.container = container;
    }

    @Override
    public float getInterpolation(float input) {
        return (input -= 1.0f) * input * input + 1.0f;
    }

}
