/*
 * Per-frame handler that sets a view's layout width between startWidth and endWidth. It treats the
 * animator's 1 to 100 value as a percentage and logs each value under the layout's log tag.
 */
package com.tencent.tin.widget.TaggingView;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * @see TagClickListener
 */
class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final TagClickListener owner;
    final View view;
    final int startWidth;
    final int endWidth;
    private IntEvaluator evaluator;

    WidthAnimatorListener(TagClickListener listener, View view, int startWidth, int endWidth) {
        owner = listener;
        this.view = view;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        evaluator = new IntEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        Log.d(owner.layout.logTag, "current value: " + animatedValue);
        // The fraction is value / 100. For example, 50 with start 0 and end 120 gives 60.
        Integer animatedWidth = evaluator.evaluate(animatedValue / 100.f, startWidth, endWidth);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = animatedWidth;
        view.requestLayout();
    }

}
