/*
 * Called back by the animator running on a TagView; only the end matters, and a cancel is treated
 * as an end.
 */
package com.tencent.tin.widget.TaggingView;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Ends the tag animation: once the tag has grown back to its full width, its background returns and
 * its width follows its text again.
 */
class TagShrinkListener implements Animator.AnimatorListener {

    final TagView tagView;

    TagShrinkListener(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        tagView.setBackgroundResource(tagView.bgRes);
        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        // A tag not yet attached to a layout has no params, so only its background is restored.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagView.requestLayout();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Without this, a cancelled animation would leave the tag with neither its background nor
        // its width restored.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
