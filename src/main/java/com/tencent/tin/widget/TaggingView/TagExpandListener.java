/*
 * Start and end handling for a TagView's expand animation. At start it saves the bitmap width in
 * unusedState and the measured width in unusedCount; TagShrinkUpdateListener later uses these as
 * its width range. It also clears the background and narrows the view to the bitmap width. At end
 * it puts back the left and right drawables.
 */
package com.tencent.tin.widget.TaggingView;

import android.animation.Animator;
import android.graphics.Color;
import android.view.ViewGroup;

class TagExpandListener implements Animator.AnimatorListener {

    final TagView tagView;

    TagExpandListener(TagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        tagView.unusedState = tagView.animBitmap.getWidth();
        tagView.unusedCount = tagView.getMeasuredWidth();

        tagView.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        if (!tagView.leftToRight && params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
            // In right-to-left mode the left margin grows by the width lost, which keeps the right
            // edge in place. For example, measured width 200 and bitmap width 60 add 140.
            margin.leftMargin += tagView.unusedCount - tagView.animBitmap.getWidth();
        }
        params.width = tagView.animBitmap.getWidth();
        tagView.requestLayout();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        tagView.applyDrawables(tagView, tagView.leftDrawable, null, tagView.rightDrawable, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
